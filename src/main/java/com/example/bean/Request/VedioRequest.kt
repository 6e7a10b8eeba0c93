/*
 * Carries a sign value and a device description as one immutable, Serializable request object,
 * with every field a String; the fields from device_ios_openudid onward default to empty so
 * callers may omit them.
 */
package com.example.bean.Request

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor field.
 */
data class VedioRequest(

    val sign: String,

    val device_type_os: String,

    val device_adid: String,

    val device_imei: String,

    val device_mac: String,

    val device_density: String,

    val device_imsi: String,

    val device_network: String,

    val device_ua: String,

    val device_width: String,

    val device_height: String,

    val device_brand: String,

    val device_model: String,

    val device_ios_openudid: String = "",
    val device_ios_idfa: String = "",
    val device_ios_idfv: String = "",
    val device_ip: String = "",
    val device_isroot: String = "",
    val device_geo_lon: String = "",
    val device_geo_lat: String = "",
    val device_wp_duid: String = ""
) : BaseVedio(), Serializable
