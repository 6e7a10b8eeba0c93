/*
 * Runs the exchange shop: it lists cash awards in a two-column grid and lets the user exchange
 * one. onCreate binds the presenter to this view and an ExchangeModel and requests all award info;
 * onSuccess then replaces data and pushes it to the adapter. Tapping an item records its position
 * and opens a quantity dialog, whose number arrives in returnNumber and goes to the presenter with
 * that award's id. Outcomes come back through onSuccessAward or onFailure as toasts.
 */
package com.example.yuxinhua.adproject.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.ExchangeContact
import com.example.BaseView.MVP.Mode.ExchangeModel
import com.example.BaseView.MVP.Presenter.ExchangePresenter
import com.example.Utils.DialogUtils
import com.example.Utils.ToastUtils
import com.example.bean.Response.AllCashRespone
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.cashAwardDTOList
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.ExchangeAdapter
import com.example.yuxinhua.adproject.adapter.GridDividerItemDecoration

import kotlinx.android.synthetic.main.shope_activity_layout.*

/**
 * 兑换商城界面
 */
class TaskActivity : BaseActivity(),ExchangeContact.View ,DialogUtils.OnClickListener,ExchangeAdapter.OnItemClick {

    val presenter by lazy { ExchangePresenter() }
    // Null until the first onSuccess, so the adapter is first given null at the setData call in
    // onCreate.
    var data: java.util.ArrayList<cashAwardDTOList>? = null
    lateinit var adapter: ExchangeAdapter
    lateinit var dialog: DialogUtils
    // Index of the last tapped item, written by onClick(position) and read by returnNumber.
    var  mPosition =1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shope_activity_layout)
        presenter.setVM(this,ExchangeModel())
        presenter.getAllCashInfo()
        setOnClick()
        adapter = ExchangeAdapter(this)
        adapter.setOnItemClick(this)
        // Two spans per row; the divider decoration below uses the same count of 2.
        val layoutManager = GridLayoutManager(this,2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter.setData(data)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(GridDividerItemDecoration(2,resources.getColor(R.color.main_bg_color)))
    }
    private fun setOnClick() {
        left_back.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        common_center_title.text = "商城"
    }


    override fun onClick(view: View) {
    }
    // Both the dialog display and the position update run before any dialog button can be pressed,
    // so returnNumber sees this position.
    override fun onClick(position: Int) {
        dialog = DialogUtils(this).builder().setTip("请输入兑换的数量").setOnClickSureListener(this).setOnClickCancelListener(this)
        dialog.showDialog()
        mPosition = position

    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(this,msg)
    }

    override fun returnNumber(num: String) {
        // The !! throws NullPointerException if data is still null, the position is missing, or
        // the entry's id is null.
        presenter.returnAwardInfo(data?.get(mPosition)?.id!!.toString(),num)
    }

    override fun onSuccessAward(msg: String) {
        ToastUtils.setToast(this,msg)

    }

    // The cast assumes every success response here is an AllCashRespone; any other type throws
    // ClassCastException.
    override fun onSuccess(msg: BaseResponse) {
        // Empties the previous list before the reference is replaced with the new response list.
        data?.clear()
        data = (msg as AllCashRespone).cashAwardDTOList
        adapter.setData(data)
    }




}
