/*
 * Bundles the news query, token and ad request parts into one request.
 */
package com.example.bean.Request

data class NewsDetailRequest(var newsReqData:NewsReqData,var tokenReqData:TokenReqData,var adReq:AdReq) {
}
