/*
 * Holds one response record as a Kotlin data class of read-only string and string-list properties,
 * built on BaseResponse.
 */
package com.example.bean.Response

/**
 * Every property is non-nullable and has no default, so whatever builds this must supply all of
 * them; the generated equals, hashCode and copy cover only these constructor properties.
 */
data class SdkListData(
    val rc: String,
    val msg: String,
    val session_id: String,
    val pid: String,
    val rs_ver: String,
    val ad_type: String,
    val action_type: String,
    val download_type: String,
    val package_name: String,
    val click_text: String,
    val title: String,
    val sub_title: String,
    val right_icon_url: String,
    val w: String,
    val h: String,
    val icon_url: String,
    val landing_url: String,
    val deeplink_url: String,
    val image_urls: ArrayList<String>,
    val show_urls: ArrayList<String>,
    val click_urls: ArrayList<String>,
    val dn_start_urls: ArrayList<String>,
    val dn_succ_urls: ArrayList<String>,
    val inst_start_urls: ArrayList<String>,
    val inst_succ_urls: ArrayList<String>,
    val active_urls: ArrayList<String>,
    val skip_urls: ArrayList<String>,
    val ext_data: ArrayList<String>,
) : BaseResponse()
