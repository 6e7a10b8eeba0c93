/*
 * Fetches data for the splash screen. News lists and news details go through a new THomeModel for
 * each call and return results through callbacks. Device data and task results go through the
 * contract's model and view. When model or view is null, the request or the view update is skipped
 * without notice.
 */
package com.example.BaseView.MVP.Presenter

import android.os.Build
import com.example.BaseView.MVP.Contact.SplashContact
import com.example.BaseView.MVP.Mode.THomeModel
import com.example.Utils.DevicesUtils
import com.example.bean.Request.NewsDetailRequest
import com.example.bean.Request.TaskRequest
import com.example.bean.Request.VedioRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.NewsInfo
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.THomeRespone
import com.example.network.HttpResultSubscriber

class SplashPresenter : SplashContact.Presenter() {

    fun getHomeNewsInfo(success: (NewsInfo) -> Unit) {
        val homeModel = THomeModel()
        homeModel.getHomeNewsInfo().subscribe(object : HttpResultSubscriber<NewsInfo>(true) {
            override fun success(t: HttpResult<NewsInfo>) {
                success.invoke(t.data!!)
            }
        })
    }

    /**
     * Any error from the request becomes one fixed message string, and the error object itself is
     * dropped.
     */
    fun getHomeDetailInfo(newDetailInfo: NewsDetailRequest,showData : (THomeRespone) -> Unit,error :(String) -> Unit) {
        val homeModel = THomeModel()
        homeModel.getHomeDetailInfo(newDetailInfo).subscribe({ t ->
            showData.invoke(t.data!!)
        }, { e ->
            error.invoke("请求数据失败")
        })

    }

    fun getVedioData(device_adid: String, device_imei: String, device_mac: String, device_density: String, device_imsi: String, device_network: String, device_ua: String, device_width: String, device_height: String, device_brand: String, device_model: String) {
        // appid is an MD5 digest of a fixed string, so every call sends the same value.
        val appid = DevicesUtils.MD5("YOUR_APP_SECRET")
        // The OS version is read from the device here instead of being passed in, so callers
        // supply all the other device fields.
        val device_osversion = Build.VERSION.RELEASE

        val request = VedioRequest(appid,
                device_osversion,
                device_adid,
                device_imei,
                device_mac,
                device_density,
                device_imsi,
                device_network,
                device_ua,
                device_width,
                device_height,
                device_brand,
                device_model)

        // A failed request reaches the view's onFailure.
        model?.getVedioData(request)?.subscribe({ t ->
            view?.onSuccess(t!!)
        }, { e -> view?.onFailure("请求数据失败") })
    }

    fun putTaskRequest(orderId: String, taskId: String) {
        // The first request field is an empty string. taskId comes before orderId here, which is
        // the reverse of this method's parameter order.
        val request = TaskRequest("", taskId, orderId)
        model?.putTaskRequest(request)?.subscribe(object : HttpResultSubscriber<ResultRespone>(true) {

            override fun success(t: HttpResult<ResultRespone>) {

                // data is passed on unchanged, so the view may receive null.
                view?.returnResultInfo(t.data)
            }
        })

    }
}
