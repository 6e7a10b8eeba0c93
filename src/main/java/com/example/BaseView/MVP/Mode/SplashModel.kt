/*
 * Implements SplashContact.Model by passing each request object to the matching call on the
 * Network object from getInstace() and returning that Observable after composing it with
 * RxSchedulersUtils.io_main. It holds no state, and nothing is sent until a caller subscribes.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.SplashContact
import com.example.bean.Request.TaskRequest
import com.example.bean.Request.VedioRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.SdkListData
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class SplashModel :SplashContact.Model{
    override fun putTaskRequest(taskReq: TaskRequest): Observable<HttpResult<ResultRespone>> {
        return Network.getInstace().putRequestTaskIdInfo(taskReq)
                .compose(RxSchedulersUtils.io_main<HttpResult<ResultRespone>>())
    }

    /**
     * Unlike putTaskRequest, the video list comes back as a bare SdkListData, not wrapped in
     * HttpResult.
     */
    override fun getVedioData(vedioReq: VedioRequest): Observable<SdkListData> {
        return Network.getInstace().getVedioData(vedioReq)
                .compose(RxSchedulersUtils.io_main<SdkListData>())
    }


}
