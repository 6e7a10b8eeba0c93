/*
 * Shows an inflated layout in a centred, non-focusable overlay window; setView must precede
 * setText and show, a positive duration schedules removal on the main looper, and a tap removes
 * the window at once.
 */
package com.hjq.xtoast;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Stand-in for the XToast library (see README): shows a layout in an overlay window for the given
 * time; a tap on it closes it at once.
 */
public class XToast<X extends XToast<?>> {
    private final Application application;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private int duration;
    private boolean showing;

    public XToast(Application application) {
        this.application = application;
        windowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    @SuppressWarnings("unchecked")
    public X setView(int layoutId) {
        view = LayoutInflater.from(application).inflate(layoutId, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setDuration(int millis) {
        duration = millis;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setText(int viewId, CharSequence text) {
        ((TextView) view.findViewById(viewId)).setText(text);
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setAnimStyle(int style) {
        params.windowAnimations = style;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X show() {
        if (!showing) {
            windowManager.addView(view, params);
            showing = true;
        }
        if (duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, duration);
        }
        return (X) this;
    }

    private void cancel() {
        if (showing) {
            windowManager.removeViewImmediate(view);
            showing = false;
        }
    }
}
