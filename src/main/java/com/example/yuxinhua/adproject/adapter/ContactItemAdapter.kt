/*
 * Fills each contact row from a ContactRespone item, putting its name into tv_content and its
 * value into tv_tip, with the contact_item layout handed to the base adapter.
 */
package com.example.yuxinhua.adproject.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.bean.Response.ContactRespone
import com.example.yuxinhua.adproject.R

class ContactItemAdapter(layoutResId: Int, data: List<ContactRespone>?) : BaseQuickAdapter<ContactRespone, BaseViewHolder>(R.layout.contact_item, data) {
    override fun convert(helper: BaseViewHolder?, item: ContactRespone?) {
        helper?.getView<TextView>(R.id.tv_content)?.text = item?.name
        helper?.getView<TextView>(R.id.tv_tip)?.text = item?.value
    }

}
