/*
 * BaseResponse subclass whose isRest flag is held as a mutable String rather than a Boolean.
 */
package com.example.bean.Response

data class ResetResponse(var isRest:String):BaseResponse()
