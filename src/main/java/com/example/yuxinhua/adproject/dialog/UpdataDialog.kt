/*
 * Shows an update prompt built from a MainUpdataResponse. onCreate inflates the layout, wires the
 * buttons through initView, and lists the response's upDataStr in a vertical RecyclerView. The
 * isUpgrate code decides whether the prompt is mandatory, and if it is, touches outside the dialog
 * and the back key do not close it. The confirm button passes the response to
 * InstallApkUtils.upData, using BaseActivity.mContext cast to Activity, and then closes the
 * dialog.
 */
package com.example.yuxinhua.adproject.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.example.BaseView.BaseActivity
import com.example.bean.Response.MainUpdataResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.UpdataDialogAdapter
import com.example.yuxinhua.adproject.utils.InstallApkUtils

class UpdataDialog(context: Context, val mainUpdataResponse: MainUpdataResponse) :
    AlertDialog(context) {
    /**
     * Set in initView and read by onBackPressed. It starts false, so the back key works unless
     * isUpgrate is "0".
     */
    private var isMustUpdata=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.updata_apk_layout)
        // This has to run after setContentView, because the findViewById lookups need the inflated
        // layout.
        initView()
        val adapter = UpdataDialogAdapter(0,mainUpdataResponse.upDataStr)
        findViewById<RecyclerView>(R.id.updata_rv).layoutManager=LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.updata_rv).adapter=adapter
    }

    fun initView() {
        findViewById<ImageView>(R.id.updata_close)?.setOnClickListener {
            dismiss()
        }

        val isUpgrate=mainUpdataResponse.isUpgrate
        // "0" makes the update mandatory and "1" makes it optional. "2", or any other value,
        // changes nothing, so isMustUpdata stays false and the default outside-touch behaviour is
        // kept.
        when(isUpgrate){
            "0" -> {
                isMustUpdata=true
                setCanceledOnTouchOutside(false)
            }
            "1" -> {
                isMustUpdata=false
                setCanceledOnTouchOutside(true)
            }
            "2" -> {
            }
        }

        findViewById<TextView>(R.id.tv_updata_comfit).setOnClickListener {
            InstallApkUtils.upData(BaseActivity.mContext as Activity,mainUpdataResponse)
            dismiss()
        }
    }

    override fun onBackPressed() {
       // Returning without calling super swallows the back key while the update is mandatory.
       if (isMustUpdata){
           return
       }
        super.onBackPressed()
    }
}
