/*
 * Wraps a CountDownTimer that ticks once per second and forwards each tick, as whole seconds left,
 * and the finish to an optional listener. The timer is created in init; onStop cancels it and
 * drops the reference, so calling onStart afterwards does nothing.
 */
package com.example.Utils

import android.os.CountDownTimer

class DownTimeUtils(second:Int){
    private var countDownTimer:CountDownTimer?=null;
    private var countDownTime=0;
    private var listener:CountDownTimerListener?=null;
    init {
        countDownTime=second*1000
        getTimer()
    }

    private fun getTimer(){
        countDownTimer= object :CountDownTimer(countDownTime.toLong(),1000){
            override fun onFinish() {
                if (listener!=null)
                    listener!!.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (listener!=null)
                    // Integer division floors, so 9,500 ms left reports 9.
                    listener!!.onTick(millisUntilFinished/1000)
            }

        }
    }
    fun onStart(){
        countDownTimer?.start()
    }

    fun onStop(){
        countDownTimer?.cancel()
        countDownTimer=null
    }
    fun setCountDownTimerListener(listener:CountDownTimerListener){
        this.listener=listener
    }


    interface CountDownTimerListener {
        //返回倒计时的时间
        fun onTick(second: Long)

        //实现具体的操作
        fun onFinish()
    }
}
