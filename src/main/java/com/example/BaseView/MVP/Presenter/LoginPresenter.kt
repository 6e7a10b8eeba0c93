/*
 * Extends LoginContact.Presenter: getLoginStatus packs the password and username into a
 * LoginRequest, password first, and when the model replies hands the unwrapped LoginRespone to the
 * view's onSuccess.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.LoginContact
import com.example.bean.Request.LoginRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.LoginRespone
import com.example.network.HttpResultSubscriber

class LoginPresenter :LoginContact.Presenter(){

    fun getLoginStatus(password: String, username: String){
        val request = LoginRequest(password, username)
        model?.getLoginStatus(request)?.subscribe(object : HttpResultSubscriber<LoginRespone>(true) {
            override fun success(t: HttpResult<LoginRespone>) {
                view?.onSuccess(t.data!!)
            }

        })

    }
}
