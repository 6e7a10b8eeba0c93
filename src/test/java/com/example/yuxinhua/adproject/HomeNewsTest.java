package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bean.Response.NewsAdDetails;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.adapter.HomeMutableAdapter;
import com.example.yuxinhua.adproject.fragment.HomeItemFragment;
import com.example.yuxinhua.adproject.fragment.NewHomeFragment;
import com.example.yuxinhua.adproject.webview.SdkWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class HomeNewsTest extends AppTest {

    private static HomeItemFragment tab(MainActivity main, String catid) {
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (catid.equals(fragment.getArguments().getString("id"))) {
                return (HomeItemFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + catid);
    }

    private static List<NewsAdDetails> pages(RecyclerView list) {
        return ((HomeMutableAdapter) list.getAdapter()).getData();
    }

    @Test
    public void homeTabShowsServerTabsAndNewsRefreshesLoadsMoreAndOpensItems() {
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.home_ty);
        idleUntil("news tabs", () -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("搞笑", tabs.getTabAt(2).getText().toString());

        View page = tab(main, "1").getView();
        RecyclerView list = page.findViewById(R.id.home_item_rv);
        idleUntil("first page", () -> pages(list).size() == 1 && list.getChildCount() > 0);
        assertEquals(10, pages(list).get(0).getTnewsDetails().size());
        RecyclerView news = (RecyclerView) list.getChildAt(0);
        assertEquals("城市公园新增夜间步道", ((TextView) news.getChildAt(0).findViewById(R.id.t_home_tv)).getText().toString());

        list.scrollBy(0, 100_000);
        idleUntil("second page", () -> pages(list).size() == 2);
        assertEquals(2, pages(list).get(1).getTnewsDetails().size());

        SwipeRefreshLayout refresh = page.findViewById(R.id.home_sr_fresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idleUntil("page one again", () -> pages(list).size() == 1);

        list.scrollToPosition(0);
        idle(100);
        ((RecyclerView) list.getChildAt(0)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SdkWebView.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.app-backend.example/news/1-2.html", open.getStringExtra("url"));
        assertEquals("城市日报", open.getStringExtra("source"));
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsAgain() {
        MainActivity main = start(MainActivity.class);
        Fragment unknownTab = HomeItemFragment.Companion.instance("99");
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, unknownTab).commitNow();
        waitForToast("请求数据失败");
        ViewGroup status = (ViewGroup) unknownTab.getView();
        View retry = null;
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                retry = child;
            }
        }
        assertEquals("加载失败，点击重试", ((TextView) retry).getText().toString());
        int shown = ShadowToast.shownToastCount();
        retry.performClick();
        idleUntil("a second load", () -> ShadowToast.shownToastCount() > shown);
        assertTrue(retry.isShown());
    }
}
