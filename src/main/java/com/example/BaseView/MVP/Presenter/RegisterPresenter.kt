/*
 * Sends a registration request through the contract's model and reports success to the view with a
 * fixed message. If model is null, no request is made; if view is null, the result is dropped.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.RegisterContact
import com.example.bean.Request.RegisterRequest
import com.example.bean.Response.HttpResult
import com.example.network.HttpResultSubscriber

class RegisterPresenter : RegisterContact.Presenter() {

    fun getRegisterInfo(mobile: String,passwd : String,rePasswd : String){
        val request = RegisterRequest(mobile, passwd , rePasswd)
        model?.getRegisterStatus(request)?.subscribe(object : HttpResultSubscriber<String>(true){
            override fun success(t: HttpResult<String>) {
                view?.onSuccessView("注册成功")
            }

        })
    }

}
