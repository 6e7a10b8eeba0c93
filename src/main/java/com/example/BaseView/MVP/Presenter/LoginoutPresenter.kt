/*
 * Extends LoginoutContact.Presenter to send a logout request built from an empty BaseRequest.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.LoginoutContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.HttpResult
import com.example.network.HttpResultSubscriber

class LoginoutPresenter :LoginoutContact.Presenter(){


    fun getLoginoutStatus(){
        val request = BaseRequest()
        model?.getLoginoutStatus(request)?.subscribe(object : HttpResultSubscriber<Any>(true) {
            override fun success(t: HttpResult<Any>) {
                // The reply body is ignored; the view gets a new BaseResponse, so success only
                // means the call completed.
                view?.onSuccess(BaseResponse())
            }

        })

    }
}
