/*
 * Registers a user by phone number after confirming an SMS verification code through SMSSDK.
 * Tapping the code button requests a code and prepares a countdown, and the SDK's result callback
 * starts that countdown only once sending succeeds. Tapping confirm checks the form locally, then
 * submits the code to SMSSDK. A successful check stores the phone number, then asks
 * RegisterPresenter to register with the encoded password. The presenter reports back through
 * onSuccessView, which opens LoginActivity, or through onFailure. All SDK results are moved onto
 * the main thread before they touch views.
 */
package com.example.yuxinhua.adproject.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.RegisterContact
import com.example.BaseView.MVP.Mode.RegisterModel
import com.example.BaseView.MVP.Presenter.RegisterPresenter
import com.example.Utils.DownTimeUtils
import com.example.Utils.FileUtils
import com.example.Utils.SPUtils
import com.example.Utils.ToastUtils
import com.example.bean.Response.BaseResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.bean.Constants
import com.example.yuxinhua.adproject.dialog.PopupDialog
import com.example.yuxinhua.adproject.security.Des3Util
import kotlinx.android.synthetic.main.register_layout.*

class RegisterActivity : BaseActivity(), RegisterContact.View {

    // This runs before the property initializers below it, so eventHandler is already assigned by
    // the time onCreate registers it with SMSSDK.
    init {
        initEventHandler()
    }


    // This stays null until the first code request, so every use is null-safe or comes after
    // setDownTime.
    private var dowmTime: DownTimeUtils? = null
    // This is passed to both the request and the submit calls, so the code is checked for the same
    // number it was sent to.
    private var country = "86"

    private lateinit var eventHandler: EventHandler

    var presenter: RegisterPresenter = RegisterPresenter()

    override fun onSuccessView(msg: String) {
        ToastUtils.setToast(this, msg)
        this.startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_layout)

        common_center_title.text = "注册"

        left_back.setOnClickListener {
          finish()
        }

        // The presenter needs this view and model before any callback can reach getRegisterInfo.
        presenter.setVM(this, RegisterModel())

        //注册回调接口
        SMSSDK.registerEventHandler(eventHandler)

        //获取验证码
        register_tv_code.setOnClickListener {
            val phone_num = register_phone

            if (TextUtils.isEmpty(phone_num.text.toString())) {
                ToastUtils.setToast(this, "请入手机号")

            } else {
                SMSSDK.getVerificationCode(country, register_phone.text.toString())

                // The timer is only built here; it starts in the SDK callback once the send is
                // reported complete.
                setDownTime()
            }
        }

        //注册请求
        reset_confirm.setOnClickListener {
            // The button's selected state mirrors the last validation result, and the code is
            // submitted only when every field is filled.
            reset_confirm.isSelected = submit()
            if (reset_confirm.isSelected) {
                SMSSDK.submitVerificationCode(country, register_phone.text.toString(), register_sms_code.text.toString())
            }
        }

        //用户协议
        tv_private.text = FileUtils.highlightKeyword("注册即代表同意《用户协议》", "《用户协议》")
        tv_private.setOnClickListener {
            PopupDialog.create(this, R.string.string_private, R.string.string_private_conyent, R.string.string_sure, affirmListener = View.OnClickListener {},
                    cancelText = R.string.string_cancel, cancelListener = View.OnClickListener {}, canOutside = true, canCancel = true, falg = true).show()
        }

    }

    // Fields are checked in order: phone, then SMS code, then password. Only the first empty one
    // is reported, and whitespace-only text counts as filled.
    fun submit(): Boolean {
        if (TextUtils.isEmpty(register_phone.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "手机号"))
            return false
        }

        if (TextUtils.isEmpty(register_sms_code.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "验证码不能为空"))
            return false
        }

        if (TextUtils.isEmpty(register_sure_password.text)) {
            ToastUtils.setToast(this, String.format(resources.getString(R.string.tip_message), "密码不能为空"))
            return false
        }

        return true
    }


    override fun onSuccess(msg: BaseResponse) {
    }

    // The presenter reports a failed registration here; the user stays on the screen.
    override fun onFailure(msg: String) {
        ToastUtils.setToast(this, msg)
    }

    fun initEventHandler() {
        eventHandler = object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                val msg = Message()
                msg.arg1 = event
                msg.arg2 = result
                msg.obj = data
                // afterEvent may arrive off the UI thread, so each event gets a new Handler on the
                // main looper, which carries the view updates onto the main thread.
                Handler(Looper.getMainLooper(), object : Handler.Callback {
                    override fun handleMessage(msg: Message): Boolean {
                        val event = msg.arg1
                        val result = msg.arg2
                        val data = msg.obj

                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                ToastUtils.setToast(this@RegisterActivity, "验证码已经成功发送")

                                // The code button stays locked until the countdown's onFinish
                                // unlocks it.
                                register_tv_code.isFocusable = false
                                register_tv_code.isClickable = false
                                register_tv_code.isSelected = true
                                dowmTime?.onStart()

                            } else {
                                ToastUtils.setToast(this@RegisterActivity,  "输入错误")
                            }
                        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            // A completed check saves the phone number as the login username
                            // before the network request.
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                (SPUtils.setStringValue(Constants.LOGING_USERNAME, register_phone.text.toString()))

                                // The one confirm field is encoded and sent as both the password
                                // and the repeated password.
                                presenter.getRegisterInfo(
                                        mobile = register_phone.text.toString(),
                                        passwd = Des3Util.encode(register_sure_password.text.toString()),
                                        rePasswd = Des3Util.encode(register_sure_password.text.toString()))
                            } else {
                                ToastUtils.setToast(this@RegisterActivity, "输入错误")
                            }
                        }
                        // Returning false lets the Handler's own handleMessage run too, and this
                        // anonymous Handler does nothing there.
                        return false
                    }
                }).sendMessage(msg)
            }
        }
    }

    // An earlier timer is stopped first, so two countdowns never write to the same label.
    private fun setDownTime() {
        if (dowmTime != null) {
            dowmTime!!.onStop()
        }
        dowmTime = DownTimeUtils(60)
        dowmTime!!.setCountDownTimerListener(object : DownTimeUtils.CountDownTimerListener {
            @SuppressLint("SetTextI18n")
            override fun onTick(second: Long) {
                // With second equal to 42, the label reads 重新获取42s.
                register_tv_code.text = "重新获取" + second + "s"
            }

            // This restores the button so a new code can be requested.
            override fun onFinish() {
                register_tv_code.isFocusable = true
                register_tv_code.isClickable = true
                register_tv_code.isSelected = false

                register_tv_code.text = "重新获取"
            }
        })

    }

    // Unregistering keeps SMSSDK from calling into a destroyed activity, and stopping the timer
    // ends further label updates.
    override fun onDestroy() {
        super.onDestroy()
        SMSSDK.unregisterEventHandler(eventHandler)
        dowmTime?.onStop()
    }

}
