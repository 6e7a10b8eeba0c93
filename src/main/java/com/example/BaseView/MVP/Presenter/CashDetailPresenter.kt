/*
 * Extends HistoryContact.Presenter to load paged cash records and user order details. Both methods
 * build the same CashDetailRequest from page number, size and status, subscribe to the model's
 * Observable, and pass a non-null payload to the view's onSuccess. With a null model no request is
 * made; with a null view the result is dropped.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.HistoryContact
import com.example.bean.Request.CashDetailRequest
import com.example.bean.Response.CashDetailRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.OrderDetailDTOList
import com.example.network.HttpResultSubscriber

class CashDetailPresenter : HistoryContact.Presenter() {



    fun getCashDetailInfo(pagNum: String, size: Int, status: String) {
        val request = CashDetailRequest(pagNum, size, status)
        model?.getCashDetailInfo(request)?.subscribe(object : HttpResultSubscriber<CashDetailRespone>(true) {
            override fun success(t: HttpResult<CashDetailRespone>) {

                // A reply whose data is null reaches no view callback, so the view is left as it
                // was.
                if (t!!.data != null){
                    view?.onSuccess(t!!.data!!)
                }


            }
        })
    }

    fun getUserOrderDetail(pagNum: String, size: Int, status: String){
        val request = CashDetailRequest(pagNum, size, status)
        model?.getUserOrderDetail(request)?.subscribe(object : HttpResultSubscriber<OrderDetailDTOList>(true) {
            override fun success(t: HttpResult<OrderDetailDTOList>) {

                if (t!!.data != null){
                    view?.onSuccess(t!!.data!!)
                }


            }
        })
    }

}
