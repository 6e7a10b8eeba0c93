/*
 * Describes a device by brand, model, OS, screen and a list of Ids; type defaults to "1".
 */
package com.example.bean.Request

data class Device(
    var brand: String,
    var ids: List<Ids>,
    var model: String,
    var os_type: Int,
    var os_version: OsVersion,
    var screen_density: Int,
    var screen_size: screen_size,
    var type: String = "1"
)
