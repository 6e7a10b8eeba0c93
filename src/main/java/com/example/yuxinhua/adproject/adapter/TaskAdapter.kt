/*
 * Shows TaskDetailInfo entries in a RecyclerView, with value and buttonName in each row, and
 * passes the tapped row's position to an OnItemClick listener. setOnItemClick must run before any
 * row is tapped. setData replaces the list and redraws.
 */
package com.example.yuxinhua.adproject.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.bean.Response.TaskDetailInfo
import com.example.yuxinhua.adproject.R

class TaskAdapter(val context: Context) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {
    /**
     * lateinit, so a tap before setOnItemClick throws UninitializedPropertyAccessException.
     */
    lateinit var itemClick: OnItemClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.task_item_layout, null)
        return ViewHolder(view)
    }

    var data: List<TaskDetailInfo>? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTask.text = data?.get(position)?.value
        holder.tvName.text = data?.get(position)?.buttonName
        // A new listener is set on every bind, capturing the position being bound, so a recycled
        // row reports its current position.
        holder.root.setOnClickListener {
            itemClick.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows, so onBindViewHolder only runs once data is set.
        return data?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTask = view.findViewById<TextView>(R.id.tv_task)
        /**
         * This id comes from cn.smssdk.gui.R, not this app's R.
         */
        val tvName = view.findViewById<TextView>(cn.smssdk.gui.R.id.tv_name)
        val root = view.findViewById<RelativeLayout>(R.id.rl_root)
    }

    /**
     * Takes an ArrayList but stores it as a read-only List.
     */
    fun setData(data: ArrayList<TaskDetailInfo>?) {
        this.data = data
        notifyDataSetChanged()
    }
    interface OnItemClick{
        fun onClick(position:Int)
    }
    fun setOnItemClick(onItemClick:OnItemClick){
        itemClick = onItemClick
    }
}
