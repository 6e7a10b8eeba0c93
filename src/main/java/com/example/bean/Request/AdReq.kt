/*
 * Top-level ad request combining ad config, styles, device, media and network parts.
 */
package com.example.bean.Request

data class AdReq(
        var adConfig: AdConfig,
        var styles: Styles,
        var device: Device,
        var media: Media,
        var network: NetWork
)
