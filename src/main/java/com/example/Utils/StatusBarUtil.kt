/*
 * Makes an activity's status bar transparent and lays the content out beneath it. From API 23 (M)
 * it can also switch the status-bar icons to dark.
 */
package com.example.Utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下；isDark 为 true 时状态栏文字和图标用深色
 */
object StatusBarUtil {
    @JvmStatic
    fun setImmersiveStatusBar(activity: Activity, isDark: Boolean) {
        val window = activity.window
        // The translucent flag has to be cleared, and the bar-background flag added, before
        // statusBarColor is used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // LIGHT_STATUS_BAR exists only from API 23, so on older systems isDark is ignored.
        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // This assignment replaces every visibility flag set on the decor view before it.
        window.decorView.systemUiVisibility = flags
    }
}
