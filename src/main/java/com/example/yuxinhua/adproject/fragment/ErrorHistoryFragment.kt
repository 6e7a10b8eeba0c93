/*
 * Shows cash detail records for the "02" query in a RecyclerView, acting as the view in a
 * presenter contract. onViewCreated builds the adapter over the list field, binds the presenter to
 * this fragment and a CashDetailModel, and then requests records with "0", 10 and "02". The answer
 * comes back through onSuccess, which refills the shared list in place, or through onFailure,
 * which shows the message as a toast.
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

class ErrorHistoryFragment : Fragment(), HistoryContact.View {
    /**
     * This same list is handed to the adapter in initView and refilled in place on each success.
     */
    var list = ArrayList<cashDetailDTOList>()
    val presenter:CashDetailPresenter = CashDetailPresenter()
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
        // This must come before the request, because onSuccess uses the lateinit adapter that it
        // creates.
        initView()
        presenter.setVM(this,CashDetailModel())
        presenter.getCashDetailInfo("0", 10, "02")
    }

    fun initView() {
        list.clear()
        adapter = CashDetailAdapter(context!!)
        adapter.setData( list)
        val manager = LinearLayoutManager(context!!)
        manager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.history_rv).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.history_rv).adapter = adapter
    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(context!!,msg)
    }

    override fun onSuccess(msg: BaseResponse) {
        // Clears any earlier empty state before deciding what to show.
        view!!.findViewById<TextView>(R.id.tv_empty).visibility=View.GONE
        list.clear()
        // Smart cast, which throws ClassCastException if the response is not a CashDetailRespone.
        msg as CashDetailRespone
        // An empty result only shows tv_empty. Any records are copied into the list, which is then
        // passed to the adapter again.
        if (msg.cashDetailDTOList.size<=0){
            view!!.findViewById<TextView>(R.id.tv_empty).visibility=View.VISIBLE
        }else{
            list.addAll(msg.cashDetailDTOList)
            adapter.setData( list)
        }
    }


}
