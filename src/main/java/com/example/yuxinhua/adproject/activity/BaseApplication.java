/*
 * Keeps the application in a static field so getAppContext works anywhere, and sets up
 * FileDownloader at process start; before onCreate the context is null.
 */
package com.example.yuxinhua.adproject.activity;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public class BaseApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        //下载组件初始化
        FileDownloader.setup(this);
    }
}
