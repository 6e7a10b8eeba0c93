/*
 * Robolectric tests of the login screen. They cover the field checks, the password visibility
 * toggle, wrong and right credentials sent to the server, the no-network dialog that leads to the
 * system settings, and the agreement, register and reset links. Login state is read back through
 * SPUtils, where a successful login fills the "token" and "loging_name" keys. Started screens are
 * read through the activity's shadow.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Utils.SPUtils;
import com.example.yuxinhua.adproject.activity.LoginActivity;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.activity.RegisterActivity;
import com.example.yuxinhua.adproject.activity.ResetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTest {

    @Test
    public void loginChecksFieldsThenSignsInOrShowsTheServerMessage() throws Exception {
        // signIn runs before the token is emptied, so the screen below opens signed out while the
        // password secret1 still works, as the last click shows.
        signIn("13800000001", "secret1");
        SPUtils.INSTANCE.setStringValue("token", "");
        LoginActivity login = start(LoginActivity.class);
        EditText username = login.findViewById(R.id.login_et_username);
        EditText password = login.findViewById(R.id.login_et_password);
        username.setText("");
        password.setText("");
        // With both fields empty the username message comes first. Once a username is set, the
        // same click reports the empty password, so the checks run in that order.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", latestToast());
        username.setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", latestToast());

        CheckBox visible = login.findViewById(R.id.ckb_visible_switch);
        // Checked shows the password in clear through HideReturnsTransformationMethod; unchecked
        // masks it again with PasswordTransformationMethod.
        visible.setChecked(true);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        visible.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A refused login shows the server's message as a toast and must leave the stored token
        // empty.
        waitForToast("用户名或密码错误");
        assertEquals("", SPUtils.INSTANCE.getStringValue("token"));

        password.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // On success the activity finishes itself, so isFinishing is the sign that the
        // asynchronous login has come back and the stored values can be checked.
        idleUntil("login", login::isFinishing);
        assertFalse(SPUtils.INSTANCE.getStringValue("token").isEmpty());
        assertEquals("13800000001", SPUtils.INSTANCE.getStringValue("loging_name"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkLoginOffersTheSettings() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection, so starting it shows the
        // network settings dialog straight away.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity login = start(LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置提示", shadowOf(dialog).getTitle().toString());
        // The positive button must start an intent with Settings.ACTION_SETTINGS. Idling lets the
        // click's work run before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void agreementPopupAndLinksToRegisterAndReset() {
        LoginActivity login = start(LoginActivity.class);
        Spanned agreement = (Spanned) ((TextView) login.findViewById(R.id.tv_private)).getText();
        // The agreement text carries colour spans, and the first one must cover exactly the
        // bracketed agreement title. Clicking the text opens a dialog with that title, and its
        // positive button closes it.
        ForegroundColorSpan link = agreement.getSpans(0, agreement.length(), ForegroundColorSpan.class)[0];
        assertEquals("《用户协议》", agreement.subSequence(agreement.getSpanStart(link), agreement.getSpanEnd(link)).toString());
        login.findViewById(R.id.tv_private).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("用户协议", shadowOf(popup).getTitle().toString());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(popup.isShowing());

        // The shadow hands out started activities in order, so each link's click is checked right
        // after it is made.
        login.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_goto_password).performClick();
        assertEquals(ResetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
