/*
 * Extends MeContact.Presenter to fetch user info by name and report to the view on every outcome:
 * data, missing data or error, where InfoPresenter reports only success.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.MeContact
import com.example.bean.Request.InfoRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.InfoResponse
import com.example.network.HttpResultSubscriber

class MePresenter : MeContact.Presenter() {


    fun getUserInfo(userName: String) {
        val request = InfoRequest(userName)
        model?.getUserInfo(request)?.subscribe(object : HttpResultSubscriber<InfoResponse>(true) {
            override fun success(t: HttpResult<InfoResponse>) {

                if (t!!.data != null){
                    view?.onSuccess(t!!.data!!)

                }else{
                    // A reply without data is reported as a failure with an empty message.
                    view?.onFailure("")
                }

            }

            override fun onError(e: Throwable?) {
                // The base handler runs first; the view then gets the throwable's text, its class
                // name followed by any message.
                super.onError(e)
                view?.onFailure(e.toString())

            }

        })
    }

}
