package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BaseView.BaseActivity;
import com.example.Config.AppContent;
import com.example.Utils.SPUtils;
import com.example.backend.BackendServer;
import com.example.bean.Request.LoginRequest;
import com.example.bean.Request.RegisterRequest;
import com.example.network.DataService;
import com.example.network.Network;
import com.example.yuxinhua.adproject.bean.Constants;
import com.example.yuxinhua.adproject.security.Des3Util;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;

/** What the tests share: the backend stand-in, waiting for main-thread results, and closing activities. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * A device has an ANDROID_ID, which Android also answers when it is read from Settings.System;
     * Robolectric's settings start without one.
     */
    @Before
    public void setUpDevice() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle(100);
    }

    protected <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Runs main-thread work (rx results, EventBus, handler posts) until the condition holds; the
     * main looper's clock moves on with the real one, so delayed posts come due.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < deadline);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static String latestToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(String text) {
        idleUntil("toast " + text, () -> text.equals(latestToast()));
    }

    /** Registers a user with the backend and logs it in, as the app's account screens would. */
    protected static void signIn(String mobile, String password) throws Exception {
        if (BaseActivity.mContext == null) {
            BaseActivity.mContext = RuntimeEnvironment.getApplication();
        }
        String passwd = Des3Util.encode(password);
        Network.getInstace().getRegisterRequire(new RegisterRequest(mobile, passwd, passwd)).toBlocking().first();
        String token = Network.getInstace().getLoginRequire(new LoginRequest(passwd, mobile)).toBlocking().first().getData().getToken();
        SPUtils.INSTANCE.setStringValue("token", token);
        SPUtils.INSTANCE.setStringValue(Constants.Companion.getLOGING_USERNAME(), mobile);
    }

    /** The backend's answer code when the user logs in with the password, as the login screen sends it. */
    protected static String loginCode(String mobile, String password) throws Exception {
        return Network.getInstace().getLoginRequire(new LoginRequest(Des3Util.encode(password), mobile)).toBlocking().first().getCode();
    }

    /** Every TextView text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The named DataService calls (all of them when none is named) now fail as they do without a
     * network; returns the app's own service, which goOnline puts back.
     */
    protected static DataService goOffline(String... calls) {
        DataService online = Network.getInstace();
        List<String> failing = Arrays.asList(calls);
        Network.sRetrofitManager.get(AppContent.INSTANCE.getBASE_CHANGE()).dataService = (DataService) Proxy.newProxyInstance(
                DataService.class.getClassLoader(), new Class<?>[]{DataService.class},
                (proxy, method, args) -> failing.isEmpty() || failing.contains(method.getName())
                        ? Observable.error(new IOException("offline")) : method.invoke(online, args));
        return online;
    }

    protected static void goOnline(DataService online) {
        Network.sRetrofitManager.get(AppContent.INSTANCE.getBASE_CHANGE()).dataService = online;
    }

    /** The latest shown dialog of the type, or null; a request's loading dialog may show over it. */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }
}
