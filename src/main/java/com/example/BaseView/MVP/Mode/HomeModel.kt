package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.HomeContact
import com.example.bean.Request.BannerRequest
import com.example.bean.Request.TaskRequest
import com.example.bean.Response.BannerRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.TaskRespone
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

/**
 * All three calls apply io_main here, so presenters get a composed stream.
 */
class HomeModel : HomeContact.Model {

    override fun putTaskRequest(taskReq: TaskRequest): Observable<HttpResult<ResultRespone>> =
            Network.getInstace().putRequestTaskIdInfo(taskReq)
                    .compose(RxSchedulersUtils.io_main())

    /**
     * The parameter is named infoReq here but taskReq in HomeContact.Model, so a named argument
     * must match whichever type the call is made through.
     */
    override fun getQueryAvailableTask(infoReq: TaskRequest): Observable<HttpResult<TaskRespone>> =
            Network.getInstace().getTaskInfo(infoReq)
                    .compose(RxSchedulersUtils.io_main())


    /**
     * The parameter is renamed from infoReq to bannerRequest, with the same named-argument rule as
     * above.
     */
    override fun getBannerInfo(bannerRequest: BannerRequest) : Observable<HttpResult<BannerRespone>> =
            Network.getInstace().getBannerInfo(bannerRequest)
                    .compose(RxSchedulersUtils.io_main())
}
