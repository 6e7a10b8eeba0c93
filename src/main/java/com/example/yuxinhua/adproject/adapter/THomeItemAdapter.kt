/*
 * Binds TNewsInfo items in a BaseQuickAdapter list. title, source and content_time go into three
 * TextViews, and Glide loads an image into t_home_iv. The caller supplies the layout id, so that
 * layout must contain all four view ids used in convert.
 */
package com.example.yuxinhua.adproject.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.bean.Response.TNewsInfo
import com.example.yuxinhua.adproject.R

class THomeItemAdapter(layoutID: Int, data: List<TNewsInfo>?) : BaseQuickAdapter<TNewsInfo, BaseViewHolder>(layoutID, data) {

    override fun convert(helper: BaseViewHolder?, item: TNewsInfo?) {
        // let runs even when helper is null, and the inner null check then skips the assignment. A
        // null item or field sets the text to null, which clears any text left from a reused row.
        helper?.getView<TextView>(R.id.t_home_tv).let {
            if (it != null) {
                it.text = item?.title
            }
        }
        helper?.getView<TextView>(R.id.source).let {
            if (it != null) {
                it.text = item?.source
            }
        }
        helper?.getView<TextView>(R.id.tv_time).let {
            if (it != null) {
                it.text = item?.content_time
            }
        }
        // Shows the first entry of newsImageList, if any, in t_home_iv. Glide ties the request to the
        // lifecycle of that view's context.
        Glide.with(helper?.getView<ImageView>(R.id.t_home_iv)?.context!!)
                .load(item?.newsImageList?.firstOrNull())
                .into(helper.getView<ImageView>(R.id.t_home_iv))


    }
}
