/*
 * One detail record; addTime stays a String and credit is an Int.
 */
package com.example.bean.Response

data class cashDetailDTOList(
    var addTime: String,
    var awardName: String,
    var credit: Int,
    var username: String,
    var taskName: String
)
