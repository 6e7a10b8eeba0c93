/*
 * Password reset payload adding servicePwd; data-class equality ignores BaseRequest state.
 */
package com.example.bean.Request

data class ResetRequest(var mobile:String,var passwd:String,var rePasswd:String,var servicePwd:String):BaseRequest() {
}
