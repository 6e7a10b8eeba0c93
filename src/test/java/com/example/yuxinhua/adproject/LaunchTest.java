/*
 * Robolectric tests of what the app does at launch: the signature check refusing both the test
 * build's certificate and a substituted one, the main screen's four tabs with their status-bar
 * styling, and leaving the app by pressing back twice. Each test gets its activity from the
 * inherited start helper. It then reads state back through views, the window's decor view and
 * Robolectric shadows.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.fragment.NewHomeFragment;
import com.example.yuxinhua.adproject.utils.AppCheckSignUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class LaunchTest extends AppTest {

    @Test
    public void signatureCheckRefusesThisBuildAndForeignCertificates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The expected signature comes from a string resource, so the first check compares it with
        // the certificate the test package carries, and that check must fail.
        String expected = app.getString(R.string.sing_name);
        assertFalse(new AppCheckSignUtils(app, expected).check());

        // Reinstalling the package through the shadow package manager with a four-byte certificate
        // gives the second check a signature that cannot match the resource either.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).installPackage(info);
        assertFalse(new AppCheckSignUtils(app, expected).check());
    }

    @Test
    public void mainActivityShowsFourTabsWithHomeSelected() {
        MainActivity main = start(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        assertEquals(Arrays.asList("首页", "兑换", "任务", "我的"), texts(tabs));
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NewHomeFragment);
        // The light-status-bar flag makes the system draw dark icons, so it must be set on the
        // home tab and cleared once the last tab is chosen.
        int homeBar = main.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue("dark status bar icons on the home tab", (homeBar & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        ((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
        // Checking the radio button starts the tab switch, and idling 200 ms lets the selection
        // and the window flags settle before they are read.
        idle(200);
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        int meBar = main.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals("light status bar icons on the me tab", 0, meBar & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void backTwiceLeavesMainActivity() {
        MainActivity main = start(MainActivity.class);
        // The first back press only shows the exit hint and keeps the activity open; a second
        // press right after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
