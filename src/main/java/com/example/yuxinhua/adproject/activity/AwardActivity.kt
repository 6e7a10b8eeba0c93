/*
 * Shows two history lists as swipeable tabs. onCreate builds the fragments, hands them to a pager
 * adapter, and links a TabLayout to the ViewPager so the tab titles come from the adapter. The
 * adapter pairs the fragment list with a string array resource by position.
 */
package com.example.yuxinhua.adproject.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.example.BaseView.BaseActivity
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.fragment.ErrorHistoryFragment
import com.example.yuxinhua.adproject.fragment.ShopSuccessHistoryFragment
import java.util.ArrayList

class AwardActivity : BaseActivity() {

    var listFragment = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cash_detail_activity)
        val title = findViewById(R.id.common_center_title) as TextView
        title.text = "任务记录"

        /** 填充fragment */
        listFragment.add(ShopSuccessHistoryFragment())
        listFragment.add(ErrorHistoryFragment())

        // Position 0 is the success history and position 1 the error history, so the titles in the
        // string array must follow the same order.
        val adapter = HistoryFragmentStatus(supportFragmentManager, listFragment)
        val cash_vp = findViewById(R.id.cash_vp) as ViewPager
        cash_vp.adapter = adapter
        (findViewById(R.id.cash_tab) as TabLayout).setupWithViewPager(cash_vp)


        //返回
        val backLeft = findViewById(R.id.left_back) as ImageView
        backLeft.setOnClickListener { finish() }
    }

    class HistoryFragmentStatus : FragmentPagerAdapter {

        lateinit var list: ArrayList<Fragment>
        /**
         * The titles are read once, when the adapter is built, using the context held by
         * BaseActivity.
         */
        val itemArray : Array<String> = BaseActivity.getContext().resources.getStringArray(R.array.history_item)

        /**
         * Only the two-argument constructor sets list, and it must be assigned before the pager
         * asks for an item.
         */
        constructor(fragmentManager: FragmentManager) : super(fragmentManager)
        constructor(fragmentManager: FragmentManager, list: ArrayList<Fragment>) : this(fragmentManager) {
            this.list = list
        }

        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        override fun getCount(): Int {
            // The count comes from the title array, not from list. Every position below it is
            // passed to getItem, so list needs at least that many fragments.
            return if (itemArray.size > 0) itemArray.size else 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return itemArray[position]
        }
    }
}
