/*
 * Base fragment whose view comes from getLayout() and which calls initRequest() once that view
 * exists. It registers with the default EventBus in onCreate and unregisters in onDestroy. Events
 * are delivered on the main thread through onEventMainThread, which subclasses override.
 */
package com.example.yuxinhua.adproject.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.bean.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 所有Fragment的基类：getLayout 提供界面，界面创建后调用 initRequest，
 * 在 onCreate 到 onDestroy 之间接收 EventBus 消息
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayout(): View

    abstract fun initRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check stops a second register call for the same instance, which
        // EventBus rejects with an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * getLayout() runs each time the view is rebuilt, so it should return a view that has no
     * parent yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = getLayout()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(messageEvent: MessageEvent) {
    }
}
