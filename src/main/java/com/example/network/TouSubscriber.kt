/*
 * Passes each emitted item to the abstract onSuccess, shows a failure's toString as a toast, and
 * ignores completion.
 */
package com.example.network

import com.example.BaseView.BaseActivity
import com.example.Utils.ToastUtils
import rx.Subscriber

abstract class TouSubscriber<T> : Subscriber<T>(){

    override fun onNext(t: T) { onSuccess(t)}

    abstract fun onSuccess(t: T)

    override fun onError(e: Throwable?) {
        ToastUtils.setToast(BaseActivity.getContext(), e.toString())
    }

    override fun onCompleted() {}
}
