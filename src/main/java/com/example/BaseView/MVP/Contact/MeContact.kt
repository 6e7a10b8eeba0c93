/*
 * Ties together the "me" screen's types. The view uses only BaseView's callbacks, and the model
 * exposes one user-info query that returns an Observable of HttpResult<InfoResponse>.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.InfoRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.InfoResponse
import rx.Observable

interface MeContact {
    interface View : BaseView

    interface Model : BaseModel {
        fun getUserInfo(infoReq: InfoRequest): Observable<HttpResult<InfoResponse>>
    }

    /**
     * Binds BasePresenter's type parameters to this contract's view and model.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
