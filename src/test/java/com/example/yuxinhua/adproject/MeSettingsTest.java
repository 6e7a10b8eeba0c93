/*
 * Robolectric tests of the me tab, the settings screen, the profile edit form and the context
 * BaseActivity hands out. They drive screens through clicks and MessageEvent posts on the default
 * EventBus. They then check the token stored in SPUtils, the next started activity and the texts
 * shown. Event "0" makes the me tab reload from the server, and event "3" resets it to its
 * signed-out texts.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.BaseView.BaseActivity;
import com.example.Utils.SPUtils;
import com.example.bean.MessageEvent;
import com.example.bean.Request.BaseRequest;
import com.example.network.Network;
import com.example.yuxinhua.adproject.activity.AboutActivity;
import com.example.yuxinhua.adproject.activity.AwardActivity;
import com.example.yuxinhua.adproject.activity.ChangeDataActivity;
import com.example.yuxinhua.adproject.activity.ContactActivity;
import com.example.yuxinhua.adproject.activity.LoginActivity;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.activity.SettingActivity;
import com.example.yuxinhua.adproject.activity.ShopActivity;
import com.example.yuxinhua.adproject.activity.TaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MeSettingsTest extends AppTest {

    /**
     * openMeTab starts MainActivity and checks the fourth tab, idling 100 ms so the tab's fragment
     * is showing before its views are read.
     */
    private MainActivity openMeTab() {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
        idle(100);
        return main;
    }

    /**
     * next returns the class of the oldest start not yet taken, so each call must follow the click
     * that caused it.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meTabSendsToLoginWithoutToken() {
        SPUtils.INSTANCE.setStringValue("token", "");
        MainActivity main = openMeTab();
        // Without a token the me tab itself sends the user to login; the idle gives that start
        // time to happen.
        idle(300);
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void meTabShowsNameAndCreditAndOpensItsScreens() throws Exception {
        signIn("13600000004", "secret4");
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.tv_name);
        TextView credit = main.findViewById(R.id.tv_jifen);
        idleUntil("user info", () -> name.getText().toString().equals("13600000004"));
        assertEquals("0", credit.getText().toString());

        // A server sign-in credits 10 points, so the reload triggered by event "0" moves the
        // credit from 0 to 10.
        Network.getInstace().getSignInfo(new BaseRequest()).toBlocking().first();
        EventBus.getDefault().post(new MessageEvent("0"));
        idleUntil("reloaded credit", () -> credit.getText().toString().equals("10"));

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], and the
        // name itself opens settings.
        int[] rows = {R.id.tv_name, R.id.rl_task, R.id.rl_mall, R.id.rl_record, R.id.rl_contact};
        Class<?>[] screens = {SettingActivity.class, AwardActivity.class, TaskActivity.class, ShopActivity.class, ContactActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(main));
        }

        // Event "3" puts back the placeholder name and an empty credit.
        EventBus.getDefault().post(new MessageEvent("3"));
        idle(100);
        assertEquals("用户名", name.getText().toString());
        assertEquals("", credit.getText().toString());
    }

    @Test
    public void tokenExpiryClearsTokenOpensLoginAndResetsPanels() throws Exception {
        signIn("13600000005", "secret5");
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.tv_name);
        idleUntil("user info", () -> name.getText().toString().equals("13600000005"));
        shadowOf(main).clearNextStartedActivities();

        // Logging out on the server makes the stored token stale. The reload then clears it
        // locally, resets the name and opens login.
        Network.getInstace().getLoginoutRequire(new BaseRequest()).toBlocking().first();
        EventBus.getDefault().post(new MessageEvent("0"));
        idleUntil("login after expiry", () -> name.getText().toString().equals("用户名"));
        assertEquals("", SPUtils.INSTANCE.getStringValue("token"));
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void settingsLogsOutOnlyWithATokenAndReturnsToLogin() throws Exception {
        SPUtils.INSTANCE.setStringValue("token", "");
        SettingActivity signedOut = start(SettingActivity.class);
        // With no token the logout row is hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.out_login).getVisibility());

        signIn("13600000006", "secret6");
        String token = SPUtils.INSTANCE.getStringValue("token");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.common_center_title)).getText().toString());
        settings.findViewById(R.id.out_login).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录", shadowOf(confirm).getTitle().toString());
        // Confirming clears the token, opens login and finishes settings. The old token is then
        // put back to show that the server answers it with code 1001000.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("logout", settings::isFinishing);
        assertEquals("", SPUtils.INSTANCE.getStringValue("token"));
        assertEquals(LoginActivity.class.getName(), next(settings));

        SPUtils.INSTANCE.setStringValue("token", token);
        assertEquals("the server dropped the token", "1001000",
                Network.getInstace().getUserInfo(new com.example.bean.Request.InfoRequest("13600000006")).toBlocking().first().getCode());

        settings.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.rl_change_data).performClick();
        assertEquals(ChangeDataActivity.class.getName(), next(settings));
    }

    @Test
    public void changeDataChecksEachFieldInTurn() {
        ChangeDataActivity change = start(ChangeDataActivity.class);
        int[] fields = {R.id.et_niceName, R.id.et_sex, R.id.et_birthday, R.id.et_phone, R.id.et_zfb_account};
        String[] messages = {"昵称不能为空", "性别不能为空", "生日不能为空", "手机号码不能为空", "支付宝不能为空"};
        // Each click reports the first field still empty, and the loop then fills that field. So
        // the five messages come in field order, and the sixth click succeeds and closes the
        // screen.
        for (int i = 0; i < fields.length; i++) {
            change.findViewById(R.id.btn_comfit).performClick();
            assertEquals(messages[i], latestToast());
            ((EditText) change.findViewById(fields[i])).setText("x");
        }
        change.findViewById(R.id.btn_comfit).performClick();
        assertEquals("修改成功", latestToast());
        assertTrue(change.isFinishing());

        AboutActivity about = start(AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.common_center_title)).getText().toString());
        about.findViewById(R.id.left_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aClosedScreenHandsTheContextBack() {
        // Both screens are set up and paused, then About is resumed and Settings destroyed.
        // getContext must still give About, and once About is destroyed it falls back to the
        // application.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup().pause();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup().pause();
        about.resume();
        settings.stop().destroy();
        assertSame(about.get(), BaseActivity.getContext());
        about.pause().stop().destroy();
        assertSame(RuntimeEnvironment.getApplication(), BaseActivity.getContext());
    }
}
