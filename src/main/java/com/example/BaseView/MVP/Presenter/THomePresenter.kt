/*
 * Loads home-screen news, article details, reading rewards and new-item data. Each call creates
 * its own THomeModel and hands its result to a callback from the caller. The class keeps no state.
 * Its only side effect is clearing the stored token when one particular response code arrives.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Mode.THomeModel
import com.example.Utils.SPUtils
import com.example.bean.Request.IncomeRequest
import com.example.bean.Request.NewsDetailRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.NewItemData
import com.example.bean.Response.NewsInfo
import com.example.bean.Response.ReadIncomerespone
import com.example.bean.Response.THomeRespone
import com.example.network.HttpResultSubscriber

class THomePresenter{

    fun getHomeNewsInfo(success: (NewsInfo) -> Unit){
        val homeModel = THomeModel()
        homeModel.getHomeNewsInfo().subscribe(object : HttpResultSubscriber<NewsInfo>(true){
            override fun success(t: HttpResult<NewsInfo>) {

                // When the response code is exactly "1001000", the saved "token" is set to an
                // empty string and the success callback is not called, so the caller receives no
                // data.
                if(t.code == "1001000"){
                    SPUtils.setStringValue("token", "")
                }else{
                    success.invoke(t.data!!)
                }
            }

        })
    }

    fun getHomeDetailInfo(newDetailInfo : NewsDetailRequest, showData : (THomeRespone) -> Unit, error :(String) -> Unit){
        val homeModel = THomeModel()
        homeModel.getHomeDetailInfo(newDetailInfo).subscribe({t ->
            showData.invoke(t.data!!)
        },{ e ->
            error.invoke("请求数据失败")
        })
    }

    /**
     * 获取阅读奖励金额
     */
    fun getReadIncome(orderId: String,taskId: String,success: (String) -> Unit) {
        val request = IncomeRequest(orderId = orderId,taskId = taskId)
        THomeModel().getReadIncome(request)
                .subscribe(object : HttpResultSubscriber<ReadIncomerespone>(true){

                    override fun success(t: HttpResult<ReadIncomerespone>) {

                        // Only the rmsg field of the reward payload reaches the caller, and both
                        // data and rmsg must be non-null.
                        success.invoke(t.data?.rmsg!!)
                    }
                })
    }

    fun getNewItemData(success : (NewItemData) -> Unit) {
        // Failures are only printed as a stack trace, so in that case the caller's callback is
        // never invoked.
        THomeModel().getNewItemData().subscribe({
            success.invoke(it.data!!)
        }, { e -> e.printStackTrace() })
    }

}
