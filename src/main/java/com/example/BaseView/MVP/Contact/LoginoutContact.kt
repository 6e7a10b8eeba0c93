/*
 * Ties together the logout types. The model issues one BaseRequest call whose HttpResult payload
 * is typed Any, so callers get no typed body.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import rx.Observable

interface LoginoutContact {
    interface View : BaseView

    interface Model : BaseModel {
        fun getLoginoutStatus(loginReq: BaseRequest): Observable<HttpResult<Any>>
    }

    /**
     * Binds BasePresenter's type parameters to this contract's view and model.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
