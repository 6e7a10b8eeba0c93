/*
 * Lists exchangeable awards, each row showing the award's credit cost and a tip built from its
 * name. setData stores the new list and refreshes the whole view, and binding reads that list by
 * position. A tap on a row's root layout is passed on to the OnItemClick set through
 * setOnItemClick.
 */
package com.example.yuxinhua.adproject.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.bean.Response.cashAwardDTOList
import com.example.yuxinhua.adproject.R

class ExchangeAdapter(val context: Context) : RecyclerView.Adapter<ExchangeAdapter.ViewHolder>() {
    interface OnItemClick {
        fun onClick(position: Int)
    }

    /**
     * Must be set with setOnItemClick before any row is tapped, since reading an unset lateinit
     * property throws.
     */
    lateinit var itemClick: OnItemClick

    var data: List<cashAwardDTOList>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeAdapter.ViewHolder {
        val view: View = View.inflate(parent.context, R.layout.shope_item_layout, null)
        val holder = ViewHolder(view)
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ExchangeAdapter.ViewHolder, position: Int) {
        // With a credit of 50 the text reads "50" followed by the fixed suffix.
        holder.tv_content.setText(data?.get(position)?.credit.toString() + "积分")
        if (holder.tv_tip != null) {
            // The ex_remain_num string is used as a format pattern, filled with the award name.
            holder.tv_tip.setText(String.format(context.getString(R.string.ex_remain_num), data?.get(position)?.awardName))
        }
        holder.ex_root.setOnClickListener {
            // Uses the position captured when this row was bound.
            itemClick.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return data?.size ?: 0
    }


    fun setData(data: ArrayList<cashAwardDTOList>?) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: OnItemClick) {
        itemClick = onItemClick
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_content = view.findViewById<TextView>(R.id.tv_content)
        val tv_tip = view.findViewById<TextView>(R.id.tv_tip)
        val iv_alipay = view.findViewById<ImageView>(R.id.iv_alipay)
        val ex_root = view.findViewById<RelativeLayout>(R.id.ex_root)
    }


}
