/*
 * Shows a list of cash-detail records, each row giving the record's award name and its add time.
 * setData swaps in a new list and asks the RecyclerView to redraw everything. The RecyclerView
 * then calls getItemCount, onCreateViewHolder and onBindViewHolder, which all read that same list.
 * During binding, strToDate turns the stored millisecond string into readable text.
 */
package com.example.yuxinhua.adproject.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.bean.Response.cashDetailDTOList
import com.example.yuxinhua.adproject.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class CashDetailAdapter(val context: Context) : RecyclerView.Adapter<CashDetailAdapter.DeatailViewHolder>() {
    /**
     * Starts empty, so the adapter reports zero rows until setData runs.
     */
    var list: ArrayList<cashDetailDTOList> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeatailViewHolder {
        val view = View.inflate(context, R.layout.detail_layout, null)
        val holder = DeatailViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        if (list.size > 0) {
            return list.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: DeatailViewHolder, position: Int) {
        holder.name.setText(list?.get(position)?.awardName)
        // strToDate throws NumberFormatException if addTime is not a plain whole number of
        // milliseconds.
        holder.time.setText(strToDate(list[position].addTime))
    }

    class DeatailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.tv_name)
        val time = view.findViewById<TextView>(R.id.tv_time)
    }


    fun setData(data: ArrayList<cashDetailDTOList>) {
        list = data
        notifyDataSetChanged()
    }

    // Formats a millisecond timestamp given as a string
    fun strToDate(strDate: String): String {
        val res: String
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The pattern gives a 24-hour time in the device's default time zone, always 19 characters
        // long.
        val date = Date(strDate.toLong())
        res = simpleDateFormat.format(date)
        return res
    }
}
