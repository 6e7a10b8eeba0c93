/*
 * Builds the contact screen. It sets the header title, makes the back control finish the activity,
 * and shows fixed label-and-number pairs in a vertical, non-reversed RecyclerView with a gray
 * divider decoration.
 */
package com.example.yuxinhua.adproject.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.example.BaseView.BaseActivity
import com.example.bean.Response.ContactRespone
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.ContactItemAdapter
import com.example.yuxinhua.adproject.adapter.GridDividerItemDecoration
import kotlinx.android.synthetic.main.contact_activty.*

/**
 * 联系我们的界面
 */
class ContactActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_activty)
        common_center_title.text="联系我们"
        left_back.setOnClickListener { finish() }

        val layoutMan= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // The entries are hard-coded, each built with its label first and its number second.
        val list= listOf<ContactRespone>(
                ContactRespone("qq群:","100000001"),ContactRespone("客服QQ:","100000002")
        )
        val adapter= ContactItemAdapter(0,list)

        contact_rv.adapter=adapter
        contact_rv.layoutManager=layoutMan
        contact_rv.addItemDecoration(GridDividerItemDecoration(1,Color.GRAY))
    }

}
