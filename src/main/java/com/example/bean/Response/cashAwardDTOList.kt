/*
 * One award entry; remainNum is a String while credit and id are Int.
 */
package com.example.bean.Response

data class cashAwardDTOList(
    var awardName: String,
    var credit: Int,
    var id: Int,
    var remainNum: String
)
