/*
 * Implements the registration model by forwarding to Network.getRegisterRequire, with
 * RxSchedulersUtils.io_main() composed onto the Observable.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.RegisterContact
import com.example.bean.Request.RegisterRequest
import com.example.bean.Response.HttpResult
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class RegisterModel: RegisterContact.Model {

    override fun getRegisterStatus(registerReq: RegisterRequest): Observable<HttpResult<String>> =
            Network.getInstace().getRegisterRequire(registerReq)
                    .compose(RxSchedulersUtils.io_main())

}
