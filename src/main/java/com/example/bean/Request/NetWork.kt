/*
 * Network info where ip and type both have defaults, so NetWork() needs no arguments.
 */
package com.example.bean.Request

data class NetWork(
    var ip: String = "203.0.113.10",
    var type: String = ""
)
