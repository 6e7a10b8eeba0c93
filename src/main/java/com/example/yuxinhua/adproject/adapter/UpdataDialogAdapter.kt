/*
 * Binds each string of the list to tv_content in an updata_dialog row. A null item clears that
 * text.
 */
package com.example.yuxinhua.adproject.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yuxinhua.adproject.R

class UpdataDialogAdapter(layoutResId:Int,data:List<String>?):BaseQuickAdapter<String,BaseViewHolder>(R.layout.updata_dialog,data){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<TextView>(R.id.tv_content)?.text = item
    }
}
