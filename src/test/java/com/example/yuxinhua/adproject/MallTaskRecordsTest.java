/*
 * Robolectric tests of the points mall, the exchange tab, the two record screens and the task
 * centre, each using a fresh signed-in account. Server state is set up directly through Network
 * calls blocked with toBlocking().first() before a screen opens. That way a sign-in, a task order
 * or an income is already on record when the list or total loads. Lists load asynchronously, so
 * each test waits with idleUntil on a child count or a text before reading rows through the
 * inherited texts helper.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.Utils.SPUtils;
import com.example.bean.MessageEvent;
import com.example.bean.Request.AwardRequest;
import com.example.bean.Request.BaseRequest;
import com.example.bean.Request.IncomeRequest;
import com.example.bean.Request.TaskRequest;
import com.example.network.Network;
import com.example.yuxinhua.adproject.activity.AwardActivity;
import com.example.yuxinhua.adproject.activity.ContactActivity;
import com.example.yuxinhua.adproject.activity.LoginActivity;
import com.example.yuxinhua.adproject.activity.MainActivity;
import com.example.yuxinhua.adproject.activity.ShopActivity;
import com.example.yuxinhua.adproject.activity.TaskActivity;
import com.example.yuxinhua.adproject.dialog.UpdataDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class MallTaskRecordsTest extends AppTest {

    /**
     * openTab waits for the update dialog MainActivity shows on start and dismisses it before
     * switching tabs, so that dialog cannot catch later clicks or dialog lookups.
     */
    private MainActivity openTab(int tab) {
        MainActivity main = start(MainActivity.class);
        idleUntil("update dialog", () -> shownDialog(UpdataDialog.class) != null);
        shownDialog(UpdataDialog.class).dismiss();
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        idle(100);
        return main;
    }

    /**
     * exchange clicks the award at the given position, types the quantity into the dialog that
     * opens, confirms, then waits for the server's answer as a toast. It relies on getLatestDialog
     * being the quantity dialog just opened.
     */
    private static void exchange(RecyclerView grid, int position, String quantity, String answer) {
        grid.getChildAt(position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入兑换的数量", ((TextView) dialog.findViewById(R.id.network_tv_tip)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_number)).setText(quantity);
        dialog.findViewById(R.id.network_btn_sure).performClick();
        waitForToast(answer);
    }

    /**
     * page looks among the activity's support fragments for one whose class is exactly the given
     * type, not a subclass, and returns its view. It fails the test when no such fragment is
     * attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void mallShowsAwardsAndTheServersAnswerRefusalsIncluded() throws Exception {
        signIn("13500000007", "secret7");
        TaskActivity mall = start(TaskActivity.class);
        assertEquals("商城", ((TextView) mall.findViewById(R.id.common_center_title)).getText().toString());
        RecyclerView grid = mall.findViewById(R.id.recycler_view);
        // Three children yield six texts, so each award row contributes two strings, read in row
        // order.
        idleUntil("awards", () -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("10积分", "10元话费", "500积分", "50元购物卡", "5积分", "蓝牙耳机"), texts(grid));
        // A fresh account has no points, so the first exchange is refused. The server sign-in then
        // credits points (10, as the task centre test shows). After that, position 2 is refused
        // for stock and the award at position 0 goes through.
        exchange(grid, 0, "1", "积分不足");
        Network.getInstace().getSignInfo(new BaseRequest()).toBlocking().first();
        exchange(grid, 2, "1", "库存不足");
        exchange(grid, 0, "1", "兑换成功，等待审核");
    }

    @Test
    public void exchangeTabExchangesAndTheExchangeIsAppliedInTheRecords() throws Exception {
        signIn("13500000008", "secret8");
        // Signing in on the server before the tab opens gives the account the points the exchange
        // below spends.
        Network.getInstace().getSignInfo(new BaseRequest()).toBlocking().first();
        MainActivity main = openTab(R.id.rb_2);
        RecyclerView grid = main.findViewById(R.id.rv_exchange);
        idleUntil("awards", () -> grid.getChildCount() == 3);
        exchange(grid, 0, "1", "兑换成功，等待审核");

        ShopActivity shop = start(ShopActivity.class);
        assertEquals("兑换记录", ((TextView) shop.findViewById(R.id.common_center_title)).getText().toString());
        // Each of the three record tabs has its own fragment. The one exchange just made must be
        // the only row on the applied page.
        assertEquals(Arrays.asList("申请中", "已完成", "失败"), texts(shop.findViewById(R.id.cash_tab)));
        View applied = page(shop, com.example.yuxinhua.adproject.fragment.ApplyHistoryFragment.class);
        RecyclerView list = applied.findViewById(R.id.history_rv);
        idleUntil("applied exchanges", () -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        assertEquals("10元话费", row.get(0));
        // The row's last text must be a timestamp: a four-digit year, then two-digit month and
        // day, a space, and two-digit hour, minute and second.
        assertTrue(row.get(row.size() - 1), row.get(row.size() - 1).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        View done = page(shop, com.example.yuxinhua.adproject.fragment.SuccessHistoryFragment.class);
        // Nothing has completed yet, so the completed page must end up showing its empty label.
        idleUntil("empty label", () -> done.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void awardRecordsListOrdersAndFailedExchanges() throws Exception {
        signIn("13500000009", "secret9");
        // A task order placed on the server beforehand gives the order list exactly one row, and
        // only its first two texts are checked.
        Network.getInstace().putRequestTaskIdInfo(new TaskRequest("", "1", "order-9")).toBlocking().first();
        AwardActivity records = start(AwardActivity.class);
        assertEquals("任务记录", ((TextView) records.findViewById(R.id.common_center_title)).getText().toString());
        assertEquals(Arrays.asList("任务订单", "兑换失败"), texts(records.findViewById(R.id.cash_tab)));
        RecyclerView orders = page(records, com.example.yuxinhua.adproject.fragment.ShopSuccessHistoryFragment.class).findViewById(R.id.history_rv);
        idleUntil("orders", () -> orders.getChildCount() == 1);
        assertEquals(Arrays.asList("阅读新闻", "1"), texts(orders.getChildAt(0)).subList(0, 2));
        View failed = page(records, com.example.yuxinhua.adproject.fragment.ErrorHistoryFragment.class);
        idleUntil("empty label", () -> failed.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void taskCentreShowsDetailsSignsInAndRoutesItsItems() throws Exception {
        signIn("13500000010", "secret10");
        // The token is kept so it can be written back after the "3" event, before the "0" event
        // reloads the details.
        String token = SPUtils.INSTANCE.getStringValue("token");
        Network.getInstace().putRequestTaskIdInfo(new TaskRequest("", "1", "order-10")).toBlocking().first();
        // The order plus its income puts 1 point on the account before the tab opens, so the
        // points label settles on 1分.
        Network.getInstace().getReadIncome(new IncomeRequest("order-10", "1")).toBlocking().first();
        MainActivity main = openTab(R.id.rb_3);
        assertEquals("任务中心", ((TextView) main.findViewById(R.id.common_center_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.left_back).getVisibility());
        TextView points = main.findViewById(R.id.tv_fs);
        idleUntil("sign details", () -> points.getText().toString().equals("1分"));
        RecyclerView guide = main.findViewById(R.id.task_recycle_view);
        idleUntil("guide", () -> guide.getChildCount() == 3);
        assertEquals(Arrays.asList("登录账号，开始赚积分", "去登录"), texts(guide.getChildAt(0)));

        TextView sign = main.findViewById(R.id.tv_qd);
        // Signing in adds 10 points: 1 plus 10 gives 11分. The day count reads 1 of 7, the seek bar
        // moves to 1, and the day digit in tv_one gets a red colour span.
        sign.performClick();
        waitForToast("恭喜你获得10积分");
        assertEquals("已签到", sign.getText().toString());
        assertEquals("11分", points.getText().toString());
        assertEquals("已签到1/7天", ((TextView) main.findViewById(R.id.tv_three)).getText().toString());
        assertEquals(1, ((SeekBar) main.findViewById(R.id.seekBar)).getProgress());
        Spanned days = (Spanned) ((TextView) main.findViewById(R.id.tv_one)).getText();
        ForegroundColorSpan span = days.getSpans(0, days.length(), ForegroundColorSpan.class)[0];
        assertEquals("1", days.subSequence(days.getSpanStart(span), days.getSpanEnd(span)).toString());
        assertEquals(Color.parseColor("#F54337"), span.getForegroundColor());

        // Event "3" resets the panel to the signed-out look, with the plain sign button and 0分.
        // Event "0", sent after the token is restored, reloads the details and brings back the
        // signed-in label.
        EventBus.getDefault().post(new MessageEvent("3"));
        idle(50);
        assertEquals("签到", sign.getText().toString());
        assertEquals("0分", points.getText().toString());
        SPUtils.INSTANCE.setStringValue("token", token);
        EventBus.getDefault().post(new MessageEvent("0"));
        idleUntil("reloaded details", () -> sign.getText().toString().equals("已签到"));

        // Earlier starts are cleared, so getNextStartedActivity returns the one this click starts.
        shadowOf(main).clearNextStartedActivities();
        guide.getChildAt(2).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second guide item starts no activity here; it switches MainActivity to the home tab.
        // The first item leads to login once the token is empty.
        guide.getChildAt(1).performClick();
        idleUntil("home tab", () -> ((android.view.ViewGroup) main.findViewById(R.id.rg_main)).getChildAt(0).isSelected());
        SPUtils.INSTANCE.setStringValue("token", "");
        guide.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
