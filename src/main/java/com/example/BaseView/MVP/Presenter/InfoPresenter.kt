/*
 * Extends MeContact.Presenter to fetch user info for a nickname and give the unwrapped
 * InfoResponse to the view's onSuccess.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.MeContact
import com.example.bean.Request.InfoRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.InfoResponse
import com.example.network.HttpResultSubscriber

class InfoPresenter : MeContact.Presenter(){


    /**
     * The nickname becomes an InfoRequest for model.getUserInfo.
     */
    fun getUserInfo(nickName: String){
        val request = InfoRequest(nickName)
        model?.getUserInfo(request)?.subscribe(object : HttpResultSubscriber<InfoResponse>(true) {
            override fun success(t: HttpResult<InfoResponse>) {
                // Because data is unwrapped with !!, a reply with no data throws here instead of
                // reaching the view.
                view?.onSuccess(t.data!!)
            }

        })

    }
}
