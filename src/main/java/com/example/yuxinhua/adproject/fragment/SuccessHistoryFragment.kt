/*
 * Lists the user's cash detail history with CashDetailAdapter. The view is set up first, then the
 * presenter is bound to its model, then getCashDetailInfo is requested. A reply fills the list or
 * shows the empty label, and a failure becomes a toast.
 */
package com.example.yuxinhua.adproject.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.BaseView.MVP.Contact.HistoryContact
import com.example.BaseView.MVP.Mode.CashDetailModel
import com.example.BaseView.MVP.Presenter.CashDetailPresenter
import com.example.Utils.ToastUtils
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.CashDetailRespone
import com.example.bean.Response.cashDetailDTOList
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.adapter.CashDetailAdapter
import kotlinx.android.synthetic.main.history_fragment.*

class SuccessHistoryFragment : Fragment(),HistoryContact.View {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.history_fragment, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter.setVM(this,CashDetailModel())
        presenter.getCashDetailInfo("0",10,"01")
    }

    fun initView(){
        // Clearing before binding makes the recycler start empty on every view creation, even if
        // this fragment object is reused.
        list.clear()
        adapter=CashDetailAdapter(context!!)
        adapter.setData(list)
       val layoutManager=LinearLayoutManager(context!!)
        layoutManager.orientation= LinearLayoutManager.VERTICAL
        history_rv.layoutManager=layoutManager
        history_rv.adapter=adapter
    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(context!!,msg)
    }

    override fun onSuccess(msg: BaseResponse) {
        tv_empty.visibility=View.GONE
        // Each reply replaces the list contents instead of adding to them; the response must be a
        // CashDetailRespone, or the cast throws.
        list.clear()
        val response=msg as CashDetailRespone
        if (response.cashDetailDTOList.size<=0){
            tv_empty.visibility=View.VISIBLE

}else{
            list.addAll(response.cashDetailDTOList)
            adapter.setData(list)
        }
    }
    // adapter is lateinit and is set only in initView, so onSuccess depends on initView having run
    // first.
    lateinit var adapter:CashDetailAdapter
    val presenter=CashDetailPresenter()
    var list=ArrayList<cashDetailDTOList>()
}
