/*
 * Implements the "me" model by passing the InfoRequest to Network.getUserInfo and composing
 * RxSchedulersUtils.io_main() onto the returned stream.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.MeContact
import com.example.bean.Request.InfoRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.InfoResponse
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class MeModel: MeContact.Model{

    override fun getUserInfo(infoReq: InfoRequest): Observable<HttpResult<InfoResponse>> {
        return Network.getInstace().getUserInfo(infoReq)
                .compose(RxSchedulersUtils.io_main())
    }
}
