/*
 * Drives the home screen through HomeContact.Presenter: banner data goes to onSuccess, available
 * tasks to onTaskSuccess, and the reply to a task submission to returnResultInfo. Each method
 * builds its request, subscribes to the model's Observable, and does nothing if model is null.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Contact.HomeContact
import com.example.bean.Request.BannerRequest
import com.example.bean.Request.TaskRequest
import com.example.bean.Response.BannerRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.TaskRespone
import com.example.network.HttpResultSubscriber

class HomePresenter :HomeContact.Presenter(){


    fun getBannerInfo(){
        val request = BannerRequest("")
        model?.getBannerInfo(request)?.subscribe(object : HttpResultSubscriber<BannerRespone>(true) {
            override fun success(t: HttpResult<BannerRespone>) {
                view?.onSuccess(t.data!!)
            }

        })

    }

    fun getTaskInfo(){
        // The query sends a TaskRequest with all three fields empty; putTaskRequest fills the
        // second and third.
        val request = TaskRequest("","","")
        model?.getQueryAvailableTask(request)?.subscribe(object : HttpResultSubscriber<TaskRespone>(true) {
            override fun success(t: HttpResult<TaskRespone>) {
                view?.onTaskSuccess(t.data!!)
            }

        })
    }

    fun putTaskRequest(orderId: String, taskId: String ){
        // Arguments are placed as taskId then orderId, the reverse of this method's parameter
        // order.
        val request = TaskRequest("", taskId, orderId)
        model?.putTaskRequest(request)?.subscribe(object : HttpResultSubscriber<ResultRespone>(true) {
            override fun success(t: HttpResult<ResultRespone>) {
                // Here data is passed on without !!, so returnResultInfo can receive null.
                view?.returnResultInfo(t.data)
            }

        })
    }

}
