/*
 * Robolectric tests of the home news screen in MainActivity against the test backend. Tabs arrive
 * from the server, and each HomeItemFragment loads pages of news into a RecyclerView whose adapter
 * holds one NewsAdDetails per loaded page, each with its own inner list of items. The tests cover
 * paging by scrolling, pull-to-refresh, opening an item in SdkWebView, failure with a retry view,
 * and a failed later page that keeps the list. Results arrive on the main thread, so each step
 * waits with idleUntil.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bean.Response.NewsAdDetails;
import com.example.bean.Response.TNewsInfo;
import com.example.network.DataService;
import com.example.yuxinhua.adproject.activity.AboutActivity;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.adapter.HomeMutableAdapter;
import com.example.yuxinhua.adproject.adapter.THomeItemAdapter;
import com.example.yuxinhua.adproject.fragment.HomeItemFragment;
import com.example.yuxinhua.adproject.fragment.NewHomeFragment;
import com.example.yuxinhua.adproject.webview.SdkWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeNewsTest extends AppTest {

    /**
     * Finds the child fragment whose "id" argument equals the tab's catid, and fails the test if
     * there is none.
     */
    private static HomeItemFragment tab(MainActivity main, String catid) {
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (catid.equals(fragment.getArguments().getString("id"))) {
                return (HomeItemFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + catid);
    }

    /**
     * The adapter's data has one entry per loaded page, so its size is the number of pages loaded.
     */
    private static List<NewsAdDetails> pages(RecyclerView list) {
        return ((HomeMutableAdapter) list.getAdapter()).getData();
    }

    @Test
    public void homeTabShowsServerTabsAndNewsRefreshesLoadsMoreAndOpensItems() {
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.home_ty);
        // The backend returns three tabs.
        idleUntil("news tabs", () -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("搞笑", tabs.getTabAt(2).getText().toString());

        View page = tab(main, "1").getView();
        RecyclerView list = page.findViewById(R.id.home_item_rv);
        idleUntil("first page", () -> pages(list).size() == 1 && list.getChildCount() > 0);
        // A first page holds 10 news items.
        assertEquals(10, pages(list).get(0).getTnewsDetails().size());
        RecyclerView news = (RecyclerView) list.getChildAt(0);
        assertEquals("城市公园新增夜间步道", ((TextView) news.getChildAt(0).findViewById(R.id.t_home_tv)).getText().toString());

        // Scrolling far past the end triggers loading the next page.
        list.scrollBy(0, 100_000);
        idleUntil("second page", () -> pages(list).size() == 2);
        assertEquals(2, pages(list).get(1).getTnewsDetails().size());
        // An array lets the observer count change notifications from inside the anonymous class.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        list.scrollBy(0, 100_000);
        // The third page is empty: the adapter still reports a change, but no page is added and
        // the list stays visible.
        idleUntil("an empty third page", () -> changes[0] > 0);
        assertTrue("the list stays", list.isShown());

        SwipeRefreshLayout refresh = page.findViewById(R.id.home_sr_fresh);
        // The refresh listener is fetched by reflection and called directly, as a pull gesture
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Refreshing replaces all pages with page one again.
        idleUntil("page one again", () -> pages(list).size() == 1);

        list.scrollToPosition(0);
        idle(100);
        // Each inner news list has one item decoration.
        assertEquals(1, ((RecyclerView) list.getChildAt(0)).getItemDecorationCount());
        ((RecyclerView) list.getChildAt(0)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SdkWebView.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.app-backend.example/news/1-2.html", open.getStringExtra("url"));
        assertEquals("城市日报", open.getStringExtra("source"));
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsAgain() {
        MainActivity main = start(MainActivity.class);
        // Catid "99" is unknown to the backend, so the first load fails.
        Fragment unknownTab = HomeItemFragment.Companion.instance("99");
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, unknownTab).commitNow();
        waitForToast("请求数据失败");
        ViewGroup status = (ViewGroup) unknownTab.getView();
        View retry = null;
        // The last visible child of the fragment's root is taken as the status view that shows the
        // error.
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                retry = child;
            }
        }
        assertEquals("加载失败，点击重试", ((TextView) retry).getText().toString());
        int shown = ShadowToast.shownToastCount();
        retry.performClick();
        // Tapping retry makes another request; a new toast shows that it ran and failed again.
        idleUntil("a second load", () -> ShadowToast.shownToastCount() > shown);
        assertTrue(retry.isShown());
    }

    @Test
    public void failedLaterPageKeepsTheListAndStepsBack() {
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.home_ty);
        idleUntil("news tabs", () -> tabs.getTabCount() == 3);
        HomeItemFragment tech = tab(main, "2");
        RecyclerView list = tech.getView().findViewById(R.id.home_item_rv);
        idleUntil("first page", () -> pages(list).size() == 1 && list.getChildCount() > 0);
        // Only getHomeDetailInfo fails, so just the next page request breaks.
        DataService online = goOffline("getHomeDetailInfo");
        try {
            int shown = ShadowToast.shownToastCount();
            list.scrollBy(0, 100_000);
            idleUntil("the failed page", () -> ShadowToast.shownToastCount() > shown);
        } finally {
            // The real service is put back even if the wait fails, so later tests are online.
            goOnline(online);
        }
        assertEquals("请求数据失败", latestToast());
        assertTrue("the list stays", list.isShown());
        // After the failure the page number steps back to 1, so the next scroll asks for page 2
        // again.
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(tech, "pageNo"));
    }

    @Test
    public void newsItemWithoutImagesIsShown() {
        ViewGroup host = start(AboutActivity.class).findViewById(android.R.id.content);
        TNewsInfo item = new TNewsInfo();
        item.setTitle("无图新闻");
        // An empty image list still binds the title.
        item.setNewsImageList(new ArrayList<>());
        RecyclerView news = new RecyclerView(host.getContext());
        news.setLayoutManager(new LinearLayoutManager(host.getContext()));
        news.setAdapter(new THomeItemAdapter(R.layout.t_home_item_one_item, Collections.singletonList(item)));
        host.addView(news);
        idle(50);
        assertEquals("无图新闻", ((TextView) news.getChildAt(0).findViewById(R.id.t_home_tv)).getText().toString());
    }
}
