/*
 * Serializable data holder for one ad slot's string fields plus a nested NativeMaterial.
 */
package com.example.bean.Response

import java.io.Serializable

data class Ads (
    var    adslot_id : String,
    var     type : String,
    var      material_type : String,
    var      html_snippet : String,
    var      native_material : NativeMaterial
):Serializable
