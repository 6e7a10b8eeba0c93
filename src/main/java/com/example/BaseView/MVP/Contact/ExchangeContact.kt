/*
 * Ties together the exchange screen's view, model and presenter types. The model returns RxJava 1
 * Observables for submitting an award and for fetching the cash list. The view adds a string
 * success callback on top of BaseView's pair.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.AllCashRequest
import com.example.bean.Request.AwardRequest
import com.example.bean.Response.AllCashRespone
import com.example.bean.Response.HttpResult
import rx.Observable

interface ExchangeContact {
    interface View : BaseView {
        fun onSuccessAward(msg: String)
    }

    interface Model : BaseModel {
        fun putAwardInfo(awardRequest: AwardRequest): Observable<HttpResult<String>>

        fun getAllCashInfo(cashReq : AllCashRequest): Observable<HttpResult<AllCashRespone>>
    }

    /**
     * Binds BasePresenter's type parameters so view and model are typed to this contract.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
