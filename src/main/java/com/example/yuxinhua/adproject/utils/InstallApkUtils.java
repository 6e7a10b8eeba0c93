/*
 * Downloads an update APK and hands it to the system package installer. upData saves the calling
 * activity in a static field, checks storage write permission, builds the progress dialog and
 * starts downFileApk. The download listener drives that dialog and calls installApk once the file
 * is complete. Because the activity and dialog are shared static state, downFileApk and installApk
 * rely on upData having run first with permission granted.
 */
package com.example.yuxinhua.adproject.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.example.Utils.FileUtils;
import com.example.Utils.ToastUtils;
import com.example.bean.Response.MainUpdataResponse;
import com.example.yuxinhua.adproject.dialog.ProgreDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class InstallApkUtils {
    private static final String MAIN_FILE_PROVIDER = "com.asuper.uloan.fileProvider";
    private static final String MAIN_FILE_ARCHIVE = "application/vnd.android.package-archive";
    private static ProgreDialog pb;
    /**
     * Set only by upData, so later callbacks use the most recent caller's activity.
     */
    private static Activity activity;
    /**
     * Request code sent with the permission prompt, so the activity can match the permission
     * result to this request.
     */
    private static int REQUESTPERMISSION = 110;

    private static void creatProgress() {
        pb = new ProgreDialog(activity).builder();
    }

    public static void upData(Activity ac, MainUpdataResponse mainUpdataResponse) {
        activity = ac;
        // Without permission no download starts, and upData must be called again after the user
        // grants it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
            ToastUtils.Companion.setToast(activity, "请允许权限进行下载安装");
        } else {
            creatProgress();
            if (!TextUtils.isEmpty(mainUpdataResponse.getUpgrateUrl())) {
                // Any isUpgrate value other than "0" makes closed true, so the dialog is dismissed
                // when the download completes.
                downFileApk(mainUpdataResponse.getUpgrateUrl(), !mainUpdataResponse.isUpgrate().equals("0"));
            }
        }
    }

    public static void downFileApk(String url, boolean closed) {
        // The file is saved in the same directory that installApk opens, and force re-download
        // fetches it again even if a copy already exists.
        FileDownloader
                .getImpl()
                .create(url)
                .setPath(FileUtils.Companion.getDir().getAbsolutePath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        pb.showDialog();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplying by 100L widens to long before dividing, so 30,000,000 of
                        // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50 without int
                        // overflow.
                        pb.setProgress((int) (soFarBytes * 100L / totalBytes));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // When isUpgrate was "0", the dialog stays on screen while the installer
                        // opens.
                        if (closed) {
                            pb.dismissDialog();
                        }
                        installApk();
                    }


                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.Companion.setToast(activity, "下载错误，请重新尝试");
                        pb.dismissDialog();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        pb.dismissDialog();
                    }
                }).start();

    }

    public static void installApk() {
        File file = new File(FileUtils.Companion.getDir().getAbsolutePath());    //存放apk文件的路径
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, MAIN_FILE_PROVIDER, file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, MAIN_FILE_ARCHIVE);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), MAIN_FILE_ARCHIVE);
        }
        activity.startActivity(intent);
    }
}
