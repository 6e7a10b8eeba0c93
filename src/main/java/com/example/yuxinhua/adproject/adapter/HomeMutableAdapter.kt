/*
 * Renders a home feed of NewsAdDetails items, with a row layout registered for item types 1 and 2.
 * A type-1 row hosts a nested vertical RecyclerView that lists the item's news entries. A tapped
 * entry opens in SdkWebView, with its url and source passed as extras. Any other row only clears
 * its name text.
 */
package com.example.yuxinhua.adproject.adapter

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.BaseView.BaseActivity
import com.example.bean.Response.NewsAdDetails
import com.example.bean.Response.TNewsInfo
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.webview.SdkWebView

class HomeMutableAdapter(data: List<NewsAdDetails>?) : BaseMultiItemQuickAdapter<NewsAdDetails, BaseViewHolder>(data) {
    init {
        // The base adapter picks each row's layout by matching the item's type against these
        // registrations.
        addItemType(1, R.layout.t_home_item_one)
        addItemType(2, R.layout.t_home_item_two)
    }

    override fun convert(helper: BaseViewHolder?, item: NewsAdDetails?) {
        when (helper?.itemViewType) {
            1 -> {
                val recycler = helper.getView<RecyclerView>(R.id.rcv_t_home_item_one)
                val context = BaseActivity.getContext()
                val linearLayoutManager = LinearLayoutManager(context)
                recycler.layoutManager = linearLayoutManager
                // A fresh adapter is built on every bind, so a recycled row shows the current
                // item's news list.
                val tHomeItemAdapter = THomeItemAdapter(R.layout.t_home_item_one_item, item?.tnewsDetails as MutableList<TNewsInfo>?)
                recycler.adapter = tHomeItemAdapter
                val divider = GridDividerItemDecoration(1, recycler.context.resources.getColor(R.color.gray))
                // Recycled holders keep their decorations, so the divider is added only while none
                // exists, which stops one more line stacking up on each rebind.
                if (recycler.itemDecorationCount == 0) recycler.addItemDecoration(divider)
                // Opens the tapped news item in the web view
                tHomeItemAdapter.setOnItemClickListener { adapter, view, position ->
                    val newsInfo = adapter.data[position] as TNewsInfo
                    val intent = Intent(BaseActivity.getContext(), SdkWebView::class.java)
                    intent.putExtra("url", newsInfo.url)
                    intent.putExtra("source",newsInfo.source)
                    BaseActivity.getContext().startActivity(intent)

                }
            }
            else -> {
                // Also reached when helper is null, in which case nothing is set.
                helper?.getView<TextView>(R.id.tv_name)?.text = ""
            }
        }
    }

}
