/*
 * Ties together the login types. The view relies only on BaseView's callbacks, and the model
 * exposes one Observable login call that carries a LoginRespone payload.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.LoginRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.LoginRespone
import rx.Observable

interface LoginContact {
    interface View : BaseView

    interface Model : BaseModel {
        fun getLoginStatus(loginReq: LoginRequest): Observable<HttpResult<LoginRespone>>
    }

    /**
     * Binds BasePresenter's type parameters so view and model are typed to this contract.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
