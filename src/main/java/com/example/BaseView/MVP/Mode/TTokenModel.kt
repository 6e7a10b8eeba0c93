/*
 * Fetches a TouTokenResponse by calling returnTToken on Network with two fixed strings and
 * applying the io_main transformer before returning the stream.
 */
package com.example.BaseView.MVP.Mode

import com.example.bean.Response.TouTokenResponse
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class TTokenModel {
    fun getTTokenInfo(): Observable<TouTokenResponse>{
        return Network.getInstace().returnTToken("YOUR_APP_KEY", "YOUR_APP_ID")
                .compose(RxSchedulersUtils.io_main<TouTokenResponse>())
    }
}
