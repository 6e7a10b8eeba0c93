/*
 * Implements the home contract's model as three one-line delegations to the Network singleton.
 * Each call composes RxSchedulersUtils.io_main() onto the result, so the presenter gets
 * ready-composed Observables.
 */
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

class HomeModel : HomeContact.Model {

    /**
     * Forwards to putRequestTaskIdInfo, the same network call SplashContact's putTaskRequest
     * declares in its signature.
     */
    override fun putTaskRequest(taskReq: TaskRequest): Observable<HttpResult<ResultRespone>> =
            Network.getInstace().putRequestTaskIdInfo(taskReq)
                    .compose(RxSchedulersUtils.io_main())

    /**
     * Querying available tasks uses Network.getTaskInfo with the same TaskRequest type.
     */
    override fun getQueryAvailableTask(taskReq: TaskRequest): Observable<HttpResult<TaskRespone>> =
            Network.getInstace().getTaskInfo(taskReq)
                    .compose(RxSchedulersUtils.io_main())


    /**
     * Passes the BannerRequest through to Network.getBannerInfo unchanged.
     */
    override fun getBannerInfo(bannerRequest: BannerRequest) : Observable<HttpResult<BannerRespone>> =
            Network.getInstace().getBannerInfo(bannerRequest)
                    .compose(RxSchedulersUtils.io_main())
}
