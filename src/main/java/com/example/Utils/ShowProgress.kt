package com.example.Utils

import android.app.Dialog
import android.content.Context
import android.view.View

import com.example.network.R

class ShowProgress {
    companion object {
        lateinit var mLoading: Dialog
        lateinit var view: View
        /**
         * Each call closes the shown dialog, then inflates a new one and replaces the shared one,
         * so cancelDialog reaches only the latest and none is left open.
         */
        fun showDialogForLoading(context:Context):Dialog {
            cancelDialog()
            view= View.inflate(context, R.layout.progress_loading,null)
            mLoading=Dialog(context)
            mLoading.setContentView(view)
            // Outside taps do not close it; the back key does.
            mLoading.setCanceledOnTouchOutside(false)
            mLoading.setCancelable(true);
            if (!mLoading.isShowing) {
                mLoading.show()
            }
            return mLoading
        }

        fun cancelDialog(){
            if (::mLoading.isInitialized && mLoading.isShowing) {
                mLoading.cancel()
            }
        }

    }
}
