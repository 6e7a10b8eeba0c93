/*
 * Serializable token holder; error_code defaults to -1 when absent from construction.
 */
package com.example.bean.Response

import java.io.Serializable

data class TouTokenResponse(var error_code:Int=-1,var token:String=""):Serializable
