/*
 * Creates an account, then walks the reset screen's confirm checks in order: phone, new password,
 * repeated password, a matching repeat, then a wrong SMS code and the right one. Success must
 * finish the screen and leave only the new password able to log in. Afterwards no closed screen
 * may react to SMS events.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.yuxinhua.adproject.activity.ResetActivity;

import org.junit.Test;

public class ResetTest extends AppTest {

    @Test
    public void resetChecksFieldsAndCodeThenChangesThePassword() throws Exception {
        // The account has to exist first, because the backend refuses a reset for an unregistered
        // phone.
        signIn("13700000003", "old-secret");
        ResetActivity reset = start(ResetActivity.class);
        EditText phone = reset.findViewById(R.id.register_phone);
        EditText first = reset.findViewById(R.id.register_new_password);
        EditText second = reset.findViewById(R.id.register_sure_password);
        EditText code = reset.findViewById(R.id.register_sms_code);
        // Each click shows the toast for the first missing or bad field, so each step below only
        // has to fill the fields set so far.
        reset.findViewById(R.id.reset_confirm).performClick();
        assertEquals("请输入手机号", latestToast());
        phone.setText("13700000003");
        reset.findViewById(R.id.reset_confirm).performClick();
        assertEquals("请输入密码", latestToast());
        first.setText("new-secret");
        reset.findViewById(R.id.reset_confirm).performClick();
        assertEquals("请输入再一次输入密码", latestToast());
        second.setText("other-secret");
        reset.findViewById(R.id.reset_confirm).performClick();
        assertEquals("两次输入的密码不一致，请保持一致", latestToast());

        second.setText("new-secret");
        reset.findViewById(R.id.register_tv_code).performClick();
        waitForToast("验证码已经成功发送");
        code.setText("x");
        reset.findViewById(R.id.reset_confirm).performClick();
        waitForToast("验证码错误，请重新输入");

        // The newest SMSSDK log line holds the code just requested, and the wrong submit above
        // left that code stored.
        code.setText(RegisterTest.smsCode());
        reset.findViewById(R.id.reset_confirm).performClick();
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        assertEquals("200", loginCode("13700000003", "new-secret"));
        // The old password no longer matches, so login is refused with "400".
        assertEquals("400", loginCode("13700000003", "old-secret"));

        closeActivities();
        RegisterTest.assertNoScreenHearsTheSms("13700000003");
    }
}
