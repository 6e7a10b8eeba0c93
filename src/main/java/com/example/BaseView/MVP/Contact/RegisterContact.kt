/*
 * Ties together the registration types. The model returns a String payload inside an HttpResult,
 * and the view adds a string success callback beside BaseView's pair.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.RegisterRequest
import com.example.bean.Response.HttpResult
import rx.Observable

interface RegisterContact {
    interface View : BaseView {
        fun onSuccessView(msg: String)
    }

    interface Model : BaseModel {
        fun getRegisterStatus(registerReq: RegisterRequest): Observable<HttpResult<String>>
    }

    /**
     * Binds BasePresenter's type parameters to this contract's view and model.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
