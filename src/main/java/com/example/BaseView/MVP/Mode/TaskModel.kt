/*
 * Implements TaskContact.Model with three stateless calls that pass a BaseRequest to Network and
 * compose the result with RxSchedulersUtils.io_main. Each returns an Observable of an HttpResult
 * that does nothing until subscribed.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.TaskContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.SignInfo
import com.example.bean.Response.TaskGuideResponse
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class TaskModel : TaskContact.Model {
    override fun getSignDetailInfo(baseRequest: BaseRequest): Observable<HttpResult<SignInfo>> {
        return Network.getInstace().getSignDetailInfo(baseRequest).compose(RxSchedulersUtils.io_main<HttpResult<SignInfo>>())
    }

    override fun getTaskInfo(infoReq: BaseRequest): Observable<HttpResult<TaskGuideResponse>> {
        return Network.getInstace().getTaskGuideInfo(infoReq).compose(RxSchedulersUtils.io_main<HttpResult<TaskGuideResponse>>())
    }

    /**
     * This calls Network.getSignInfo, not a put-named method, and returns the same SignInfo type
     * as getSignDetailInfo, so callers tell the two apart only by which method they used.
     */
    override fun putSignInfo(baseRequest: BaseRequest): Observable<HttpResult<SignInfo>> {
        return Network.getInstace().getSignInfo(baseRequest)
                .compose(RxSchedulersUtils.io_main<HttpResult<SignInfo>>())
    }


}
