package com.example.Utils

import android.content.Context
import android.widget.Toast

/**
 *  单一 toast 避免toast长时间显示
 */
class ToastUtils{
    companion object {
        /**
         * 单一 toast 避免toast长时间显示
         */
        var toast: Toast? = null
        fun setToast(context: Context, msg: String) {
            // One Toast is kept and reused; later calls only replace its text. It holds the
            // application context, not the first caller's.
            if (toast == null) {
                toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
            } else {
                toast?.setText(msg)
            }
            toast?.show()
        }
    }
}
