/*
 * Carries only a username on BaseRequest; equals and copy ignore inherited state.
 */
package com.example.bean.Request

data class UserInfoRequest(var username: String) : BaseRequest()
