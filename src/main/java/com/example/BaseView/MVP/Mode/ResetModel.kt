/*
 * Standalone model that implements no contract interface. It forwards a ResetRequest to
 * Network.returnResetInfo and composes RxSchedulersUtils.io_main() onto the returned Observable.
 */
package com.example.BaseView.MVP.Mode

import com.example.bean.Request.ResetRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResetResponse
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class ResetModel{
    fun getResetStatus(resetReq: ResetRequest): Observable<HttpResult<ResetResponse>> {
        return Network.getInstace().returnResetInfo(resetReq)
                .compose(RxSchedulersUtils.io_main())
    }
}
