/*
 * Shows the login screen and passes the entered credentials to a LoginPresenter, which reports
 * back through onSuccess or onFailure from LoginContact.View. On success the token and typed
 * username are stored in SPUtils, a MessageEvent "0" is posted on EventBus, and MainActivity
 * replaces this screen. Network state is checked both at creation and on every login tap, and when
 * offline a dialog offers to open system settings. EventBus registration is opened in onCreate and
 * closed in onDestroy.
 */
package com.example.yuxinhua.adproject.activity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.LoginContact
import com.example.BaseView.MVP.Mode.LoginModel
import com.example.BaseView.MVP.Presenter.LoginPresenter
import com.example.Utils.FileUtils
import com.example.Utils.NetWorkUtils
import com.example.Utils.SPUtils
import com.example.Utils.ToastUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.LoginRespone
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.bean.Constants
import com.example.yuxinhua.adproject.dialog.PopupDialog
import com.example.yuxinhua.adproject.security.Des3Util

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), LoginContact.View {
    /**
     * Linked to this view and a fresh LoginModel by setVM in onCreate, which has to happen before
     * getLoginStatus is called from the login button.
     */
    val presenter = LoginPresenter()

    override fun onFailure(msg: String) {
        ToastUtils.setToast(this, msg)
    }

    /**
     * The cast expects a LoginRespone, and any other BaseResponse subtype throws
     * ClassCastException here.
     */
    override fun onSuccess(msg: BaseResponse) {
        val loginRespone = msg as LoginRespone
        SPUtils.setStringValue("token", loginRespone.token)
        // The username comes from the text field at callback time, and onStart uses it to prefill
        // the field on later visits.
        SPUtils.setStringValue(Constants.LOGING_USERNAME, login_et_username.text.toString())
        EventBus.getDefault().post(MessageEvent("0"))
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // EventBus rejects registering a class with no @Subscribe method, so onMain is what makes
        // this call succeed.
        EventBus.getDefault().register(this)
        presenter.setVM(this, LoginModel())
        initView()
        // The offline dialog is only offered here, and the rest of the screen is still built
        // either way.
        if(!NetWorkUtils.isNetworkConnected(this))setNetworkMethod(this)
    }

    fun setNetworkMethod(mContext: Context) {
        //提示对话框
        AlertDialog.Builder(mContext)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", { dialog, which ->
                    var intent: Intent? = null
                    // Above API 10 the general settings screen is launched directly and intent
                    // stays null. Below that an explicit WirelessSettings intent is built and then
                    // launched through mContext.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        this@LoginActivity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    } else {
                        intent = Intent()
                        intent.component = ComponentName("com.android.settings", "com.android.settings.WirelessSettings")
                        intent.action = "android.intent.action.VIEW"
                    }
                    if (intent != null) mContext.startActivity(intent)
                }).setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }).show()
    }

    private fun initView() {
        register.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        tv_goto_password.setOnClickListener {
            startActivity(Intent(this, ResetActivity::class.java))
        }
        // The checkbox swaps the password between plain and masked display.
        ckb_visible_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                login_et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                login_et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            login_et_password.postInvalidate()
            val charSequence = login_et_password.getText()
            // Reselects the whole text after the transformation changes; an 8-character password
            // gets the selection 0..8.
            login_et_password.setSelection(0, charSequence.length)
        }
        btn_login.setOnClickListener {
            // Only when connected and sumbit() passes is the password encoded with Des3Util.encode
            // and sent alongside the plain username.
            if(!NetWorkUtils.isNetworkConnected(this)) setNetworkMethod(this)
            else  if (sumbit()) presenter.getLoginStatus(Des3Util.encode(login_et_password.text.toString()), login_et_username.text.toString())
        }
        //登录即代表同意《用户协议》
        tv_private.text=FileUtils.highlightKeyword("登录即代表同意《用户协议》","《用户协议》")
        // Tapping the agreement text opens a PopupDialog built from the private-policy string
        // resources.
        tv_private.setOnClickListener {
            PopupDialog.create(this, R.string.string_private, R.string.string_private_conyent, R.string.string_sure,
                    View.OnClickListener {
                    },R.string.string_cancel,
                    View.OnClickListener {

                    },
                    true, true, true).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, for example after returning from
        // RegisterActivity, so both fields are refilled from SPUtils every time.
        login_et_username.setText(SPUtils.getStringValue(Constants.LOGING_USERNAME))
        // Puts the cursor at the end of the stored name, so "abc" gives position 3.
        login_et_username.setSelection(SPUtils.getStringValue(Constants.LOGING_USERNAME).length)
        login_et_password.setText(SPUtils.getStringValue(Constants.LOGING_PASSWORD))
    }

    /**
     * Checks the username before the password and stops at the first empty one with a toast. It
     * returns true only when both fields are non-empty.
     */
    private fun sumbit(): Boolean {
        if (TextUtils.isEmpty(login_et_username.text)) {
            ToastUtils.setToast(this, "请输入用户名")
            return false
        }
        if (TextUtils.isEmpty(login_et_password.text)) {
            ToastUtils.setToast(this, "请输入密码")
            return false
        }
        return true

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMain(messageEvent: MessageEvent) {

    }

}
