/*
 * Serializable event carrying one status code, with the known codes held as companion constants.
 */
package com.example.bean

import java.io.Serializable

data class MessageEvent(var statusCode: String) : Serializable {

    companion object {
        const val onRefreshMeFragment = "0"
        const val toHome = "1"
        private const val login_success = "2"
        const val toToLogin = "3"
        /**
         * Only accessor for the private login code.
         */
        fun getLogin_success(): String {
            return login_success
        }
    }

}
