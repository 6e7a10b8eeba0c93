/*
 * Carries nine mutable non-null string fields extending BaseResponse; equality and copy cover only
 * these.
 */
package com.example.bean.Response

data class InfoResponse(var credit: String, var deviceNum: String, var nickName: String, var userName: String, var realName: String,
                        var qqInfo: String, var weixinInfo: String, var mobile: String, var alipayInfo: String) : BaseResponse(){

}
