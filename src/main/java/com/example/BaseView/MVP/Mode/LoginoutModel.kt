/*
 * Implements the logout model through Network.getLoginoutRequire, composing
 * RxSchedulersUtils.io_main() onto the call; its payload stays typed Any.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.LoginoutContact
import com.example.bean.Request.BaseRequest
import com.example.bean.Response.HttpResult
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class LoginoutModel : LoginoutContact.Model {
    override fun getLoginoutStatus(loginReq: BaseRequest): Observable<HttpResult<Any>> =
            Network.getInstace().getLoginoutRequire(loginReq)
                    .compose(RxSchedulersUtils.io_main())

}
