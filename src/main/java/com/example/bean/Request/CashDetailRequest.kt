/*
 * Request body with a page number, page size and status filter, extending BaseRequest.
 */
package com.example.bean.Request

data class CashDetailRequest(
    var pageNum: String,
    var size:Int,
    var status: String
):BaseRequest()
