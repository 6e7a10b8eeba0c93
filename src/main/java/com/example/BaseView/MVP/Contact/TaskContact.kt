/*
 * Ties together the task screen's types. The model fetches task guide data and offers two sign
 * calls that both yield SignInfo. The view's signSuccess receives that SignInfo together with a
 * type string.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.SignInfo
import com.example.bean.Response.TaskGuideResponse
import rx.Observable

interface TaskContact {
    interface View : BaseView {
        /**
         * The type string lets one callback serve results from more than one sign call.
         */
        fun signSuccess(signInfo: SignInfo, type: String)
    }

    interface Model : BaseModel {
        fun getTaskInfo(infoReq: BaseRequest): Observable<HttpResult<TaskGuideResponse>>

        /**
         * Shares its return type with getSignDetailInfo, so the view can treat both results alike.
         */
        fun putSignInfo(baseRequest: BaseRequest): Observable<HttpResult<SignInfo>>

        fun getSignDetailInfo(baseRequest: BaseRequest): Observable<HttpResult<SignInfo>>
    }

    abstract class Presenter : BasePresenter<View, Model>()
}
