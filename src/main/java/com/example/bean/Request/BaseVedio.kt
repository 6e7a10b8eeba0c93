/*
 * Open base holding fixed device and app constants that subclasses inherit as read-only values.
 */
package com.example.bean.Request

open class BaseVedio {
        val device_type =0
        val apptoken = "YOUR_APP_TOKEN"
        val pid = "YOUR_PID"
        val secure = 3
        val device_os = "Android"
        val device_orientation = "0"
        val app_version = 2.toString()
}
