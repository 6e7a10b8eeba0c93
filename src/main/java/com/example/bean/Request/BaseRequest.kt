/*
 * Base for request beans; each instance reads its shared fields once when constructed, so
 * BaseActivity's context and the stored token must be ready first.
 */
package com.example.bean.Request

import com.example.BaseView.BaseActivity
import com.example.Utils.AppUtils
import com.example.Utils.SPUtils
import java.io.Serializable

open class BaseRequest : Serializable {
    var sourceFirst = AppUtils.SOURCE_FRIST
    var deviceNumber = AppUtils.getMyUUID(BaseActivity.getContext())
    var version = AppUtils.getVersion()
    var token= SPUtils.getStringValue("token")
}
