/*
 * Callback pair a view implements to receive either a response or a failure message.
 */
package com.example.BaseView.MVP.Common

import com.example.bean.Response.BaseResponse

interface BaseView {
    fun onSuccess(msg: BaseResponse)

    fun onFailure(msg: String)
}
