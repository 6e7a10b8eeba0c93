/*
 * Ties together the history screen's types. The view uses only BaseView's callbacks, and the model
 * offers two RxJava 1 queries that return cash details and order details.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.CashDetailRequest
import com.example.bean.Response.CashDetailRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.OrderDetailDTOList
import rx.Observable

interface HistoryContact {
    interface View : BaseView

    /**
     * Both queries take the same CashDetailRequest type, so one request object can drive either
     * call.
     */
    interface Model : BaseModel {
        fun getCashDetailInfo(cashDetailRequest: CashDetailRequest): Observable<HttpResult<CashDetailRespone>>

        fun getUserOrderDetail(cashDetailRequest: CashDetailRequest): Observable<HttpResult<OrderDetailDTOList>>
    }

    /**
     * Binds BasePresenter's type parameters so view and model are typed to this contract.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
