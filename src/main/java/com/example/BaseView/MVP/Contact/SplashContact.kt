/*
 * Ties together the splash screen's types. The model fetches SDK list data and submits a task
 * request. The view receives the nullable task result through returnResultInfo.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.TaskRequest
import com.example.bean.Request.VedioRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.SdkListData
import rx.Observable

interface SplashContact {
    interface View : BaseView {
        fun returnResultInfo(resultRespone: ResultRespone?)
    }

    interface Model : BaseModel {
        /**
         * Unlike the other model calls, this one returns SdkListData directly rather than wrapped
         * in HttpResult.
         */
        fun getVedioData(vedioReq: VedioRequest): Observable<SdkListData>

        /**
         * Has the same signature as HomeContact.Model.putTaskRequest.
         */
        fun putTaskRequest(taskReq: TaskRequest): Observable<HttpResult<ResultRespone>>
    }

    abstract class Presenter : BasePresenter<View, Model>()
}
