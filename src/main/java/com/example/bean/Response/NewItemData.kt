package com.example.bean.Response

/**
 * 新闻列表数据
 */
data class NewItemData(var newsTabs: List<NewTabs>)
