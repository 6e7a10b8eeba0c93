/*
 * Exercises four screens under Robolectric. These are the contact list, the six-box code entry
 * with its underline colours and the row's toast, the chain of task-id screens, and the draggable
 * view that snaps to the nearer side. The static helpers read a box's underline colour, send a
 * delete key and dispatch a single touch event. Input goes through dispatched events so that the
 * views' own listeners run.
 */
package com.example.yuxinhua.adproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yuxinhua.adproject.activity.CodeActicty;
import com.example.yuxinhua.adproject.activity.ContactActivity;
import com.example.yuxinhua.adproject.activity.FristActivity;
import com.example.yuxinhua.adproject.activity.SecActivity;
import com.example.yuxinhua.adproject.activity.ThreeActivity;
import com.example.yuxinhua.adproject.ui.DragView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends AppTest {

    /**
     * Each box is a group whose second child is its underline. That child's background must be a
     * ColorDrawable, or the cast fails.
     */
    static int underline(ViewGroup boxes, int box) {
        return ((ColorDrawable) ((ViewGroup) boxes.getChildAt(box)).getChildAt(1).getBackground()).getColor();
    }

    static void delete(EditText input) {
        // Sends both the down and the up halves of a delete key press, as a keyboard would, so a
        // listener watching either action sees it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to now, with metaState 0; each call builds one
        // fresh event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void contactListsItsEntries() {
        ContactActivity contact = start(ContactActivity.class);
        // Idling lets the list lay out its rows before their texts are read.
        idle(50);
        assertEquals("联系我们", ((TextView) contact.findViewById(R.id.common_center_title)).getText().toString());
        assertEquals(Arrays.asList("qq群:", "100000001", "客服QQ:", "100000002"), texts(contact.findViewById(R.id.contact_rv)));
    }

    @Test
    public void codeBoxesFollowTypingAndDeleteAndTheRowShowsTheToast() {
        CodeActicty code = start(CodeActicty.class);
        EditText input = code.findViewById(R.id.et);
        ViewGroup boxes = code.findViewById(R.id.ll_root);
        input.setText("12");
        input.setSelection(2);
        // Only the first six texts are the boxes. After typing "12", the first two boxes hold one
        // digit each.
        assertEquals(Arrays.asList("1", "2", "", "", "", ""), texts(boxes).subList(0, 6));
        // The last filled box (index 1) has the green underline, and the next empty box has the
        // grey one. After one delete, box 1 turns grey as well.
        assertEquals(0xff00ff00, underline(boxes, 1));
        assertEquals(0xffb5b5b5, underline(boxes, 2));
        delete(input);
        assertEquals("1", input.getText().toString());
        assertEquals(Arrays.asList("1", "", "", "", "", ""), texts(boxes).subList(0, 6));
        assertEquals(0xffb5b5b5, underline(boxes, 1));

        boxes.performClick();
        idle(50);
        List<String> overlay = new ArrayList<>();
        // The toast sits in a window of its own rather than in the activity's view tree, so every
        // window root is searched.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            overlay.addAll(texts(view));
        }
        assertTrue(overlay.toString(), overlay.contains("点我消失"));
    }

    @Test
    public void taskIdScreensFollowOneAnother() {
        FristActivity first = start(FristActivity.class);
        first.findViewById(R.id.tv_text).performClick();
        assertEquals(SecActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        SecActivity second = start(SecActivity.class);
        // The label is this prefix followed by the screen's own task id. ThreeActivity shows the
        // same prefix.
        assertEquals("SecActivity---------->" + second.getTaskId(), ((TextView) second.findViewById(R.id.tv_frist)).getText().toString());
        second.findViewById(R.id.tv_text).performClick();
        assertEquals(ThreeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        Activity third = start(ThreeActivity.class);
        assertEquals("SecActivity---------->" + third.getTaskId(), ((TextView) third.findViewById(R.id.tv_frist)).getText().toString());
    }

    @Test
    public void dragViewMovesSnapsToTheNearerEdgeAndReportsClicks() {
        FristActivity first = start(FristActivity.class);
        DragView drag = first.findViewById(R.id.dragview);
        idle(50);
        // Sizes are read only after idling, once layout has run.
        int width = drag.getWidth();
        int height = drag.getHeight();
        int screen = first.getResources().getDisplayMetrics().widthPixels;
        float x = drag.getLeft() + 5;
        float y = drag.getTop() + 5;
        touch(drag, MotionEvent.ACTION_DOWN, x, y);
        touch(drag, MotionEvent.ACTION_UP, x, y);
        // A tap with no movement counts as one click and is logged under debug3.
        assertEquals("onClick: -------->", ShadowLog.getLogsForTag("debug3").get(0).msg);
        // 1200 ms of idling lets any animation after the tap finish before the height is compared.
        idle(1200);
        assertEquals("a tap keeps the view's size", height, drag.getHeight());

        touch(drag, MotionEvent.ACTION_DOWN, x, y);
        touch(drag, MotionEvent.ACTION_MOVE, x + 100, y + 50);
        // Moving the finger by 100 px puts left at 100. So the view starts at left 0 and follows
        // the finger's offset.
        assertEquals(100, drag.getLeft());
        touch(drag, MotionEvent.ACTION_MOVE, screen - 10, y + 50);
        touch(drag, MotionEvent.ACTION_UP, screen - 10, y + 50);
        idle(1200);
        // Released near the right edge, the view snaps so that its right side meets the screen
        // edge: left equals screen width minus view width, e.g. 720 - 150 = 570.
        assertEquals(screen - width, drag.getLeft());
        // The drag logged no second click, so a moved touch does not count as a tap.
        assertEquals(1, ShadowLog.getLogsForTag("debug3").size());
    }
}
