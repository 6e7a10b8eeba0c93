/*
 * Holds a list entry of news details; its numeric tab string picks the adapter view type.
 */
package com.example.bean.Response

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 新闻及广告详情，tab 的数值即列表项类型
 */
data class NewsAdDetails(var tab:String,var tnewsDetails:List<TNewsInfo>):Serializable,MultiItemEntity{
    override fun getItemType(): Int {
        // Tab "2" gives item type 2, and a non-numeric tab throws NumberFormatException.
        return tab.toInt()
    }
}
