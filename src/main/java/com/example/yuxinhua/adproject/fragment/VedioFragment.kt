/*
 * Inflates the vedio_fragment layout as its view and issues no requests in initRequest.
 */
package com.example.yuxinhua.adproject.fragment

import android.view.View

import com.example.yuxinhua.adproject.R

class VedioFragment:BaseFragment() {
    override fun getLayout(): View {
        return View.inflate(context, R.layout.vedio_fragment, null)
    }

    override fun initRequest() {
    }

}
