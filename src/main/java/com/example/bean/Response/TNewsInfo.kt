/*
 * Serializable news item with title, source, content, time, link and two image lists; all fields
 * are nullable and default to null, and id is private.
 */
package com.example.bean.Response

import java.io.Serializable

data class TNewsInfo(
    private  var id: String? = null,
    var title: String? = null,
    var source: String? = null,
    var content_info: String? = null,
    var content: String? = null,
    var content_time: String? = null,
    var url: String? = null,
    var content_img_list: List<String>? = null,
    var newsImageList: List<String>? = null
):Serializable
