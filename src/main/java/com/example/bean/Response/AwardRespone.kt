/*
 * Response model whose whole payload is one string field, data.
 */
package com.example.bean.Response

data class AwardRespone (
    var data:String
): BaseResponse()
