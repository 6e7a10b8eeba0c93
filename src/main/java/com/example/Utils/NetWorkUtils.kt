/*
 * Reports whether a connected network is active; with no active network the null result does not
 * equal true, so it returns false.
 */
package com.example.Utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {
    /**
     * 当前是否有可用的网络连接
     */
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
