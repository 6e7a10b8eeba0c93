/*
 * Holds a news query: ad count, category id and paging info.
 */
package com.example.bean.Request

data class NewsReqData(var adNum:Int,var catid:String,var pageInfo:PageInfo) {
}
