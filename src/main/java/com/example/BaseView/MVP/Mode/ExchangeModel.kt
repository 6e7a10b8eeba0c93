/*
 * Implements the exchange contract's model. Each call forwards its request to the Network
 * singleton and composes RxSchedulersUtils.io_main() onto the returned Observable.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.ExchangeContact
import com.example.bean.Request.AllCashRequest
import com.example.bean.Request.AwardRequest
import com.example.bean.Response.AllCashRespone
import com.example.bean.Response.HttpResult
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class ExchangeModel : ExchangeContact.Model {

    /**
     * Delegates to Network.getAllCashAward, whose name differs from the interface method.
     */
    override fun getAllCashInfo(cashReq : AllCashRequest): Observable<HttpResult<AllCashRespone>> =
              Network.getInstace().getAllCashAward(cashReq).compose(RxSchedulersUtils.io_main())


    /**
     * Submitting an award maps to Network.getAwardInfo, despite the put/get naming mismatch.
     */
    override fun putAwardInfo(awardRequest: AwardRequest): Observable<HttpResult<String>> =
            Network.getInstace().getAwardInfo(awardRequest).compose(RxSchedulersUtils.io_main())
}
