/*
 * Shows cash awards in a three-column grid and lets the user redeem one by entering a quantity.
 * The list is requested from the presenter in onCreate, and onSuccess hands the loaded list to the
 * adapter. A tap on an item records its index and opens the quantity dialog. When the dialog
 * returns a number, the presenter submits it with the id of the remembered item. Results and
 * errors appear as toasts.
 */
package com.example.yuxinhua.adproject.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

import java.util.ArrayList

class ExchangeFragment : Fragment(), ExchangeContact.View,
    ExchangeAdapter.OnItemClick, DialogUtils.OnClickListener {

    lateinit var adapter: ExchangeAdapter
    var data: ArrayList<cashAwardDTOList>? = null
    /**
     * Index into data of the item being redeemed; each tap overwrites it before the dialog can
     * return a number.
     */
    var position: Int = 1

    override fun returnNumber(num: String) {
        // Pairs the entered quantity with the id of the award at the last tapped index.
        presenter.returnAwardInfo(data?.get(position)?.id!!.toString(), num)
    }

    override fun onClick(index: Int) {
        dialog = DialogUtils(activity!!).builder().setTip("请输入兑换的数量").setOnClickSureListener(this)
            .setOnClickCancelListener(this)
        dialog.showDialog()
        // Set after showDialog, but this is still early enough because returnNumber only runs
        // after the user confirms the dialog.
        position = index
    }

    override fun onSuccessAward(msg: String) {
        ToastUtils.setToast(activity!!, msg)
    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(activity!!, msg)
    }

    override fun onSuccess(msg: BaseResponse) {
        data?.clear()
        // Treats every successful response as the full award list and replaces the field's
        // reference with it.
        data = (msg as AllCashRespone).cashAwardDTOList
        adapter.setData(data)
    }

    var presenter: ExchangePresenter = ExchangePresenter()
    lateinit var dialog: DialogUtils

    /**
     * The holder object creates the shared fragment on first access, so getInstance returns that
     * same instance on each call.
     */
    private object InstanceHolder {
        val fragment: ExchangeFragment = ExchangeFragment()
    }

    companion object {
        private val instance: ExchangeFragment = InstanceHolder.fragment
        fun getInstance(): ExchangeFragment = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setVM(this, ExchangeModel())
        presenter.getAllCashInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.exchange_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ExchangeAdapter(context!!)
        adapter.setOnItemClick(this)
        val manger =
            GridLayoutManager(context, 3).apply {
                orientation = GridLayoutManager.VERTICAL
            }
        // Passes on any list that loaded before the view was built.
        adapter.setData(data)
        view!!.findViewById<RecyclerView>(R.id.rv_exchange).apply {
            adapter = this@ExchangeFragment.adapter
        }
        view!!.findViewById<RecyclerView>(R.id.rv_exchange).apply {
            layoutManager = manger
        }
        view!!.findViewById<RecyclerView>(R.id.rv_exchange).apply {
            // Divider of size 2 drawn in the main background colour.
            addItemDecoration(GridDividerItemDecoration(2, resources.getColor(R.color.main_bg_color)))
        }
    }

    override fun onClick(view: View) {
    }

}
