/*
 * Request carrying a username plus the common fields inherited from BaseRequest.
 */
package com.example.bean.Request

data class AllCashRequest(var username:String):BaseRequest()
