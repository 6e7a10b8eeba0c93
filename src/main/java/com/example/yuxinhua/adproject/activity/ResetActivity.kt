/*
 * Resets a user's password after SMS verification. The get-code label asks SMSSDK for a code and
 * prepares a countdown. The confirm button validates the form and submits the code. Results come
 * back through one EventHandler, which moves each result onto the main thread and starts the
 * countdown once a code is sent. After the code is verified, the handler saves the phone number
 * and calls the presenter, whose result reaches showData. The handler is built during
 * construction, registered in onCreate and unregistered in onDestroy.
 */
package com.example.yuxinhua.adproject.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Presenter.ResetPresent
import com.example.Utils.DownTimeUtils
import com.example.Utils.SPUtils
import com.example.Utils.ToastUtils
import com.example.bean.Response.ResetResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.bean.Constants
import com.example.yuxinhua.adproject.security.Des3Util

import kotlinx.android.synthetic.main.reset_activity.*

class ResetActivity : BaseActivity() {

    // Assigned in onCreate, before the event handler is registered, so the SDK callback that uses
    // it never sees it uninitialised.
    lateinit var presenter: ResetPresent
    private var eventHandler: EventHandler? = null

    private var country = "86"   // 国家区号
    private var dowmTime: DownTimeUtils? = null//定义验证码的倒计时


    // Runs at construction, so eventHandler is already non-null when onCreate registers it with
    // SMSSDK.
    init { initEventHandler()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_activity)
        presenter = ResetPresent()

        initView()
        SMSSDK.registerEventHandler(eventHandler)
    }

    private fun initView() {
        reset_confirm.setOnClickListener {
            //点击事件 做个判断
            if (submit()) {
                // Only the SMS code is submitted here; the password reset itself waits until the
                // SDK reports the code as verified in the event handler.
                SMSSDK.submitVerificationCode(country, register_phone.text.toString(), register_sms_code.text.toString())
            }
        }
        register_tv_code.setOnClickListener {
            if (TextUtils.isEmpty(register_phone.text.toString())) {
                ToastUtils.setToast(this, "请入手机号")
            } else {
                SMSSDK.getVerificationCode(country, register_phone.text.toString());
                // Builds the countdown but does not start it; it starts only when the SDK reports
                // that the code was sent.
                setDownTime()
            }
        }

    }


    // Checks run in order and stop at the first failure with a toast, so only one message shows;
    // e.g. passwords "abc" and "abd" pass the empty checks and fail only the match check.
    fun submit(): Boolean {
        // validate
        if (TextUtils.isEmpty(register_phone.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "手机号"))
            return false
        }
        if (TextUtils.isEmpty(register_new_password.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "密码"))
            return false
        }
        if (TextUtils.isEmpty(register_sure_password.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "再一次输入密码"))
            return false
        }
        if (register_new_password.text.toString() != register_sure_password.text.toString()) {
            ToastUtils.setToast(this, "两次输入的密码不一致，请保持一致")
            return false
        }
        return true
    }

    //修改成功
    fun showData(resetResponse: ResetResponse) {
        ToastUtils.setToast(this, "修改成功")
        finish()
    }

    //短信验证码事件回调，结果切回主线程处理
    fun initEventHandler() {
        // Copies event, result and data into a Message and hands it to a Handler on the main
        // looper, so the view changes below run on the main thread whatever thread the SDK calls
        // from.
        eventHandler = object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                val msg = Message()
                msg.arg1 = event
                msg.arg2 = result
                msg.obj = data
                // A new Handler is made for each event; returning false passes the message on to
                // the Handler's default handleMessage, which does nothing here.
                Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                    val event = msg.arg1
                    val result = msg.arg2
                    val data = msg.obj

                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 处理成功得到验证码的结果
                            ToastUtils.setToast(this@ResetActivity, "验证码已经成功发送")
                            // Disables the label while the countdown runs; onFinish in setDownTime
                            // enables it again.
                            register_tv_code.isFocusable = false
                            register_tv_code.isClickable = false
                            register_tv_code.isSelected = true
                            if (dowmTime != null) {
                                dowmTime!!.onStart()
                            }

                        } else {
                            ToastUtils.setToast(this@ResetActivity, "输入错误")
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 验证码验证成功，可以执行下一步操作
                            SPUtils.setStringValue(Constants.LOGING_USERNAME, register_phone.text.toString())
                            // Both passwords are encoded with Des3Util before sending, and
                            // showData is passed as the callback that receives the ResetResponse.
                            presenter.resetPassword(register_phone.text.toString(),Des3Util.encode(register_new_password.text.toString()),Des3Util.encode(register_sure_password.text.toString()),Des3Util.encode("123"),::showData)

                        } else {
                            // 验证码验证失败
                            ToastUtils.setToast(this@ResetActivity, "验证码错误，请重新输入")
                        }

                    }
                    false
                }).sendMessage(msg)
            }
        }
    }


    //倒计时
    private fun setDownTime() {
        // Stops any earlier countdown before replacing it, so the old timer does not keep
        // rewriting the label alongside the new one.
        if (dowmTime != null) {
            dowmTime!!.onStop()
        }
        dowmTime = DownTimeUtils(60)
        dowmTime!!.setCountDownTimerListener(object : DownTimeUtils.CountDownTimerListener {
            @SuppressLint("SetTextI18n")
            override fun onTick(second: Long) {
                register_tv_code.setText("重新获取" + second + "s");
            }

            override fun onFinish() {
                register_tv_code.isFocusable = true
                register_tv_code.isClickable = true
                register_tv_code.isSelected = false
                register_tv_code.setText("重新获取")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the SDK from delivering events into this destroyed activity's views;
        // the countdown is stopped for the same reason.
        SMSSDK.unregisterEventHandler(eventHandler)
        dowmTime?.onStop()
    }
}
