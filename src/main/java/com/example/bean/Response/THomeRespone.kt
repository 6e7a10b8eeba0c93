/*
 * Holds ad source data, ad details and a response as one Serializable object.
 */
package com.example.bean.Response

import java.io.Serializable

data class THomeRespone(
    var newsAdSourceData: NewsAdSourceData,
    var newsAdDetails: List<NewsAdDetails>,
    var response: Response
):Serializable
