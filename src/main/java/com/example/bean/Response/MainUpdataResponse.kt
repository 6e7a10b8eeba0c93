/*
 * Holds two read-only strings plus a string list, extending BaseResponse.
 */
package com.example.bean.Response

data class MainUpdataResponse(val isUpgrate:String,val upgrateUrl:String,val upDataStr:List<String>): BaseResponse()  {

}
