/*
 * Tests the upgrade dialog in three cases. The first is what the start screen shows for the
 * backend's upgrade answer. The second is that back dismisses an optional update but not a forced
 * one. The third is the download path from confirm, through the storage permission and
 * FileDownloader's service, to the installer intent. The test plays the host's part itself,
 * granting the permission and binding the download service, because Robolectric runs no separate
 * process.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.Utils.FileUtils;
import com.example.bean.Response.MainUpdataResponse;
import com.example.yuxinhua.adproject.activity.AboutActivity;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.dialog.UpdataDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class UpgradeTest extends AppTest {

    private UpdataDialog updateDialog() {
        // The dialog appears only after the start screen's upgrade request returns, so the main
        // looper is idled until one is shown.
        idleUntil("update dialog", () -> shownDialog(UpdataDialog.class) != null);
        return shownDialog(UpdataDialog.class);
    }

    @Test
    public void startShowsTheServersChangesUnlessUpToDate() {
        MainActivity main = start(MainActivity.class);
        UpdataDialog dialog = updateDialog();
        // The backend answers "0" below its minimum version, "1" below its newest and "2"
        // otherwise. So "1" means the app's version lies between the two.
        assertEquals("1", dialog.getMainUpdataResponse().isUpgrate());
        assertEquals(Arrays.asList("新增任务中心签到奖励", "优化新闻列表加载速度", "修复已知问题"),
                texts(dialog.findViewById(R.id.updata_rv)));
        // An optional update lets back dismiss the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        // An up-to-date answer ("2") must not show a new dialog, so the dismissed dialog is still
        // the latest one found.
        main.onSuccess(new MainUpdataResponse("2", "", Arrays.asList("x")));
        assertEquals(dialog, shownDialog(UpdataDialog.class));
    }

    @Test
    public void forcedUpdateIgnoresBack() {
        AboutActivity activity = start(AboutActivity.class);
        // State "0" is a forced update: back leaves the dialog showing, and the close button still
        // dismisses it.
        UpdataDialog dialog = new UpdataDialog(activity, new MainUpdataResponse("0", "", Arrays.asList("必须更新")));
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updata_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAsksForStorageThenDownloadsTheApkAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class);
        UpdataDialog dialog = updateDialog();
        // Without storage permission, the first confirm only asks for the permission and shows a
        // toast.
        dialog.findViewById(R.id.tv_updata_comfit).performClick();
        assertEquals("请允许权限进行下载安装", latestToast());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Clears the activities started so far, so the polling below finds only the installer
        // intent.
        shadowOf(main).clearNextStartedActivities();

        // the host's part: the user grants the permission, and Android binds FileDownloader's service
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no other process, so the service is built here and its binder is
        // handed to bindService for that component.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));

        // A fresh dialog on the same answer repeats the confirm, now that the permission is held.
        UpdataDialog again = new UpdataDialog(main, dialog.getMainUpdataResponse());
        again.show();
        again.findViewById(R.id.tv_updata_comfit).performClick();
        idleUntil("progress dialog", () -> shownDialog(ProgressDialog.class) != null);
        Intent install = null;
        // Polls for up to 15 s of wall time, idling 20 ms each round. If no intent arrives,
        // install stays null and the next line throws.
        for (long end = System.currentTimeMillis() + 15_000; install == null && System.currentTimeMillis() < end; idle(20)) {
            install = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK's URI comes through the FileProvider with this authority.
        assertEquals("com.asuper.uloan.fileProvider", install.getData().getAuthority());
        // The download must leave a non-empty file at the path FileUtils returns, and the progress
        // dialog must end at 100.
        File apk = FileUtils.Companion.getDir();
        assertTrue(apk.isFile() && apk.length() > 0);
        assertEquals(100, shownDialog(ProgressDialog.class).getProgress());
    }
}
