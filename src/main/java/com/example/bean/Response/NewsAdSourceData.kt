package com.example.bean.Response

/**
 * 广告来源的基本信息
 */
data class NewsAdSourceData(var nsCode: String,var asCode: String)
