/*
 * Groups four home-screen network calls, each a thin wrapper that hands its request to the Network
 * object from getInstace() and applies the io_main transformer from RxSchedulersUtils to the
 * result. The class keeps no state and implements no contract interface, so callers construct and
 * use it directly. Every method returns an HttpResult-wrapped Observable that does nothing until
 * subscribed.
 */
package com.example.BaseView.MVP.Mode

import com.example.bean.Request.BaseRequest
import com.example.bean.Request.IncomeRequest
import com.example.bean.Request.NewsDetailRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.NewItemData
import com.example.bean.Response.NewsInfo
import com.example.bean.Response.ReadIncomerespone
import com.example.bean.Response.THomeRespone
import com.example.network.Network
import com.example.network.RxSchedulersUtils
import rx.Observable

class THomeModel  {

    fun getHomeDetailInfo(newDetailInfo: NewsDetailRequest): Observable<HttpResult<THomeRespone>>{
        return Network.getInstace().getHomeDetailInfo(newDetailInfo)
                .compose(RxSchedulersUtils.io_main<HttpResult<THomeRespone>>())
    }

    fun getHomeNewsInfo(): Observable<HttpResult<NewsInfo>>{
        // No caller input is needed here: a fresh BaseRequest is built on each call, as in
        // getNewItemData.
        return Network.getInstace().getHomeNewsInfo(BaseRequest())
                .compose(RxSchedulersUtils.io_main<HttpResult<NewsInfo>>())
    }

    fun getReadIncome(incomeReq: IncomeRequest): Observable<HttpResult<ReadIncomerespone>>{
        return Network.getInstace().getReadIncome(incomeReq)
                .compose(RxSchedulersUtils.io_main<HttpResult<ReadIncomerespone>>())
    }

    fun getNewItemData(): Observable<HttpResult<NewItemData>>{
        return Network.getInstace().getNewItemData(BaseRequest())
                .compose(RxSchedulersUtils.io_main<HttpResult<NewItemData>>())
    }


}
