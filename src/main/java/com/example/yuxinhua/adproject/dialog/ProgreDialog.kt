/*
 * A horizontal progress dialog on a 0 to 100 scale that the user cannot cancel. builder() must run
 * first, because the other methods use the lateinit dialog and would throw before it is set. Each
 * builder() call replaces any earlier dialog.
 */
package com.example.yuxinhua.adproject.dialog

import android.app.Activity
import android.app.ProgressDialog

/**
 * 下载进度框，进度 0-100；builder() 之后才能使用其他方法
 */
class ProgreDialog(private val activity: Activity) {
    private lateinit var dialog: ProgressDialog

    fun builder(): ProgreDialog {
        dialog = ProgressDialog(activity)
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.setTitle("正在下载")
        dialog.max = 100
        dialog.setCancelable(false)
        return this
    }

    fun showDialog() {
        // Skips the call when the dialog is already showing or the activity is finishing.
        if (!dialog.isShowing && !activity.isFinishing) {
            dialog.show()
        }
    }

    fun setProgress(progress: Int) {
        dialog.progress = progress
    }

    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
