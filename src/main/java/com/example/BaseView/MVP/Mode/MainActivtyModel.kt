/*
 * Implements the main activity's model by forwarding the upgrade request to Network.getAppUpgrate
 * and composing RxSchedulersUtils.io_main() onto the Observable.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.MainActivityContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.MainUpdataResponse
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class MainActivtyModel: MainActivityContact.Model{
    override fun getAppUpgrate(infoReq: BaseRequest) : Observable<HttpResult<MainUpdataResponse>> =
            Network.getInstace().getAppUpgrate(infoReq)
                    .compose(RxSchedulersUtils.io_main())


}
