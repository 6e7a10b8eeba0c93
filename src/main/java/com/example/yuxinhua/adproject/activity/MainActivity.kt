/*
 * Hosts four bottom tabs, where each RadioButton in rg_main maps by index to one fragment in list.
 * A tab change calls changeCurrentState for the status bar and selected flags, and
 * setCurrentFragment to show that fragment and hide the others. onCreate registers with EventBus,
 * binds the presenter to a MainActivtyModel, builds the tabs and fragments, shows tab 0, and then
 * requests an upgrade check whose result arrives in onSuccess. EventBus codes "1" and "3" either
 * return to the first fragment or clear the token and open LoginActivity.
 */
package com.example.yuxinhua.adproject.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.RadioGroup

import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.MainActivityContact
import com.example.BaseView.MVP.Mode.MainActivtyModel
import com.example.BaseView.MVP.Presenter.MainActivityPresenter
import com.example.Utils.SPUtils
import com.example.Utils.StatusBarUtil
import com.example.Utils.ToastUtils
import com.example.bean.MessageEvent
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.MainUpdataResponse
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.dialog.UpdataDialog
import com.example.yuxinhua.adproject.fragment.ExchangeFragment
import com.example.yuxinhua.adproject.fragment.MeFragment
import com.example.yuxinhua.adproject.fragment.NewHomeFragment
import com.example.yuxinhua.adproject.fragment.TaskFragment

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_main_2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), MainActivityContact.View {

    override fun isExitKey(): Boolean {
        return true
    }

    /**
     * Index 0..3 follows the tab order rb_1..rb_4. The list is filled by initFragment before the
     * first setCurrentFragment call.
     */
    private val list = ArrayList<Fragment>()
    /**
     * Created on first access, which is the setVM call in onCreate.
     */
    private val presenter by lazy {
        MainActivityPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_2)
        EventBus.getDefault().register(this)
        presenter.setVM(this, MainActivtyModel())
        init()
        // Has to run before setCurrentFragment(0), because an empty list would show nothing.
        initFragment()
        setCurrentFragment(0)
        changeCurrentState(0)
        presenter.getAppUpgrate()
    }


    private fun init() {
        // The string array needs at least four entries, or get(3) throws.
        val array = this@MainActivity.getResources().getStringArray(R.array.main_bottom_buttom_name)
        rb_1.setText(array.get(0))
        rb_2.setText(array.get(1))
        rb_3.setText(array.get(2))
        rb_4.setText(array.get(3))
        rg_main.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_1 -> {
                        changeCurrentState(0)
                        setCurrentFragment(0)
                    }

                    R.id.rb_2 -> {
                        changeCurrentState(1)
                        setCurrentFragment(1)
                    }

                    R.id.rb_3 -> {
                        changeCurrentState(2)
                        setCurrentFragment(2)
                    }
                    R.id.rb_4 -> {
                        changeCurrentState(3)
                        setCurrentFragment(3)
                    }

                }
            }
        })

    }

    /**
     * Index 3 gets a non-immersive status bar and every other index an immersive one. Only the
     * child at index is marked selected, so index 2 clears children 0, 1 and 3.
     */
    private fun changeCurrentState(index: Int) {
        if (index == 3) {
            StatusBarUtil.setImmersiveStatusBar(this, false) //沉浸式状态栏以及自动适应设计
        } else {
            StatusBarUtil.setImmersiveStatusBar(this, true) //沉浸式状态栏以及自动适应设计
        }
        for (i in 0 until rg_main.childCount) {
            if (i == index) {
                rg_main.getChildAt(i).isSelected = true
            } else {
                rg_main.getChildAt(i).isSelected = false
            }
        }
    }

    private fun initFragment() {

        list.add(NewHomeFragment())
        list.add(ExchangeFragment.getInstance())
        list.add(TaskFragment.getInstance())
        list.add(MeFragment.instance)
    }

    /**
     * Uses one transaction: the target is added to R.id.content on first use and then shown, while
     * other already-added fragments are hidden and never-added ones are skipped, so each fragment
     * keeps its view state. commitAllowingStateLoss avoids an exception if this runs after
     * onSaveInstanceState.
     */
    private fun setCurrentFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until list.size) {
            val addFragment = list[i]
            if (i == position) {
                if (!addFragment.isAdded) {//隐藏当前的fragment，add下一个到Activity中
                    transaction.add(R.id.content, addFragment)
                }
                transaction.show(addFragment)
            } else if (addFragment.isAdded) {
                transaction.hide(addFragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onFailure(msg: String) {
        ToastUtils.setToast(this, msg)
    }

    override fun onSuccess(msg: BaseResponse) {
        val mainUpdataResponse = msg as MainUpdataResponse
        // Any value other than "2", including null, shows the upgrade dialog.
        if (mainUpdataResponse.isUpgrate != "2") {
            UpdataDialog(this, mainUpdataResponse).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: MessageEvent) {
        // Code "1" unchecks rb_3 and switches to fragment 0 directly, not through the RadioGroup
        // listener. Code "3" empties the token and opens LoginActivity without finishing this
        // activity. The "0" that LoginActivity posts matches neither branch.
        if (messageEvent.statusCode == "1") {
            rb_3.isChecked = false
            setCurrentFragment(0)
            changeCurrentState(0)
        } else if (messageEvent.statusCode == "3") {
            SPUtils.setStringValue("token", "")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    /**
     * Pairs with the register call in onCreate so the bus stops holding this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
