/*
 * Builds the home tab pager. initRequest binds an adapter to an empty tab list and then asks
 * THomePresenter for tab data; the callback appends the tabs and refreshes, so the TabLayout shows
 * one page per tab.
 */
package com.example.yuxinhua.adproject.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.example.BaseView.MVP.Presenter.THomePresenter
import com.example.bean.Response.NewItemData
import com.example.bean.Response.NewTabs
import com.example.yuxinhua.adproject.R
import kotlinx.android.synthetic.main.new_home_fragment.*

class NewHomeFragment : BaseFragment() {
    private lateinit var adapter: PagerAdapter
    private val arrayItem = ArrayList<NewTabs>()
    private val presenter=THomePresenter()
    override fun getLayout(): View = View.inflate(context, R.layout.new_home_fragment, null)

    private fun initData() {
        // The adapter holds the same list object as arrayItem, so tabs added later appear after
        // notifyDataSetChanged; the adapter must exist before success runs, because it is
        // lateinit.
        adapter = PagerAdapter(childFragmentManager!!, arrayItem)
        home_vp.adapter = adapter
        home_ty.setupWithViewPager(home_vp)
    }

    override fun initRequest() {
        initData()
        presenter.getNewItemData { success(it) }

    }

    private fun success(data:NewItemData){
        // Tabs are appended, not replaced, so each response adds its whole tab set to the tabs
        // already shown.
        arrayItem.addAll(data.newsTabs)
        adapter.notifyDataSetChanged()
    }

    class PagerAdapter(fm: FragmentManager, private val arrayItem: List<NewTabs>) : FragmentPagerAdapter(fm) {
        /**
         * Each page is a HomeItemFragment built from its tab's catid.
         */
        override fun getItem(position: Int): Fragment =
            HomeItemFragment.instance(arrayItem.get(position).catid)


        override fun getCount(): Int = arrayItem.size

        override fun getPageTitle(position: Int): CharSequence? = arrayItem.get(position).tabName
    }
}
