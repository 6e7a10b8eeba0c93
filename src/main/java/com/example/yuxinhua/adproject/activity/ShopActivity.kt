/*
 * Shows a history screen: three fragments in a swipeable pager linked to a tab strip, plus a back
 * button that closes the activity. onCreate fills the fragment list, hands it to the nested pager
 * adapter, and attaches that adapter to the pager before wiring the tabs. The adapter takes its
 * page count and titles from a string array resource and its pages from the shared list.
 */
package com.example.yuxinhua.adproject.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.TextView

import com.example.BaseView.BaseActivity
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.fragment.ApplyHistoryFragment
import com.example.yuxinhua.adproject.fragment.ErrorHistoryFragment
import com.example.yuxinhua.adproject.fragment.SuccessHistoryFragment

import java.util.ArrayList

import kotlinx.android.synthetic.main.shop_acyivity.*

class ShopActivity : BaseActivity() {


    // List order is page order: index 0 is the apply history, 1 success, 2 error.
    private val listFragment = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_acyivity)

        val tv = findViewById<TextView>(R.id.common_center_title)
        tv.text = "兑换记录"
        listFragment.add(ApplyHistoryFragment())
        listFragment.add(SuccessHistoryFragment())
        listFragment.add(ErrorHistoryFragment())
        val pagerAdapter = HistoryFragmentStatus(supportFragmentManager,listFragment)
        cash_vp.adapter = pagerAdapter
        // Tabs are built from the adapter's page titles, so this must run after the adapter is set
        // on the pager.
        cash_tab.setupWithViewPager(cash_vp)
        left_back.setOnClickListener(
                object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                }
        )
    }

    // Callers use the secondary constructor; the primary one alone leaves list uninitialized, and
    // getItem would then throw.
    class HistoryFragmentStatus(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {
        val itemArray = getContext()!!.resources.getStringArray(R.array.shop_item)
        lateinit var list: ArrayList<Fragment>

        constructor(fragmentManager: FragmentManager, list: ArrayList<Fragment>): this(fragmentManager) {
            this.list = list
        }

        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        override fun getCount(): Int {
            // The count follows the title array, not the list; getItem indexes the list with every
            // position below this count, so the list needs at least as many entries as the array.
            return if (itemArray.size > 0) itemArray.size else 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return itemArray[position]
        }
    }
}
