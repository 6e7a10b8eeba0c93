/*
 * Shows home tabs, each with a name and an icon whose drawable resource comes from the bean's id.
 * The list comes from the secondary constructor or from setData. getItemCount reads it with !!, so
 * one of them must supply a list before the RecyclerView asks for a count. Tapping any tab only
 * shows a short Toast with a fixed message.
 */
package com.example.yuxinhua.adproject.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.bean.HomeTabBean
import java.util.ArrayList

class HomeTabAdapter() : RecyclerView.Adapter<HomeTabAdapter.HomeViewHolder>() {
    private var list: ArrayList<HomeTabBean>? = null
    constructor(list: ArrayList<HomeTabBean>) : this() {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView = View.inflate(parent.context, R.layout.home_tab_item, null)
        val holder = HomeViewHolder(itemView)
        return holder
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.mIv?.setImageResource(list?.get(position)?.id!!)
        holder.mTv?.text = list!![position].name
        holder.itemView.setOnClickListener {
            Toast.makeText(it.context, "暂未开发", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    class HomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTv = view.findViewById<TextView>(R.id.home_tab_tv)
        val mIv = view.findViewById<ImageView>(R.id.home_tab_iv)
    }

    fun setData(list: ArrayList<HomeTabBean>) {
        this.list = list
        // Redraws all rows, since no finer change notice is sent.
        notifyDataSetChanged()
    }
}
