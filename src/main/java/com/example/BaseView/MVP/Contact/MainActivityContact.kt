/*
 * Ties together the main activity's types. The view uses only BaseView's callbacks, and the model
 * exposes one upgrade query that yields a MainUpdataResponse inside an HttpResult.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.MainUpdataResponse
import rx.Observable

interface MainActivityContact {
    interface View : BaseView

    interface Model : BaseModel {
        fun getAppUpgrate(infoReq: BaseRequest): Observable<HttpResult<MainUpdataResponse>>
    }

    /**
     * Binds BasePresenter's type parameters to this contract's view and model.
     */
    abstract class Presenter : BasePresenter<View, Model>()
}
