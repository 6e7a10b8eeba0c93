/*
 * Serializable data holder bundling a success flag, search_id, ad_source code and ads list; Java
 * serialization succeeds only if the ads list and its elements are serializable.
 */
package com.example.bean.Response

import java.io.Serializable

data class Response(
    var success: Boolean,
    var search_id: String,
    var ad_source: Int,
    var ads: List<Ads>
):Serializable
