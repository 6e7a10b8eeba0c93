/*
 * Robolectric tests that call presenters directly, with a Recorder as their view. Every callback
 * the Recorder or a lambda receives is appended to results. next waits until that list is
 * non-empty and removes the oldest entry, so each assertion consumes answers in the order they
 * arrived. The last test takes the data service offline with goOffline, and restores both it and
 * the thread's uncaught-exception handler in finally.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.BaseView.MVP.Contact.HomeContact;
import com.example.BaseView.MVP.Contact.MeContact;
import com.example.BaseView.MVP.Contact.SplashContact;
import com.example.BaseView.MVP.Mode.HomeModel;
import com.example.BaseView.MVP.Mode.MeModel;
import com.example.BaseView.MVP.Mode.SplashModel;
import com.example.BaseView.MVP.Presenter.HomePresenter;
import com.example.BaseView.MVP.Presenter.InfoPresenter;
import com.example.BaseView.MVP.Presenter.SplashPresenter;
import com.example.BaseView.MVP.Presenter.THomePresenter;
import com.example.BaseView.MVP.Presenter.TTokenPrestener;
import com.example.Utils.SPUtils;
import com.example.bean.MessageEvent;
import com.example.bean.Request.AdConfig;
import com.example.bean.Request.AdReq;
import com.example.bean.Request.App;
import com.example.bean.Request.Device;
import com.example.bean.Request.Media;
import com.example.bean.Request.NetWork;
import com.example.bean.Request.NewsDetailRequest;
import com.example.bean.Request.NewsReqData;
import com.example.bean.Request.OsVersion;
import com.example.bean.Request.PageInfo;
import com.example.bean.Request.Size;
import com.example.bean.Request.Styles;
import com.example.bean.Request.TokenReqData;
import com.example.bean.Request.screen_size;
import com.example.bean.Response.BannerRespone;
import com.example.bean.Response.BaseResponse;
import com.example.bean.Response.InfoResponse;
import com.example.bean.Response.ResultRespone;
import com.example.bean.Response.SdkListData;
import com.example.bean.Response.TaskRespone;
import com.example.bean.Response.THomeRespone;
import com.example.network.DataService;
import com.example.yuxinhua.adproject.activity.AboutActivity;

import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The presenters no screen uses yet, each with the view a caller hands in, against the backend stand-in. */
public class PresentersTest extends AppTest {
    /**
     * results is filled by Recorder and the lambdas alike. A test must consume each result it
     * triggers, or a later next() returns an earlier answer.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Recorder implements all three view contracts, so one instance fits any of these presenters'
     * setVM, and it only records what it is handed.
     */
    private class Recorder implements HomeContact.View, MeContact.View, SplashContact.View {
        @Override public void onSuccess(BaseResponse msg) { results.add(msg); }
        @Override public void onFailure(String msg) { results.add(msg); }
        @Override public void onTaskSuccess(TaskRespone taskResponce) { results.add(taskResponce); }
        @Override public void returnResultInfo(ResultRespone resultRespone) { results.add(resultRespone); }
    }

    /**
     * Runs before each test: an About screen is started, then the account is signed in, so every
     * presenter call below is made signed in.
     */
    @Before
    public void signedIn() throws Exception {
        start(AboutActivity.class);
        signIn("13400000011", "secret11");
    }

