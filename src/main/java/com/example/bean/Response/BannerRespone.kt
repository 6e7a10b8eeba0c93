/*
 * Response model holding a read-only list of queryBalanceDTO items; extends BaseResponse.
 */
package com.example.bean.Response

data class BannerRespone (
   var queryBalanceDTO:List<queryBalanceDTO>
): BaseResponse()
