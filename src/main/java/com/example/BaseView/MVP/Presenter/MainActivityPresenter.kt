/*
 * Extends MainActivityContact.Presenter with one call that asks the model for upgrade info using
 * an empty BaseRequest and hands the unwrapped MainUpdataResponse to the view's onSuccess; nothing
 * happens when model is null.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.MainActivityContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.MainUpdataResponse
import com.example.network.HttpResultSubscriber

class MainActivityPresenter : MainActivityContact.Presenter() {
    fun getAppUpgrate(){
        model?.getAppUpgrate(BaseRequest())?.subscribe(object : HttpResultSubscriber<MainUpdataResponse>(true) {
            override fun success(t: HttpResult<MainUpdataResponse>) {
                view?.onSuccess(t.data!!)
            }

        })
    }
}
