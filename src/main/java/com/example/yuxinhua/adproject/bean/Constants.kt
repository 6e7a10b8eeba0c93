/*
 * Holds shared string constants in a companion object: an app ID, position IDs for banner,
 * interstitial, splash, native, native express, native video and content ads, and two keys named
 * LOGING_USERNAME and LOGING_PASSWORD.
 */
package com.example.yuxinhua.adproject.bean

class Constants{
    companion object {
        val APPID = "YOUR_APP_ID"
        val BannerPosID = "YOUR_BANNER_POS_ID"
        val InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID"
        val SplashPosID = "YOUR_SPLASH_POS_ID"
        val NativePosID = "YOUR_NATIVE_POS_ID"
        val NativeExpressPosID = "YOUR_NATIVE_EXPRESS_POS_ID"
        val NativeVideoPosID = "YOUR_NATIVE_VIDEO_POS_ID"
        val NativeExpressSupportVideoPosID="YOUR_NATIVE_EXPRESS_SUPPORT_VIDEO_POS_ID"
        val ContentADPosID = "YOUR_CONTENT_AD_POS_ID"
        val LOGING_USERNAME="loging_name"
        val LOGING_PASSWORD="loging_password"
    }
}
