/*
 * Two toast helpers. MakeText builds an instance that takes the system Toast's view for the given
 * text. It also prepares WindowManager layout params for showing that view as a non-focusable,
 * non-touchable window near the bottom of the screen. The static show() is separate from any
 * instance: it displays a 5 s XToast with the loading layout and its message text set.
 */
package com.example.yuxinhua.adproject.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.yuxinhua.adproject.R;
import com.example.yuxinhua.adproject.activity.BaseApplication;
import com.hjq.xtoast.XToast;

import java.util.Timer;

public class MyToast {
    private Timer mTimer;
    private View mToastView;
    private boolean mIsShow;
    private boolean mShowTime;
    private WindowManager mWdm;
    private WindowManager.LayoutParams mParams;

    private MyToast(Context context, String text, boolean showTime) {
        mShowTime = showTime;
        mIsShow = false;
        // The application context is used instead of the passed context, so the window service and
        // toast view are not tied to an activity.
        Context appContext = BaseApplication.getAppContext();
        mWdm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mToastView = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).getView();
        mTimer = new Timer();
        setParams();
    }

    public static MyToast MakeText(Context context, String text, boolean showTime) {
        return new MyToast(context, text, showTime);
    }

    private void setParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.style.anim_view;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // NOT_FOCUSABLE and NOT_TOUCHABLE let input pass through to the windows underneath;
        // KEEP_SCREEN_ON keeps the display on while the window is shown.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // With BOTTOM gravity, y is measured upward from the bottom edge, so the view sits 200 px
        // above it.
        mParams.y = 200;
    }

    public static void show() {
        // The cast requires BaseApplication.getAppContext() to return the Application object
        // itself.
        new XToast<>((Application) BaseApplication.getAppContext())
                .setView(R.layout.layout_loading_view)
                .setDuration(5000)
                .setText(android.R.id.message, "点我消失")
                .setAnimStyle(android.R.style.Animation_Translucent)
                .show();
    }
}
