/*
 * Robolectric tests for standalone widgets and helpers. Views are attached to the content root of
 * a started AboutActivity so they get a real window and layout pass. Each test builds its subject,
 * drives it through clicks, text, measuring or the main looper's clock, and checks what is
 * visible, what listeners receive or what is logged. The non-UI classes (Node, Stack, Des3Util,
 * FileUtils.highlightKeyword) are called directly.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Utils.DialogUtils;
import com.example.Utils.DownTimeUtils;
import com.example.Utils.FileUtils;
import com.example.yuxinhua.adproject.activity.AboutActivity;
import com.example.yuxinhua.adproject.adapter.HomeTabAdapter;
import com.example.yuxinhua.adproject.bean.HomeTabBean;
import com.example.yuxinhua.adproject.security.Des3Util;
import com.example.yuxinhua.adproject.ui.ExpandTextView;
import com.example.yuxinhua.adproject.ui.MenuInputItem;
import com.example.yuxinhua.adproject.ui.Node;
import com.example.yuxinhua.adproject.ui.Stack;
import com.example.yuxinhua.adproject.ui.VerificationCodeInputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make text measuring and drawing real, which the ExpandTextView height and
 * baseline checks need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest extends AppTest {

    /**
     * Each call starts a new AboutActivity, which AppTest destroys after the test.
     */
    private ViewGroup host() {
        return start(AboutActivity.class).findViewById(android.R.id.content);
    }

    @Test
    public void verificationCodeViewShowsFillsClearsAndReportsTheCode() {
        ViewGroup host = host();
        VerificationCodeInputView code = new VerificationCodeInputView(host.getContext());
        host.addView(code);
        List<String> completed = new ArrayList<>();
        code.setOnCompleteListener(completed::add);
        // Idling the main looper lets the added view measure and lay out before sizes are checked.
        idle(50);
        assertTrue("laid out", code.getChildAt(0).getHeight() > 0 && code.getHeight() > 0);

        EditText input = code.findViewById(R.id.edt);
        ViewGroup boxes = code.findViewById(R.id.ll);
        input.setText("12");
        // Puts the cursor after the two digits.
        input.setSelection(2);
        // Only the first six collected texts are checked, one per digit box: typed digits fill
        // boxes from the left and the rest stay empty.
        assertEquals(Arrays.asList("1", "2", "", "", "", ""), texts(boxes).subList(0, 6));
        // After "12", the box holding the last digit (index 1) has the 0xff00ff00 underline, and
        // the next empty box has 0xffb5b5b5.
        assertEquals(0xff00ff00, ScreensTest.underline(boxes, 1));
        assertEquals(0xffb5b5b5, ScreensTest.underline(boxes, 2));
        // After deleting one character, box 1 empties and its underline goes back to 0xffb5b5b5.
        ScreensTest.delete(input);
        assertEquals(Arrays.asList("1", "", "", "", "", ""), texts(boxes).subList(0, 6));
        assertEquals(0xffb5b5b5, ScreensTest.underline(boxes, 1));
        // Fewer than six digits never calls the complete listener.
        assertTrue(completed.isEmpty());
        input.setText("123456");
        // Six digits call the listener once with the whole code.
        assertEquals(Arrays.asList("123456"), completed);
    }

    /**
     * An exact 300-pixel width with an unspecified height returns the height the text needs at
     * that width.
     */
    private static int measuredHeight(ExpandTextView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void expandTextViewKeepsItsTextWithinMaxLines() {
        Activity activity = start(AboutActivity.class);
        AttributeSet twoLines = Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build();
        ExpandTextView limited = new ExpandTextView(activity, twoLines);
        ExpandTextView free = new ExpandTextView(activity);
        String text = "今天的话题很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长";
        limited.setText(text);
        free.setText(text);
        free.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // An empty view's height is taken as one line, the unit for the comparisons below.
        int oneLine = measuredHeight(new ExpandTextView(activity));
        // Without a line limit the long text wraps past two lines.
        assertTrue(measuredHeight(free) > 2 * oneLine);
        // With maxLines 2 the height is exactly two lines.
        assertEquals(2 * oneLine, measuredHeight(limited));
        limited.layout(0, 0, 300, limited.getMeasuredHeight());
        List<Float> baselines = new ArrayList<>();
        // This canvas records the baseline y of every drawText call, so the number of drawn lines
        // can be counted.
        limited.draw(new Canvas(Bitmap.createBitmap(300, limited.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String line, float x, float y, Paint paint) {
                baselines.add(y);
                super.drawText(line, x, y, paint);
            }
        });
        // Only two lines are drawn, even though the text needs more.
        assertEquals(2, baselines.size());
        // The second baseline lies inside the measured height, so the last line is not cut off.
        assertTrue(baselines.toString(), baselines.get(1) <= limited.getMeasuredHeight());

        // This view sets only textColor, so it has no line limit; at zero width it wraps to many
        // lines.
        ExpandTextView red = new ExpandTextView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#ff0000").build());
        red.setText(text);
        red.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(red.getMeasuredHeight() > 2 * oneLine);
    }

    @Test
    public void highlightKeywordMarksThePlainKeyword() {
        // "(" is found at index 3 in "a.b(c", so it is matched as plain text and not as a pattern.
        SpannableString marked = FileUtils.Companion.highlightKeyword("a.b(c", "(");
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, marked.getSpanStart(spans[0]));
        // An empty keyword gives no highlight at all.
        SpannableString none = FileUtils.Companion.highlightKeyword("abc", "");
        assertEquals(0, none.getSpans(0, none.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void menuInputItemTakesItsAttributes() {
        Activity activity = start(AboutActivity.class);
        // Every attribute is given here: label, initial value, hint, disabled, password and a
        // maximum length of 4.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemLabel, "手机号").addAttribute(R.attr.itemValue, "138")
                .addAttribute(R.attr.itemHint, "请输入手机号").addAttribute(R.attr.itemEnabled, "false")
                .addAttribute(R.attr.itemPassword, "true").addAttribute(R.attr.itemMaxLength, "4").build();
        MenuInputItem item = new MenuInputItem(activity, attrs);
        TextView label = item.findViewById(R.id.tv_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("手机号", label.getText().toString());
        assertEquals("138", item.getValue());
        assertEquals("请输入手机号", item.getEditText().getHint().toString());
        assertFalse(item.getEditText().isEnabled());
        assertTrue(item.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        item.setValue("123456");
        // The length limit of 4 also applies to setValue, cutting "123456" to "1234".
        assertEquals("1234", item.getValue());

        // With no attributes the label is hidden, the field is enabled and there is no length
        // filter.
        MenuInputItem plain = new MenuInputItem(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_label).getVisibility());
        assertTrue(plain.getEditText().isEnabled());
        assertEquals(0, plain.getEditText().getFilters().length);
    }

    @Test
    public void dialogUtilsReturnsTheNumberOrCancels() {
        Activity activity = start(AboutActivity.class);
        List<String> numbers = new ArrayList<>();
        DialogUtils.OnClickListener listener = new DialogUtils.OnClickListener() {
            @Override public void onClick(View view) { }
            @Override public void returnNumber(String num) { numbers.add(num); }
        };
        DialogUtils dialog = new DialogUtils(activity).builder().setTip("数量").setContent("说明")
                .setOnClickSureListener(listener).setOnClickCancelListener(listener);
        // editText(true) shows the content text and hides the number field; editText(false) after
        // the dialog is shown switches back to number input.
        dialog.editText(true);
        dialog.showDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.network_tv_content).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ed_number).getVisibility());
        dialog.editText(false);
        ((EditText) shown.findViewById(R.id.ed_number)).setText("3");
        // Sure passes the typed number to returnNumber and closes the dialog.
        shown.findViewById(R.id.network_btn_sure).performClick();
        assertEquals(Arrays.asList("3"), numbers);
        assertFalse(shown.isShowing());

        // The same dialog instance is shown again, so the earlier reference is still the one
        // clicked.
        dialog.showDialog();
        shown.findViewById(R.id.network_btn_cancel).performClick();
        assertFalse(shown.isShowing());
        // Cancel closes the dialog without reporting a number.
        assertEquals(1, numbers.size());
    }

    @Test
    public void downTimeUtilsCountsDownAndStops() {
        List<Long> ticks = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        DownTimeUtils.CountDownTimerListener listener = new DownTimeUtils.CountDownTimerListener() {
            @Override public void onTick(long second) { ticks.add(second); }
            @Override public void onFinish() { finished.add("done"); }
        };
        // A 3-second countdown; advancing the main looper 4 seconds gives it time to finish.
        DownTimeUtils timer = new DownTimeUtils(3);
        timer.setCountDownTimerListener(listener);
        timer.onStart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The first tick reports the full 3 seconds.
        assertEquals(3L, (long) ticks.get(0));
        assertEquals(1, finished.size());

        DownTimeUtils stopped = new DownTimeUtils(3);
        stopped.setCountDownTimerListener(listener);
        stopped.onStart();
        // After onStop, a new onStart does not reach onFinish within the next 4 seconds, so the
        // shared finish list stays at one entry.
        stopped.onStop();
        stopped.onStart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, finished.size());
    }

    @Test
    public void homeTabAdapterShowsTabsAndToastsOnTap() {
        ViewGroup host = host();
        RecyclerView list = new RecyclerView(host.getContext());
        list.setLayoutManager(new LinearLayoutManager(host.getContext()));
        // Two tabs with label and icon; the list should show only the labels, in order.
        list.setAdapter(new HomeTabAdapter(new ArrayList<>(Arrays.asList(new HomeTabBean("签到", R.drawable.ic_award), new HomeTabBean("阅读", R.drawable.ic_drag)))));
        host.addView(list);
        idle(50);
        assertEquals(Arrays.asList("签到", "阅读"), texts(list));
        // Tapping the second tab shows the same toast.
        list.getChildAt(1).performClick();
        assertEquals("暂未开发", latestToast());
    }

    @Test
    public void nodeAddsRemovesChangesAndDisplays() {
        Node head = new Node("head");
        // Four nodes are added after the head.
        for (String name : new String[]{"a", "b", "c", "d"}) {
            head.add(new Node(name));
        }
        // Removing index 1 drops "b" and leaves a, c, d; index 5 is out of range and returns
        // false.
        assertTrue(head.remove(1));
        assertFalse(head.remove(5));
        // Replacing index 0 turns a, c, d into x, c, d.
        head.change(0, new Node("x"));
        head.display();
        List<String> shown = new ArrayList<>();
        // display() logs each node after the head under tag "yuxh3"; the name follows the '>' in
        // each message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("yuxh3")) {
            shown.add(item.msg.substring(item.msg.indexOf('>') + 1));
        }
        assertEquals(Arrays.asList("x", "c", "d"), shown);
    }

    @Test
    public void stackIsLastInFirstOutWithinItsCapacity() throws Exception {
        // Capacity 2: a third push throws, pops return b then a, and a pop on an empty stack
        // throws.
        Stack stack = new Stack(2);
        stack.push("a");
        stack.push("b");
        try {
            stack.push("c");
            fail("full");
        } catch (Exception expected) {
            assertEquals("data.txt is full", expected.getMessage());
        }
        assertEquals("b", stack.pop());
        assertEquals("a", stack.pop());
        try {
            stack.pop();
            fail("empty");
        } catch (Exception expected) {
            assertEquals("data.txt is empty", expected.getMessage());
        }
        try {
            // A negative capacity is rejected, and the message joins the text and the number
            // without a space.
            new Stack(-1);
            fail("negative capacity");
        } catch (Exception expected) {
            assertEquals("Illegal capacity-1", expected.getMessage());
        }
    }

    @Test
    public void des3EncodesAndDecodesBack() throws Exception {
        // Mixed Chinese and ASCII text must survive the round trip.
        String secret = Des3Util.encode("密码 secret-123");
        assertNotEquals("密码 secret-123", secret);
        // The same input always encrypts to the same text.
        assertEquals(secret, Des3Util.encode("密码 secret-123"));
        assertEquals("密码 secret-123", Des3Util.decode(secret));
    }
}
