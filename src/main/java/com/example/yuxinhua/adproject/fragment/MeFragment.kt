/*
 * Shows the signed-in user's name and credit on the profile tab and sends its rows to other
 * screens. On view creation it marks the host window secure and sends a user with no stored token
 * to login. It then binds MePresenter to a MeModel and requests info for the stored username; the
 * presenter answers through onSuccess or onFailure, which fill or reset the two labels. An
 * EventBus event with status "0" repeats that request, and one with status "3" resets the labels.
 */
package com.example.yuxinhua.adproject.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.example.BaseView.MVP.Contact.MeContact
import com.example.BaseView.MVP.Mode.MeModel
import com.example.BaseView.MVP.Presenter.MePresenter
import com.example.Utils.SPUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.InfoResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.activity.AwardActivity
import com.example.yuxinhua.adproject.activity.ContactActivity
import com.example.yuxinhua.adproject.activity.LoginActivity
import com.example.yuxinhua.adproject.activity.SettingActivity
import com.example.yuxinhua.adproject.activity.ShopActivity
import com.example.yuxinhua.adproject.activity.TaskActivity
import com.example.yuxinhua.adproject.bean.Constants
import kotlinx.android.synthetic.main.me_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : BaseFragment(), MeContact.View {
    companion object {
        /**
         * Every caller that reads instance gets the same MeFragment object held by InstanceHolder.
         */
        val instance: MeFragment = InstanceHolder.INSTANCE
    }

    // Holder for the shared fragment instance
    private object InstanceHolder {
        val INSTANCE = MeFragment()
    }

    val presenter = MePresenter()
    override fun getLayout(): View = View.inflate(context, R.layout.me_fragment, null)

    /**
     * Expects the presenter to pass an InfoResponse; any other BaseResponse subtype makes the cast
     * throw ClassCastException.
     */
    override fun onSuccess(msg: BaseResponse) {
        val data = msg as InfoResponse
        tv_name.text=data.userName
        tv_jifen.text=data.credit

    }

    /**
     * Restores the placeholder name and an empty credit, the same reset that the status "3" event
     * does.
     */
    override fun onFailure(msg: String) {
        tv_name.text="用户名"
        tv_jifen.text=""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(activity!=null&&activity!!.window!=null) {
            // FLAG_SECURE is set on the host activity's window, so it covers everything shown in
            // that activity: screenshots are blocked and the recent-apps preview is hidden.
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The redirect does not return early, so the presenter is still bound and the info request
        // is still sent with whatever username is stored.
        if(TextUtils.isEmpty(SPUtils.getStringValue("token"))){
            startActivity(Intent(context, LoginActivity::class.java))
        }
        presenter.setVM(this, MeModel())
       presenter.getUserInfo(SPUtils.getStringValue(Constants.LOGING_USERNAME))
        initClick()
    }
    fun initClick(){
        //设置
        tv_name.setOnClickListener {
            // The token is read on each click, so a login finished after the view was built takes
            // effect without rebuilding the view; only the contact row skips this check.
            if(TextUtils.isEmpty(SPUtils.getStringValue("token"))){
                startActivity(Intent(context, LoginActivity::class.java))
            }else{
                startActivity(Intent(context, SettingActivity::class.java))
            }
        }
        rl_task.setOnClickListener {
            if(TextUtils.isEmpty(SPUtils.getStringValue("token"))){
                startActivity(Intent(context, LoginActivity::class.java))
            }else {
                startActivity(Intent(context, AwardActivity::class.java))
            }
        }
        //赚钱任务
        rl_mall.setOnClickListener {
            if(TextUtils.isEmpty(SPUtils.getStringValue("token"))){
                startActivity(Intent(context, LoginActivity::class.java))
            }else {
                startActivity(Intent(context, TaskActivity::class.java))
            }
        }
        //兑换记录
        rl_record.setOnClickListener {
            if(TextUtils.isEmpty(SPUtils.getStringValue("token"))){
                startActivity(Intent(context, LoginActivity::class.java))
            }else {
                startActivity(Intent(context, ShopActivity::class.java))
            }
        }
        //联系我们
        rl_contact.setOnClickListener {
            startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    /**
     * Left empty; the first info request is made from onViewCreated instead.
     */
    override fun initRequest() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(messageEvent: MessageEvent) {
        // Status codes are compared as strings; any code other than "0" and "3" is ignored.
        if (messageEvent.statusCode=="0"){
            presenter.getUserInfo(SPUtils.getStringValue(Constants.LOGING_USERNAME))
        }
        if (messageEvent.statusCode=="3"){
            tv_name.text="用户名"
            tv_jifen.text=""
        }
    }
}
