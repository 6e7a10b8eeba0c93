package com.example.network

import com.example.BaseView.BaseActivity
import com.example.Utils.ShowProgress
import com.example.Utils.ToastUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.HttpResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException
import rx.Subscriber

/**
 * 封装了onCompleted的Subscriber，客户端可以只实现自己关心的回调
 */
abstract class HttpResultSubscriber<T>(showLoading : Boolean) : Subscriber<HttpResult<T>>(){

    /**请求成功Code */
    val OK_CODE = "200"

    /**
     * Registration happens on construction. The matching unregister is in onCompleted and
     * onError, which also close the loading dialog.
     */
    init{
        EventBus.getDefault().register(this)
        if (showLoading) ShowProgress.showDialogForLoading(BaseActivity.getContext())
    }

    override fun onNext(t: HttpResult<T>?) {
        ShowProgress.cancelDialog()
        if (t == null)
            ToastUtils.setToast(BaseActivity.getContext(), "数据为空，请重试")
        else when {
            // This is checked before the success codes, so 1001000 posts MessageEvent("3") and
            // calls neither success nor onError.
            t.code == "1001000" -> EventBus.getDefault().post(MessageEvent("3"))
            // Success means rc or code is "200", or code is 1001003 or 1001005. Any other code
            // toasts the server message.
            t.rc == OK_CODE || t.code == OK_CODE || t.code == "1001003" || t.code == "1001005" -> success(t)  //请求成功
            else -> onError(t.code, t.message)
        }
    }

    override fun onCompleted() {
        ShowProgress.cancelDialog()
        EventBus.getDefault().unregister(this)
    }

    override fun onError(e: Throwable?) {
        ShowProgress.cancelDialog()
        EventBus.getDefault().unregister(this)
        e?.printStackTrace()    //打印具体错误
        // HTTP errors toast their code's message, for example a 404 passes "404" and the
        // response message; any other failure toasts a fixed message.
        if (e is HttpException) {
            val code = e.code().toString()
            val msg = e.message()
            onError(code, msg)
        } else onError("", "请求数据失败")
    }

    /**
     * 返回成功
     */
    abstract fun success(t: HttpResult<T>)



    /**
     * 服务器返回错误
     *
     * @param code
     * @param msg
     */
    fun onError(code: String, msg: String) = ToastUtils.setToast(BaseActivity.getContext(), msg)


    /**
     * EventBus回调
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: MessageEvent) {

    }
}
