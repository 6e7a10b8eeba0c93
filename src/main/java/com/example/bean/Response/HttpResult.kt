/*
 * Serializable generic envelope pairing a payload of type T with code, rc and message strings.
 */
package com.example.bean.Response

import java.io.Serializable

class HttpResult<T>: Serializable {
    /**
     * Null until assigned, whereas the three strings default to empty.
     */
    var data: T? = null
    var code: String = ""
    var rc: String = ""
    var message: String = ""
}
