/*
 * Requests task guide and sign-in data through the contract's model, always sending an empty
 * BaseRequest, and pushes the results to the view. Both sign-in calls end in signSuccess and
 * differ only in the second argument.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.TaskContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.SignInfo
import com.example.bean.Response.TaskGuideResponse
import com.example.network.HttpResultSubscriber

class TaskPresenter : TaskContact.Presenter() {

    fun getTaskInfo() {

        model?.getTaskInfo(BaseRequest())?.subscribe(object : HttpResultSubscriber<TaskGuideResponse>(true) {
            override fun success(t: HttpResult<TaskGuideResponse>) {
                view?.onSuccess(t.data!!)
            }
        })
    }

    fun getSignInfo() {
        model?.putSignInfo(BaseRequest())?.subscribe(object : HttpResultSubscriber<SignInfo>(true) {
            override fun success(t: HttpResult<SignInfo>) {
                // "1" tags the putSignInfo result so the view can tell it apart from the detail
                // query.
                view?.signSuccess(t.data!!,"1")
            }
        })
    }

    fun getSignDetailInfo() {
        model?.getSignDetailInfo(BaseRequest())?.subscribe(object : HttpResultSubscriber<SignInfo>(true) {
            override fun success(t: HttpResult<SignInfo>) {
                // "2" tags the sign-in detail result, which shares the same view callback as
                // getSignInfo.
                view?.signSuccess(t.data!!,"2")
            }
        })
    }
}
