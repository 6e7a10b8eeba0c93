package com.example.BaseView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.example.Utils.StatusBarUtil;
import com.example.network.R;

/**
 * 所有Activity的基类
 */

public class BaseActivity extends AppCompatActivity {
    public Handler handler = new Handler();
    public static Context mContext;
    public static Context getContext() {
        return mContext;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状态栏
        StatusBarUtil.setImmersiveStatusBar(this,true);
        // mContext holds the most recently created or resumed activity. Network reads it through
        // getContext(), so an activity must be created before the first network call.
        mContext=this;
    }
    public Context getContent(){
        return mContext;
    }
    public long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isExitKey() && keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press more than 2000 ms after the last one only shows the hint. Presses at 0
            // ms and 1500 ms finish the activity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, getResources().getString(R.string.msg_double_click), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                mExitTime = 0;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 是否可以双击退出App，该方法默认返回false，需要开启双击退出功能的子类直接复写该方法返回true即可
     */
    protected boolean isExitKey() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed activity is not kept; calls made after it fall back to the application.
        if (mContext == this) {
            mContext = getApplicationContext();
        }
    }
}
