/*
 * Describes one requested page; the page size defaults to ten when omitted.
 */
package com.example.bean.Request

data class PageInfo(var pageNo:Int,var pageSize:Int=10) {
}
