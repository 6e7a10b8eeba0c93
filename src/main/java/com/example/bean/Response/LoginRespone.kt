/*
 * Wraps a single mutable token string on top of BaseResponse.
 */
package com.example.bean.Response

data class LoginRespone(var token: String):BaseResponse(){

}
