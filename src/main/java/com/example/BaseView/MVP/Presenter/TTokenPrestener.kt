/*
 * Fetches a token and stores it under the "t_token" key. A null or empty token leaves the stored
 * value unchanged, and failures are only printed.
 */
package com.example.BaseView.MVP.Presenter

import android.text.TextUtils
import com.example.BaseView.MVP.Mode.TTokenModel
import com.example.Utils.SPUtils

class TTokenPrestener {
    fun getTTokenInfo(){
        TTokenModel().getTTokenInfo()
                .subscribe({ response ->
                    if (!TextUtils.isEmpty(response.token)) {

                        SPUtils.setStringValue("t_token", response.token!!)
                    }
                }, { e -> e.printStackTrace() })
    }
}
