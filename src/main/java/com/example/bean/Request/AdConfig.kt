/*
 * Groups an ad request's capacity, render flag and size settings.
 */
package com.example.bean.Request

data class AdConfig(
    var capacity: Int,
    var need_render: Int,
    var size: Size
)
