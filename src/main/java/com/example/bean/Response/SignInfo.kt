package com.example.bean.Response

/**
 * Every field, counts and the sign flag included, is a String.
 */
data class SignInfo(
    // 累计赠送佣金
    var awardCredit:String,
    // 连续签到天数
    var serialSignNum:String,
    // 累计佣金
    var totalCredit:String,
    // 累计签到次数
    var totalSignNum:String,
    // 当天是否已签到 1-已签到 0-未签到
    var isSign:String)
