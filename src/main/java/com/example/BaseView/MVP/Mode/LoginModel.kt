/*
 * Implements the login model by passing the LoginRequest to Network.getLoginRequire and composing
 * RxSchedulersUtils.io_main() onto the returned Observable.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.LoginContact
import com.example.bean.Request.LoginRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.LoginRespone
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class LoginModel: LoginContact.Model {

    override fun getLoginStatus(loginReq: LoginRequest): Observable<HttpResult<LoginRespone>> {
        return Network.getInstace().getLoginRequire(loginReq)
                .compose(RxSchedulersUtils.io_main())
    }
}
