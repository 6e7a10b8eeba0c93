/*
 * RecyclerView adapter over an untyped list: each row inflates shope_item_layout, and its holder
 * looks up tv_content, tv_tip and iv_alipay once, when the row is created. setNewData swaps in a
 * new list and redraws every row.
 */
package com.example.yuxinhua.adproject.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.yuxinhua.adproject.R

class ShopeAdapter(val context: Context, var data: List<Any>) : RecyclerView.Adapter<ShopeAdapter.ShopeAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopeAdapterViewHolder {
        // Inflated with no parent, so the row is not attached here; the RecyclerView attaches it
        // later.
        val view_details = View.inflate(context, R.layout.shope_item_layout, null)
        return ShopeAdapterViewHolder(view_details)
    }

    /**
     * An empty list gives 0, the same count that data.size would give.
     */
    override fun getItemCount(): Int = if (data.isNotEmpty()) data.size else 0

    override fun onBindViewHolder(holder: ShopeAdapterViewHolder, position: Int) {
        TODO("not implemented")
    }

    /**
     * Keeps the caller's list reference. notifyDataSetChanged then makes the RecyclerView recount
     * items and rebind all visible rows.
     */
    fun setNewData(data: List<Any>) {
        this.data = data
        notifyDataSetChanged()
    }

    class ShopeAdapterViewHolder(view_details: View) : RecyclerView.ViewHolder(view_details) {
        val tv_content = view_details.findViewById<TextView>(R.id.tv_content)
        val tv_tip = view_details.findViewById<TextView>(R.id.tv_tip)
        val iv_alipay = view_details.findViewById<ImageView>(R.id.iv_alipay)
    }
}