    private Object next() {
        idleUntil("a result", () -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void homePresenterAndReadIncome() {
        HomePresenter home = new HomePresenter();
        home.setVM(new Recorder(), new HomeModel());
        home.getBannerInfo();
        assertEquals("新手福利", ((BannerRespone) next()).getQueryBalanceDTO().get(0).getName());
        home.getTaskInfo();
        assertEquals("阅读新闻", ((TaskRespone) next()).getQueryAvailableTaskDTO().getProductName());
        // The order placed here lets the first getReadIncome for order-11 pay 1 point. The second
        // call for the same order is refused with a toast and never calls its lambda, so results
        // stays empty.
        home.putTaskRequest("order-11", "1");
        assertEquals("阅读新闻", ((ResultRespone) next()).getName());

        new THomePresenter().getReadIncome("order-11", "1", message -> {
            results.add(message);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("恭喜获得1积分", next());
        new THomePresenter().getReadIncome("order-11", "1", message -> {
            results.add(message);
            return kotlin.Unit.INSTANCE;
        });
        waitForToast("奖励已领取");
        assertEquals(Collections.emptyList(), results);
    }

    @Test
    public void infoPresenterAndNewsToken() {
        InfoPresenter info = new InfoPresenter();
        info.setVM(new Recorder(), new MeModel());
        info.getUserInfo("13400000011");
        assertEquals("13400000011", ((InfoResponse) next()).getUserName());

        // t_token is emptied first, so the wait proves getTTokenInfo stored a new one.
        SPUtils.INSTANCE.setStringValue("t_token", "");
        new TTokenPrestener().getTTokenInfo();
        idleUntil("news token", () -> !SPUtils.INSTANCE.getStringValue("t_token").isEmpty());
    }

    @Test
    public void splashPresenterGetsTokenAdAndTask() throws Exception {
        SplashPresenter splash = new SplashPresenter();
        splash.setVM(new Recorder(), new SplashModel());
        splash.getHomeNewsInfo(info -> {
            results.add(info.getToken());
            return kotlin.Unit.INSTANCE;
        });
        // The token from getHomeNewsInfo feeds the detail request. The request with the unknown
        // token instead reaches the error lambda with the failure message.
        String token = (String) next();
        AdReq ad = new AdReq(new AdConfig(1, 0, new Size("1280", "720")), new Styles(0, 1, null),
                new Device("brand", new ArrayList<>(), "model", 1, new OsVersion("0", "9", "0", "0"), 2, new screen_size("1280", "720"), "1"),
                new Media(new App()), new NetWork("", "1"));
        splash.getHomeDetailInfo(new NewsDetailRequest(new NewsReqData(0, "", new PageInfo(0, 0)), new TokenReqData(token), ad),
                data -> { results.add(data); return kotlin.Unit.INSTANCE; },
                error -> { results.add(error); return kotlin.Unit.INSTANCE; });
        THomeRespone news = (THomeRespone) next();
        assertEquals(0, news.getNewsAdDetails().size());
        // writeObject throws if any object reachable from the response is not serializable, so
        // this line checks the whole response graph.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(news);
        assertFalse(news.getResponse().getAds().get(0).getNative_material().getClick_monitor_url().isEmpty());
        splash.getHomeDetailInfo(new NewsDetailRequest(new NewsReqData(0, "", new PageInfo(0, 0)), new TokenReqData("unknown"), ad),
                data -> { results.add(data); return kotlin.Unit.INSTANCE; },
                error -> { results.add(error); return kotlin.Unit.INSTANCE; });
        assertEquals("请求数据失败", next());

        splash.getVedioData("adid", "imei", "mac", "2", "imsi", "1", "ua", "720", "1280", "brand", "model");
        assertEquals("http://www.app-backend.example/img/ad.png", ((SdkListData) next()).getImage_urls().get(0));
        splash.putTaskRequest("order-12", "1");
        assertEquals("阅读新闻", ((ResultRespone) next()).getName());
    }

    /** With no network every call fails: each presenter reports it or lets it pass, none crashes the app. */
    @Test
    public void failedRequestsReachTheirErrorPathsWithoutCrashing() {
        // goOffline returns the live service so that finally can put it back.
        DataService online = goOffline();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler are collected instead of ending the
        // run, so the last check can require that there are none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            new THomePresenter().getHomeNewsInfo(info -> kotlin.Unit.INSTANCE);
            // Two news requests run back to back, and the second one's loading dialog must be
            // showing. After both fail, neither loading dialog may remain open.
            Dialog first = ShadowDialog.getLatestDialog();
            new THomePresenter().getHomeNewsInfo(info -> kotlin.Unit.INSTANCE);
            Dialog second = ShadowDialog.getLatestDialog();
            assertTrue(second.isShowing());
            // The wait ends once the default EventBus has no MessageEvent subscriber left, which
            // the assertions after it treat as both requests having finished.
            idleUntil("both failures", () -> !EventBus.getDefault().hasSubscriberForEvent(MessageEvent.class));
            assertEquals("请求数据失败", latestToast());
            assertFalse("no loading dialog is left", first.isShowing() || second.isShowing());

            // These calls give the Recorder nothing. Only the splash request's failure reaches it,
            // and the 300 ms idle lets late errors surface before crashes is checked.
            new THomePresenter().getNewItemData(data -> kotlin.Unit.INSTANCE);
            new TTokenPrestener().getTTokenInfo();
            SplashPresenter splash = new SplashPresenter();
            splash.setVM(new Recorder(), new SplashModel());
            splash.getVedioData("adid", "imei", "mac", "2", "imsi", "1", "ua", "720", "1280", "brand", "model");
            assertEquals("请求数据失败", next());
            idle(300);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            goOnline(online);
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
