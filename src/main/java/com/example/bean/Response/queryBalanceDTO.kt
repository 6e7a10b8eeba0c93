/*
 * Three mutable String fields, imgUrl, linkUrl and name, all required.
 */
package com.example.bean.Response

data class queryBalanceDTO(
    var imgUrl: String,
    var linkUrl: String,
    var name: String
)
