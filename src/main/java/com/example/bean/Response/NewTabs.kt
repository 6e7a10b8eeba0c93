package com.example.bean.Response

/**
 * 新闻列表单个tab的数据
 */
data class NewTabs(var catid:String,var tabName:String)
