/*
 * Shows a task screen with a list of task entries and a sign-in panel holding a button, streak
 * text, a seek bar and a points total. When the view is created, the fragment binds itself and a
 * TaskModel to a TaskPresenter, requests task info and sign details, and sets up the list. Results
 * come back through onSuccess, signSuccess or onFailure. Tapping the sign-in button asks the
 * presenter to sign in. EventBus messages either reload the sign details or reset the panel to
 * zero, and the companion object hands out one shared instance.
 */
package com.example.yuxinhua.adproject.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.example.BaseView.MVP.Contact.TaskContact
import com.example.BaseView.MVP.Mode.TaskModel
import com.example.BaseView.MVP.Presenter.TaskPresenter
import com.example.Utils.SPUtils
import com.example.Utils.ToastUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.SignInfo
import com.example.bean.Response.TaskDetailInfo
import com.example.bean.Response.TaskGuideResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.activity.ContactActivity
import com.example.yuxinhua.adproject.activity.LoginActivity
import com.example.yuxinhua.adproject.adapter.GridDividerItemDecoration
import com.example.yuxinhua.adproject.adapter.TaskAdapter

import kotlinx.android.synthetic.main.task_fragment.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务中心
 */
class TaskFragment :BaseFragment(), TaskContact.View {

    override fun initRequest() {

    }

    /**
     * Created in onViewCreated; onSuccess later replaces its data with the guide details returned
     * by the presenter.
     */
    private var adapter: TaskAdapter? = null
    private val data = ArrayList<TaskDetailInfo>()
    private val presenter by lazy { TaskPresenter() }
    override fun getLayout(): View {
        return View.inflate(context, R.layout.task_fragment, null)
    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(context!!,msg)
    }

    /**
     * The response is cast to TaskGuideResponse, and its guideDetails replace whatever the adapter
     * held before a full redraw.
     */
    override fun onSuccess(msg: BaseResponse) {
        adapter?.data = (msg as TaskGuideResponse).guideDetails
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView().common_center_title.text = "任务中心"
        getView().left_back.visibility = View.GONE
        // Binding happens before the two requests below, so the presenter already has this view
        // and a model when they start.
        presenter.setVM(this, TaskModel())

        presenter.getTaskInfo()
        presenter.getSignDetailInfo()
        adapter = TaskAdapter(context!!)
        //初始化布局
        val layMan = LinearLayoutManager(getContext())
        layMan.orientation = LinearLayoutManager.VERTICAL
        // The adapter starts on the empty local list until onSuccess supplies real entries.
        adapter?.setData(data)
        getView().task_recycle_view.adapter = adapter
        getView().task_recycle_view.layoutManager = layMan
        val color = resources.getColor(R.color.main_bg_color)
        getView().task_recycle_view.addItemDecoration(GridDividerItemDecoration(2, color))
        getView().task_recycle_view.isNestedScrollingEnabled = false
        adapter?.setOnItemClick(object :TaskAdapter.OnItemClick{
            override fun onClick(position: Int) {
                // Row 0 checks the token saved in SPUtils: if it is null or empty it opens
                // LoginActivity, otherwise it posts MessageEvent "1" as row 1 always does; every
                // later row opens ContactActivity.
                when(position){
                    0->{
                        if(TextUtils.isEmpty( SPUtils.getStringValue("token")))
                            startActivity(Intent(getContext(),LoginActivity::class.java))
                        else
                            EventBus.getDefault().post(MessageEvent("1"))
                    }
                    1->{
                        EventBus.getDefault().post(MessageEvent("1"))
                    }
                    else->{
                        //联系我们
                        startActivity(Intent(getContext(),ContactActivity::class.java))
                    }
                }


            }
        })
        // This only issues the request; the label and counters change once the presenter calls
        // signSuccess.
        getView().tv_qd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                presenter.getSignInfo()
            }
        })

    }
    /**
     * Events are delivered on the main thread, so views are updated directly; status code "0"
     * refetches sign details, "3" puts the button and counters back to their zero text, and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(messageEvent: MessageEvent) {
        when(messageEvent.statusCode){
            "0"->{
                presenter.getSignDetailInfo()
            }
            "3"->{
                getView().tv_qd.text = "签到"
                getView().tv_one.text = "当前最长连续签到0天"
                getView().tv_three.text = "已签到0/7天"
                getView().tv_fs.text = "0分"
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun signSuccess(signInfo: SignInfo, type: String) {
        // An isSign of "1" shows the signed label; any other value, including null, shows the
        // sign-in label.
        if(signInfo.isSign == "1"){
            getView().tv_qd.text = "已签到"
        }else{
            getView().tv_qd.text = "签到"
        }
        // The award toast appears only when type is "1"; for other types only the panel is
        // refreshed.
        if(type == "1"){
            ToastUtils.setToast(context!!,"恭喜你获得"+signInfo.awardCredit+"积分" )
        }
        // With totalSignNum 12 the text is 当前最长连续签到12天, which has length 11, so the span runs from
        // 8 up to 10 exclusive and covers "12".
        val content = "当前最长连续签到"+signInfo.totalSignNum+"天"
        val strSpan = SpannableString(content)
        // highlight the whole day count, not just its first digit
        strSpan.setSpan(ForegroundColorSpan(Color.parseColor("#F54337")), 8, strSpan.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        getView().tv_one.text = strSpan
        // The seek bar progress follows the consecutive count, the same number shown below as n/7.
        getView().seekBar.setProgress(signInfo.serialSignNum.toFloat())
        // With serialSignNum 3 the text reads 已签到3/7天 (length 7), and the span from 3 to 6 colours
        // "3/7" while leaving 天 plain.
        val content1 = "已签到"+signInfo.serialSignNum+"/7天"
        val strSpan1 = SpannableString(content1)
        strSpan1.setSpan(ForegroundColorSpan(Color.parseColor("#F54337")), 3, strSpan1.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        getView().tv_three.text =strSpan1
        getView().tv_fs.text = signInfo.totalCredit+"分"
    }
    companion object {
        /**
         * Created once when the companion is initialised, so getInstance returns the same object
         * on every call.
         */
        private val instance = TaskFragment()

        fun getInstance(): TaskFragment{
            return instance
        }
    }

}
