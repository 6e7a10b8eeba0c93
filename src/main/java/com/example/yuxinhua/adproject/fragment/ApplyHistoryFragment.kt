/*
 * Shows a list of cash detail records and acts as the view in a presenter contract. onViewCreated
 * first builds the adapter over the list field, then binds the presenter to this fragment and a
 * new CashDetailModel, and requests records with "0", 10 and "00". The presenter answers through
 * onSuccess, which refills the same list in place, or through onFailure, which shows a toast.
 */
package com.example.yuxinhua.adproject.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.BaseView.MVP.Contact.HistoryContact
import com.example.BaseView.MVP.Mode.CashDetailModel
import com.example.BaseView.MVP.Presenter.CashDetailPresenter
import com.example.Utils.ToastUtils
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.CashDetailRespone
import com.example.bean.Response.cashDetailDTOList
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.CashDetailAdapter

class ApplyHistoryFragment : Fragment(), HistoryContact.View {
    val presenter: CashDetailPresenter = CashDetailPresenter()
    /**
     * The adapter is given this list instance, and each success clears and refills it rather than
     * replacing it.
     */
    var list = ArrayList<cashDetailDTOList>()
    lateinit var adapter: CashDetailAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.history_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the request so the lateinit adapter exists by the time onSuccess uses
        // it.
        initView()
        presenter.setVM(this,CashDetailModel())
        presenter.getCashDetailInfo("0", 10, "00")
    }

    fun initView() {
        list.clear()
        adapter = CashDetailAdapter(context!!)
        adapter.setData(list)
        val manager = LinearLayoutManager(context!!)
        manager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.history_rv).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.history_rv).adapter = adapter
    }

    override fun onFailure(msg: String) {
      ToastUtils.setToast(context!!,msg)
    }

    override fun onSuccess(msg: BaseResponse) {
        // Hides the empty text first, so an earlier empty result does not stay visible once new
        // records arrive.
        view!!.findViewById<TextView>(R.id.tv_empty).visibility=View.GONE
        list.clear()
        // Smart-casts the response, and throws ClassCastException if the presenter delivers any
        // other BaseResponse type.
        msg as CashDetailRespone
        // An empty result shows tv_empty. Otherwise the new records replace the old ones and the
        // list is passed to the adapter again.
        if (msg.cashDetailDTOList.size<=0){
            view!!.findViewById<TextView>(R.id.tv_empty).visibility=View.VISIBLE
        }else{
            list.addAll(msg.cashDetailDTOList)
            adapter.setData( list)
        }

    }


}
