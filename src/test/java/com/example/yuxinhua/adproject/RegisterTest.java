/*
 * Drives the register screen end to end under Robolectric: the field checks shown by toast, the
 * SMS code request with its 60-second countdown on the get-code button, a wrong code and then the
 * right one, and a login against the backend with the new password. The SMS code is read back from
 * the log line SMSSDK writes under the tag "SMSSDK", so smsCode works only after a code was
 * requested, and it returns the newest one. After the screens close, a fresh code request must
 * raise no toast, which shows that no closed screen still reacts to SMS events.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.example.yuxinhua.adproject.activity.LoginActivity;
import com.example.yuxinhua.adproject.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class RegisterTest extends AppTest {

    /** The code the SMS stand-in wrote to the log in place of sending it. */
    static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // Precondition: a code was requested since the log was last cleared; otherwise the list is
        // empty and get(-1) throws. The last entry belongs to the newest request.
        String line = logs.get(logs.size() - 1).msg;
        // The code is whatever follows the last space, so a line ending in ": 0427" yields "0427".
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** Once its screens are closed, a code sent for the phone reaches none of them. */
    static void assertNoScreenHearsTheSms(String phone) {
        // The toast count is taken before the request, so only a toast raised by this request's
        // event could change the total.
        int shown = ShadowToast.shownToastCount();
        SMSSDK.getVerificationCode("86", phone);
        // Idling lets any work the SMS event posts to the main thread run before the count is read
        // again.
        idle(100);
        assertEquals("a closed screen hears no SMS events", shown, ShadowToast.shownToastCount());
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheAccount() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        assertEquals("注册", ((TextView) register.findViewById(R.id.common_center_title)).getText().toString());
        TextView getCode = register.findViewById(R.id.register_tv_code);
        // With the phone field empty, asking for a code is refused with a toast before any SMS
        // request is made.
        getCode.performClick();
        assertEquals("请入手机号", latestToast());

        EditText phone = register.findViewById(R.id.register_phone);
        EditText code = register.findViewById(R.id.register_sms_code);
        EditText password = register.findViewById(R.id.register_sure_password);
        phone.setText("13900000002");
        // With a phone but no code, confirm shows the code toast, so the code field is checked
        // before the password.
        register.findViewById(R.id.reset_confirm).performClick();
        assertEquals("请输入验证码不能为空", latestToast());

        getCode.performClick();
        waitForToast("验证码已经成功发送");
        // The button stays disabled during the 60-second countdown. Idling 61 seconds of
        // main-looper time runs every tick, so the button ends with its plain label and is
        // clickable again.
        assertFalse(getCode.isClickable());
        assertEquals("重新获取60s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The leading x makes the code surely wrong. The password toast appears while the password
        // is still empty, which shows the password is checked before the code is submitted.
        code.setText("x" + smsCode());
        register.findViewById(R.id.reset_confirm).performClick();
        assertEquals("请输入密码不能为空", latestToast());
        password.setText("secret2");
        register.findViewById(R.id.reset_confirm).performClick();
        waitForToast("输入错误");

        // The same code still works because SMSSDK drops a stored code only when a submitted code
        // matches it.
        code.setText(smsCode());
        register.findViewById(R.id.reset_confirm).performClick();
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Success finishes the screen and starts the login screen, and the new account then logs
        // in against the backend with code "200".
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("200", loginCode("13900000002", "secret2"));

        // After the screens are closed, none of their SMS handlers may react; the helper checks
        // this by comparing toast counts.
        closeActivities();
        assertNoScreenHearsTheSms("13900000002");
    }
}
