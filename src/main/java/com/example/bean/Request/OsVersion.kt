/*
 * Holds OS version parts as strings, defaulting to major 1, others 0.
 */
package com.example.bean.Request

data class OsVersion(var build:String="0",var major:String="1",var micro:String="0",var minor: String="0")
