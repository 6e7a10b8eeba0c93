/*
 * Shows the settings screen, with links to profile editing and the about page, and a logout option
 * when a token is stored. Logout goes through a confirm dialog that asks LoginoutPresenter to log
 * out and clears the token. The presenter answers through onSuccess or onFailure. On success a
 * MessageEvent is posted on EventBus, the login screen opens and this screen closes.
 */
package com.example.yuxinhua.adproject.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.LoginoutContact
import com.example.BaseView.MVP.Mode.LoginoutModel
import com.example.BaseView.MVP.Presenter.LoginoutPresenter
import com.example.Utils.SPUtils
import com.example.Utils.ToastUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.BaseResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.dialog.PopupDialog

import kotlinx.android.synthetic.main.setting_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity(), LoginoutContact.View {

    override fun onFailure(msg: String) {
        ToastUtils.setToast(this, msg)
    }

    /**
     * Posts MessageEvent("0") to other EventBus subscribers before switching to LoginActivity.
     */
    override fun onSuccess(msg: BaseResponse) {
        EventBus.getDefault()
                .post(MessageEvent("0"))
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Created lazily on first access in onCreate, where setVM attaches this view and a
     * LoginoutModel before any logout click can use it.
     */
    val presenter by lazy { LoginoutPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity)
        // Registered here and unregistered in onDestroy; EventBus needs a @Subscribe method on the
        // class, which onMain supplies.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.common_center_title).setText("设置")
        presenter.setVM(this, LoginoutModel())
        initClick()

    }

    private fun initClick() {
        // Visibility is decided once, from the stored token, and is not rechecked while the screen
        // stays open.
        if (!TextUtils.isEmpty(SPUtils.getStringValue("token"))) {
            out_login.setVisibility(View.VISIBLE)
        } else {
            out_login.setVisibility(View.GONE)
        }


        left_back.setOnClickListener {
            finish()
        }
        rl_change_data.setOnClickListener {
            startActivity(Intent(this, ChangeDataActivity::class.java))
        }
        rl_about_us.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        out_login.setOnClickListener {
            PopupDialog.create(this, "退出登录", "确定退出登录吗？", "确定", View.OnClickListener {
                presenter.getLoginoutStatus()
                // The token is cleared as soon as the user confirms, whether onSuccess or
                // onFailure follows.
                SPUtils.setStringValue("token", "")
            }, "取消", View.OnClickListener {

            }, true, true, true).show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMain(messageEvent: MessageEvent) {


    }

}
