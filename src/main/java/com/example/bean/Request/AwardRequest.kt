/*
 * Request naming an award id and a count, plus BaseRequest's common fields.
 */
package com.example.bean.Request

data class AwardRequest(var awardId:Int,var num:Int):BaseRequest()
