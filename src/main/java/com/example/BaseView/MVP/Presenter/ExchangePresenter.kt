/*
 * Extends ExchangeContact.Presenter with two calls: one loads the cash options using an
 * AllCashRequest built from an empty string, the other submits an award. Each result's data is
 * unwrapped with !! and handed to the view.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.ExchangeContact
import com.example.bean.Request.AllCashRequest
import com.example.bean.Request.AwardRequest
import com.example.bean.Response.AllCashRespone
import com.example.bean.Response.HttpResult
import com.example.network.HttpResultSubscriber

class ExchangePresenter: ExchangeContact.Presenter() {

    fun getAllCashInfo() {
        val request = AllCashRequest("")
        model?.getAllCashInfo(request)?.subscribe(object : HttpResultSubscriber<AllCashRespone>(true) {
            override fun success(t: HttpResult<AllCashRespone>) {
                view?.onSuccess(t.data!!)
            }

        })
    }

    fun returnAwardInfo(awardId: String, num: String){
        // Both strings go through Integer.parseInt, so "3" becomes 3, while a non-numeric value
        // throws NumberFormatException before any request is built.
        val request = AwardRequest(Integer.parseInt(awardId), Integer.parseInt(num))
        model?.putAwardInfo(request)?.subscribe(object : HttpResultSubscriber<String>(true) {
            override fun success(t: HttpResult<String>) {
                view?.onSuccessAward(t.data!!)
            }

        })
    }




}
