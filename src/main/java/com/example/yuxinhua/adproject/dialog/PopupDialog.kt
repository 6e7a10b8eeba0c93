/*
 * Builds an AlertDialog with a title, a message and a positive button, and adds a negative button
 * only when falg is true. The Int overload looks up each string resource and passes it to the
 * String overload. Each button click calls the caller's View.OnClickListener, passing the dialog's
 * own button view.
 */
package com.example.yuxinhua.adproject.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

/**
 * 通用提示框：标题、内容、确定按钮；falg 为 true 时另有取消按钮
 */
class PopupDialog {
    companion object {
        /**
         * cancelText is looked up even when falg is false, so it must be a valid string resource
         * id either way.
         */
        fun create(context: Context, title: Int, content: Int, affirmText: Int, affirmListener: View.OnClickListener?,
                   cancelText: Int, cancelListener: View.OnClickListener?, canOutside: Boolean, canCancel: Boolean, falg: Boolean): Dialog =
                create(context, context.getString(title), context.getString(content), context.getString(affirmText), affirmListener,
                        context.getString(cancelText), cancelListener, canOutside, canCancel, falg)

        fun create(context: Context, title: String, content: String, affirmText: String, affirmListener: View.OnClickListener?,
                   cancelText: String, cancelListener: View.OnClickListener?, canOutside: Boolean, canCancel: Boolean, falg: Boolean): Dialog {
            // setCancelable decides whether the back key closes the dialog, and
            // setCanceledOnTouchOutside decides whether a tap outside does.
            val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(canCancel).create()
            dialog.setCanceledOnTouchOutside(canOutside)
            // getButton runs at click time, when the dialog is showing and the button exists;
            // AlertDialog closes itself after the click.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, affirmText) { _, _ ->
                affirmListener?.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            }
            // With falg false, cancelText and cancelListener are ignored.
            if (falg) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText) { _, _ ->
                    cancelListener?.onClick(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
                }
            }
            return dialog
        }
    }
}
