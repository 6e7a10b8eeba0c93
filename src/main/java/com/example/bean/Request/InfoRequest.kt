/*
 * Request carrying only a username, extending BaseRequest.
 */
package com.example.bean.Request

data class InfoRequest(
    var username:String

):BaseRequest()
