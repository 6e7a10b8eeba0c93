/*
 * Builds a dialog from R.layout.dialog_layout and exposes chainable setters. builder() must run
 * first, because it creates the Dialog and binds the lateinit views that every other method uses;
 * calling them earlier throws UninitializedPropertyAccessException. The context must be an
 * Activity, since showing and dismissing cast it to check isFinishing. The sure button closes the
 * dialog and passes the edit field's text to returnNumber, while the cancel button only closes it.
 */
package com.example.Utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.network.R

class DialogUtils(private val mContext:Context){
    private val display: Display =
        (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    private lateinit var dialog: Dialog
    private lateinit var networkTip: TextView;
    private lateinit var ed_number:EditText;
    private lateinit var networkSure: Button;
    private lateinit var networkCancel: Button;
    private lateinit var networkContent: TextView;
    fun builder():DialogUtils{
        val view = View.inflate(mContext, R.layout.dialog_layout, null)
        // 获取自定义Dialog布局中的控件
        dialog = Dialog(mContext, R.style.AlertDialogStyle)
        val network_ll = view.findViewById(R.id.network_ll) as LinearLayout
        networkTip = view.findViewById(R.id.network_tv_tip)
        ed_number = view.findViewById(R.id.ed_number)
        networkContent = view.findViewById(R.id.network_tv_content)
        networkSure = view.findViewById(R.id.network_btn_sure)
        networkCancel = view.findViewById(R.id.network_btn_cancel)

        // 定义Dialog布局和参数
        network_ll.layoutParams =
            LinearLayout.LayoutParams(
                (display.width * 0.9).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        dialog.setContentView(view)
        return this;
    }
    /**
     * 设置网络对话框的提示文字
     */
    fun setContent(msg: String): DialogUtils {
        networkContent.text = msg
        return this
    }
    fun setTip(tip:String):DialogUtils{
        networkTip.text=tip
        return this
    }
    /**
     * Passing true shows the message text and hides the number field; passing false shows the
     * field instead.
     */
    fun editText(isShow:Boolean){
        if (isShow)
        {
            networkContent.visibility= View.VISIBLE
            ed_number.visibility= View.GONE
        }else{
            networkContent.visibility= View.GONE
            ed_number.visibility= View.VISIBLE
        }
    }
    fun showDialog(){
        // Showing is skipped when the dialog is already up or the Activity is finishing, since
        // adding a window to a finishing Activity fails.
        if (!dialog.isShowing){
            if (!(mContext as Activity).isFinishing){
                dialog.show()
            }
        }
    }
    /**
     * 隐藏对话框
     */
    private fun dismiss() {
        if (dialog.isShowing) {
            if (!(mContext as Activity).isFinishing)
                dialog.dismiss()
        }
    }
    fun setOnClickSureListener(onClickSureListener:OnClickListener):DialogUtils{
        networkSure.setOnClickListener {
            // The dialog closes before the callback runs; the field keeps its text, so the value
            // read afterwards is unaffected.
            dismiss()
            onClickSureListener.returnNumber(ed_number.getText().toString())//返回输入的数字
        }

        return this
    }
    fun setOnClickCancelListener(onClickCancelListerner:OnClickListener):DialogUtils{
        networkCancel.setOnClickListener {
            dismiss()
        }

        return this
    }

    interface OnClickListener{
        //点击事件
        fun onClick(view:View)

        //返回值
        fun returnNumber(num:String)
    }
}
