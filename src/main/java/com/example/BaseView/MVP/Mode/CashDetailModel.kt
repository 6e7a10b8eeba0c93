/*
 * Implements the history contract's model by forwarding each CashDetailRequest to the Network
 * singleton. Each resulting Observable is passed through RxSchedulersUtils.io_main() before it is
 * returned to the presenter.
 */
package com.example.BaseView.MVP.Mode

import com.example.BaseView.MVP.Contact.HistoryContact
import com.example.bean.Request.CashDetailRequest
import com.example.bean.Response.CashDetailRespone
import com.example.bean.Response.HttpResult
import com.example.bean.Response.OrderDetailDTOList
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class CashDetailModel : HistoryContact.Model{
    override fun getUserOrderDetail(cashDetailRequest: CashDetailRequest): Observable<HttpResult<OrderDetailDTOList>> {
        // The network call is named getUserOrderDetail, matching the interface method.
        return Network.getInstace().getUserOrderDetail(cashDetailRequest)
                .compose(RxSchedulersUtils.io_main())
    }

    override fun getCashDetailInfo(cashDetailRequest: CashDetailRequest): Observable<HttpResult<CashDetailRespone>> {
        // The interface method is backed by a network call named returnCashDetail, so the two
        // names differ here.
        return Network.getInstace().returnCashDetail(cashDetailRequest)
                .compose(RxSchedulersUtils.io_main())
    }
}
