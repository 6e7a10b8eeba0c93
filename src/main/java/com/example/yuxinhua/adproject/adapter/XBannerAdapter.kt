/*
 * Click listener for an XBanner whose pages correspond to a list of queryBalanceDTO. A click looks
 * up the DTO at the clicked position.
 */
package com.example.yuxinhua.adproject.adapter

import android.content.Context
import android.view.View
import com.example.bean.Response.queryBalanceDTO
import com.stx.xhb.xbanner.XBanner

open class XBannerAdapter(
    private val activity: Context,
    private val viewList: List<queryBalanceDTO>
) :
    XBanner.OnItemClickListener {


    override fun onItemClick(banner: XBanner, model: Any, view: View, position: Int) {
        // get throws IndexOutOfBoundsException if position falls outside viewList.
        val queryBalanceDTO = viewList.get(position)
        queryBalanceDTO.component1()
        queryBalanceDTO.component2()
        queryBalanceDTO.component3()
    }

}
