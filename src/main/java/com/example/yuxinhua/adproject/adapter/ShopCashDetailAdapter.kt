/*
 * Lists credit records, each row giving the task name, the credit amount and the add time. setData
 * replaces the list and refreshes the whole view. The bind step reads that list by position and
 * formats addTime with strToDate. That method turns a millisecond count held as text into a date
 * and time in the device's default time zone.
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

class ShopCashDetailAdapter(val context: Context) : RecyclerView.Adapter<ShopCashDetailAdapter.DeatailViewHolder>() {
    /**
     * Starts empty, so no rows appear until setData runs.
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
        holder.name.text = list[position].taskName
        // Concatenating with an empty string turns the credit into its text form, so a credit of
        // 20 shows as "20".
        holder.credit.text = "" + list[position].credit
        holder.time.text = strToDate(list[position].addTime)
    }

    class DeatailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.tv_name)
        val time = view.findViewById<TextView>(R.id.tv_time)
        val credit = view.findViewById<TextView>(R.id.tv_credit)
    }


    fun setData(data: ArrayList<cashDetailDTOList>) {
        list = data
        notifyDataSetChanged()
    }

    // Formats a millisecond timestamp given as a string
    fun strToDate(strDate: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // A non-numeric addTime makes toLong throw NumberFormatException.
        val date = Date(strDate.toLong())
        return simpleDateFormat.format(date)
    }
}
