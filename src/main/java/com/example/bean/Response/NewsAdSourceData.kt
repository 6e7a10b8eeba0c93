package com.example.bean.Response

import java.io.Serializable

/**
 * 广告来源的基本信息
 */
data class NewsAdSourceData(var nsCode: String,var asCode: String):Serializable
