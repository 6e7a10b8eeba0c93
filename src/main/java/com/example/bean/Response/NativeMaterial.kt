package com.example.bean.Response

import java.io.Serializable

/**
 * Native 广告数据
 */
data class NativeMaterial(
    /*广告唯一id*/
    var id: String,
    /*上游返回广告材料的类型*/
    var native_material_type: String,
    /*交互类型*/
    var interaction_type: String,
    var adicon: String,
    var adlogo: String,
    /*标题*/
    var title: String,
    /*描述*/
    var description: String,
    /*主图*/
    var image_url: String,
    /*跳转链接*/
    var click_url: String,
    /*落地页链接*/
    var landing_page: String,
    /*点击监测地址*/
    var click_monitor_url:List<String>
):Serializable
