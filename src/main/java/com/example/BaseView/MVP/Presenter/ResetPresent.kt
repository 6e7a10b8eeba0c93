/*
 * Builds a reset request from the four inputs and passes the response payload to a callback
 * supplied by the caller. Unlike the other presenters, it creates and holds its own ResetModel
 * instead of getting one from a contract base class.
 */
package com.example.BaseView.MVP.Presenter

import com.example.BaseView.MVP.Mode.ResetModel
import com.example.bean.Request.ResetRequest
import com.example.bean.Response.HttpResult
import com.example.bean.Response.ResetResponse
import com.example.network.HttpResultSubscriber

class ResetPresent {
    val model = ResetModel()

    fun resetPassword(mobile: String, passwd: String, rePasswd: String, servicePwd: String,success : (ResetResponse) -> Unit) {
        val request = ResetRequest(mobile, passwd, rePasswd, servicePwd)
        model.getResetStatus(request).subscribe(object : HttpResultSubscriber<ResetResponse>(true) {
            override fun success(t: HttpResult<ResetResponse>) {
                // The callback runs only on success, and it requires data to be non-null.
                success.invoke(t.data!!)
            }

        })
    }
}
