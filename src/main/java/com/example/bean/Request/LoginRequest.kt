/*
 * Login request holding a password and a username, extending BaseRequest.
 */
package com.example.bean.Request

data class LoginRequest(
  var passwd: String,
  var username:String,

):BaseRequest()
