/*
 * Ties together the home screen's types. The model fetches banners, queries the available tasks
 * and submits a task request, each as an Observable of HttpResult. The view adds callbacks for the
 * task list and for the task-submission result.
 */
package com.example.BaseView.MVP.Contact

import com.example.BaseView.MVP.Common.BaseModel
import com.example.BaseView.MVP.Common.BasePresenter
import com.example.BaseView.MVP.Common.BaseView
import com.example.bean.Request.BannerRequest
import com.example.bean.Request.TaskRequest
import com.example.bean.Response.BannerRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.TaskRespone
import rx.Observable

interface HomeContact {
    interface View : BaseView {
        fun onTaskSuccess(taskResponce: TaskRespone)

        /**
         * The parameter is nullable, so implementations must handle a call with no result.
         */
        fun returnResultInfo(resultRespone: ResultRespone?)
    }

    interface Model : BaseModel {

        fun getBannerInfo(bannerRequest: BannerRequest) : Observable<HttpResult<BannerRespone>>

        fun getQueryAvailableTask(taskReq: TaskRequest): Observable<HttpResult<TaskRespone>>

        /**
         * Its payload type, ResultRespone, matches returnResultInfo on the view.
         */
        fun putTaskRequest(taskReq : TaskRequest) : Observable<HttpResult<ResultRespone>>
    }

    abstract class Presenter : BasePresenter<View, Model>()
}
