/*
 * Shows one category of news as a paged list with pull-to-refresh, load-more and loading, empty
 * and error states. Every load, whether first, refresh, load-more or retry, starts with
 * presenter.getHomeNewsInfo. Its callback, success, passes the returned token to startNetWork,
 * which builds the detail request for the current page. showData or error then updates the shared
 * dataList and the status view. pageNo is the state these steps share: refresh sets it to 1,
 * load-more raises it before the request, and error lowers it again.
 */
package com.example.yuxinhua.adproject.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.BaseView.MVP.Presenter.THomePresenter
import com.example.Utils.AppUtils
import com.example.Utils.DevicesUtils
import com.example.Utils.ToastUtils
import com.example.bean.Request.AdConfig
import com.example.bean.Request.AdReq
import com.example.bean.Request.App
import com.example.bean.Request.Device
import com.example.bean.Request.Ids
import com.example.bean.Request.Media
import com.example.bean.Request.NetWork
import com.example.bean.Request.NewsDetailRequest
import com.example.bean.Request.NewsReqData
import com.example.bean.Request.OsVersion
import com.example.bean.Request.PageInfo
import com.example.bean.Request.Size
import com.example.bean.Request.Styles
import com.example.bean.Request.TokenReqData
import com.example.bean.Request.screen_size
import com.example.bean.Response.NewsAdDetails
import com.example.bean.Response.NewsInfo
import com.example.bean.Response.THomeRespone
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.HomeMutableAdapter

import kotlinx.android.synthetic.main.home_item_fragment.*

import org.greenrobot.eventbus.EventBus

/**
 * 新闻列表模块
 *
 */
@SuppressLint("ValidFragment")
class HomeItemFragment : BaseFragment() {
    companion object {
        /**
         * The category id is stored under the "id" key. onActivityCreated reads it with !!, so a
         * fragment created without this factory crashes there.
         */
        fun instance(id: String) : Fragment {
            val fragment = HomeItemFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var adapter: HomeMutableAdapter
    private val presenter = THomePresenter()
    private val dataList = ArrayList<NewsAdDetails>()
    /**
     * This is only a default; onActivityCreated replaces it with the "id" argument.
     */
    private var index = "搞笑"
    /**
     * Pages are numbered from 1, and startNetWork asks for 10 items per page.
     */
    private var pageNo = 1

    /*
    设置当前fragment的数据显示状态
     */
    private fun showLoading(){
        if(statusView != null){
            statusView.showLoading()
        }
    }
    private fun showContentView(){
        if(statusView != null){
            statusView.showContent()
        }
    }
    private fun showEmpty(){
        if(statusView != null){
            statusView.showEmpty()
        }
    }
    private fun showError(){
        if(statusView != null){
            statusView.showError()
        }
    }

    /**
     * 新闻内容获取回调
     */
    private fun showData(data: THomeRespone){
        if(home_sr_fresh != null){
            home_sr_fresh.finishRefresh()
        }
        // An empty later page keeps the items already shown.
        if(data.newsAdDetails.isNotEmpty() || (pageNo > 1 && dataList.isNotEmpty())){
            showContentView()
        }else{
            showEmpty()
        }
        // Page 1 replaces the list and later pages append to it. For example, a second page of 10
        // items after 10 shown makes 20 rows.
        if(pageNo == 1){
            dataList.clear()
            dataList.addAll(data.newsAdDetails)
        }else{
            dataList.addAll(data.newsAdDetails)
        }
        // The adapter gets back the same dataList instance it was built with in onActivityCreated.
        adapter.setNewData(dataList)
    }
    private fun error(msg: String){
        if(home_sr_fresh != null){
            home_sr_fresh.finishRefresh()
        }
        // A failed later page keeps the list and steps back, so that page is asked for again.
        if (pageNo > 1) pageNo -= 1 else showError()
        // context!! throws if the fragment is detached when the failure arrives.
        ToastUtils.setToast(context!!,msg)
    }
    override fun getLayout(): View = View.inflate(context,R.layout.home_item_fragment,null)

    override fun initRequest() {
        showLoading()
        presenter.getHomeNewsInfo(::success)
    }

    internal fun success(data: NewsInfo){
        startNetWork(data.token)
    }

    /*
    所有参数均由内部逻辑获取
    构建起完整的Api接口请求数据
     */
    private fun startNetWork(token: String) {
        val ids = ArrayList<Ids>()
        //获取系统主版本号
        val osVersion = if (DevicesUtils.GetSystemVersion().length > 1) DevicesUtils.GetSystemVersion().substringBefore(".") else DevicesUtils.GetSystemVersion()
        //获取Android Id
        ids.add(Ids(AppUtils.getAndroid_id(context!!), "4"))
        //获取手机唯一id
        ids.add(Ids(AppUtils.getDevice_imei(context!!), "1"))
        //构建获取对应数据模块参数
        val request = NewsDetailRequest(NewsReqData(0, index, PageInfo(pageNo, 10)),
                TokenReqData(token),
                AdReq(AdConfig(1, 0, Size("1440", "720")),
                        Styles(0, 1, null),
                        Device(AppUtils.getBrand(), ids, DevicesUtils.getSystemModel(), 1,
                                OsVersion(osVersion), DevicesUtils.getDevice_density(context!!).toInt(),
                                screen_size()
                        ),
                        Media(App()),
                        NetWork("203.0.113.148", getNetworkType(context!!))))
        // showData and error both stop the refresh animation, so a pull-to-refresh ends either
        // way.
        presenter.getHomeDetailInfo(request, ::showData, ::error)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //获取对应Fragment所处“区域”
        index = arguments?.getString("id")!!
        val manager = LinearLayoutManager(context)
        home_item_rv.layoutManager = manager
        adapter = HomeMutableAdapter(dataList)
        home_item_rv.adapter = adapter
        home_sr_fresh.setOnRefreshListener{
            // Resetting to page 1 makes showData clear the list instead of appending.
            pageNo = 1
            presenter.getHomeNewsInfo(::success)
        }
        // Paging comes only from the adapter's load-more listener, not from the refresh layout.
        home_sr_fresh.setEnableLoadMore(false)
        adapter.setOnLoadMoreListener({
            pageNo += 1
            presenter.getHomeNewsInfo(::success)
        })
        // Retry reuses the current pageNo. The error view is shown only when a first page fails,
        // so this reloads page 1.
        statusView.setOnRetryClickListener {
            presenter.getHomeNewsInfo(::success)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * No active network maps to "2", Wi-Fi to "1", and any other connection type to "5".
     */
    private fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        if (netInfo == null) {
            return "2"
        } else {
            return when (netInfo.type) {
                ConnectivityManager.TYPE_WIFI -> "1"
                else -> "5"
            }
        }
    }
}
