package com.example.bean.Response

/**
 * 广告来源信息及 token
 */
data class NewsInfo(var newAdSourceData: NewsAdSourceData, var token: String)
