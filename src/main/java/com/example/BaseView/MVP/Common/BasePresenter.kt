/*
 * Generic presenter base that holds one view and one model, both assigned together by setVM, plus
 * a shared map and a Jackson ObjectMapper.
 */
package com.example.BaseView.MVP.Common

import com.fasterxml.jackson.databind.ObjectMapper

abstract class BasePresenter<V, M>{

    /**
     * Stays null until setVM is called, so subclasses must null-check before using it.
     */
    var view: V? = null
    var model: M? = null
    var map = HashMap<String, Any>()
    var mapper = ObjectMapper()

    fun setVM(v: V, m: M) {
        view = v
        model = m
    }

}
