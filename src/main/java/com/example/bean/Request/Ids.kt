/*
 * One id/type string pair; Device keeps a list of these.
 */
package com.example.bean.Request

data class Ids(
    var id: String,
    var type: String
)
