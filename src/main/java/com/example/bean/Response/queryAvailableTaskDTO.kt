/*
 * One task record; awardCredit is a String, unlike the Int id.
 */
package com.example.bean.Response

data class queryAvailableTaskDTO(
    var applyCondition: String,
    var awardCredit: String,
    var productName: String,
    var url: String,
    var id:Int)
