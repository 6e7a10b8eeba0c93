/*
 * The transformer is applied with compose: it subscribes upstream on the io scheduler and delivers
 * results on Android's main thread.
 */
package com.example.network

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object RxSchedulersUtils {
    /**
     * 请求在 io 线程执行，结果切回 Android 主线程
     */
    fun <T> io_main(): Observable.Transformer<T, T> =
            Observable.Transformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
