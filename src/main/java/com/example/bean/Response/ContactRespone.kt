/*
 * Immutable name/value pair; unlike its sibling models it does not extend BaseResponse.
 */
package com.example.bean.Response

data class ContactRespone(
    val name: String,
    val value: String
)
