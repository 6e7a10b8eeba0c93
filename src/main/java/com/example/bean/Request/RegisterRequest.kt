/*
 * Registration payload; generated equals and hashCode ignore state inherited from BaseRequest.
 */
package com.example.bean.Request

data class RegisterRequest(var mobile:String,var passwd:String,var rePasswd:String):BaseRequest() {
}
