/*
 * A six-cell verification code entry widget: it inflates a layout with an EditText and six
 * TextView cells, copies each typed character into its cell and hands the full string to a
 * listener once six characters are entered. Text changes flow through afterTextChanged into
 * setText and checkAndCommit. Delete key releases flow through backFocus and setBackColor. The
 * inflated layout is this ViewGroup's only child, so measuring and layout just pass through to it.
 */
package com.example.yuxinhua.adproject.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yuxinhua.adproject.R;

import java.util.ArrayList;

public class VerificationCodeInputView extends ViewGroup {
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private EditText editText;
    private LinearLayout ll_root;
    /**
     * Holds the EditText's current text as its only element, or nothing while the text is empty.
     */
    private ArrayList<String> list = new ArrayList<>();
    private Listener listener;

    public VerificationCodeInputView(Context context) {
        super(context);
        initView(context);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The inflated view is added last, so getChildAt(0) in onMeasure and onLayout refers to it.
     */
    private void initView(Context context) {
        View v = View.inflate(context, R.layout.verifition_view, null);
        ll_root = v.findViewById(R.id.ll);
        editText = v.findViewById(R.id.edt);
        tv1 = v.findViewById(R.id.tv1);
        tv2 = v.findViewById(R.id.tv2);
        tv3 = v.findViewById(R.id.tv3);
        tv4 = v.findViewById(R.id.tv4);
        tv5 = v.findViewById(R.id.tv5);
        tv6 = v.findViewById(R.id.tv6);
        // Tapping anywhere on the row asks the input method to show the keyboard for the EditText.
        ll_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard();
            }
        });
        initClick();
        addView(v);
    }

    private void initClick() {
        OnKeyListener keyListener = new OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    backFocus();
                    setBackColor();
                }
                return false;
            }
        };
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing first keeps the list at one entry at most. On empty text nothing is
                // added and no cells are rewritten.
                list.clear();
                if (s.length() != 0) {
                    setText(s.toString());
                    list.add(s.toString());
                    checkAndCommit();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setOnKeyListener(keyListener);
    }

    /**
     * Fires only for exactly six characters, e.g. "123456"; shorter text, or a missing listener,
     * does nothing.
     */
    private void checkAndCommit() {
        if (list != null && list.size() == 1 && list.get(0).length() == 6 && listener != null) {
            listener.onComplete(list.get(0));
        }
    }

    /**
     * Writes only the first text.length() cells, e.g. "12" sets tv1 to "1" and tv2 to "2". Later
     * cells keep their old text, since clearing is left to backFocus. Text longer than six matches
     * no case, so no cell changes, though the underline colours are still refreshed.
     */
    private void setText(String text) {
        switch (text.length()) {
            case 1:
                tv1.setText(text.substring(0, 1));
                break;
            case 2:
                tv1.setText(text.substring(0, 1));
                tv2.setText(text.substring(1, 2));
                break;
            case 3:
                tv1.setText(text.substring(0, 1));
                tv2.setText(text.substring(1, 2));
                tv3.setText(text.substring(2, 3));
                break;
            case 4:
                tv1.setText(text.substring(0, 1));
                tv2.setText(text.substring(1, 2));
                tv3.setText(text.substring(2, 3));
                tv4.setText(text.substring(3, 4));
                break;
            case 5:
                tv1.setText(text.substring(0, 1));
                tv2.setText(text.substring(1, 2));
                tv3.setText(text.substring(2, 3));
                tv4.setText(text.substring(3, 4));
                tv5.setText(text.substring(4, 5));
                break;
            case 6:
                tv1.setText(text.substring(0, 1));
                tv2.setText(text.substring(1, 2));
                tv3.setText(text.substring(2, 3));
                tv4.setText(text.substring(3, 4));
                tv5.setText(text.substring(4, 5));
                tv6.setText(text.substring(5, 6));
                break;
        }
        setBackColor();
    }


    /**
     * Every child of ll_root except the last is cast to a LinearLayout whose first child is the
     * cell and whose second is its underline. An empty cell gets a grey underline and a filled one
     * a green underline.
     */
    private void setBackColor() {
        for (int i = ll_root.getChildCount() - 2; i >= 0; i--) {
            TextView textView = (TextView) ((LinearLayout) ll_root.getChildAt(i)).getChildAt(0);
            View bottomView = ((LinearLayout) ll_root.getChildAt(i)).getChildAt(1);
            if (TextUtils.isEmpty(textView.getText())) {
                bottomView.setBackgroundColor(Color.parseColor("#B5B5B5"));
            } else {
                bottomView.setBackgroundColor(Color.parseColor("#00ff00"));
            }
        }
    }

    /**
     * Scans from the last cell back and empties only the rightmost non-empty one, so each delete
     * removes one character from the display.
     */
    private void backFocus() {
        for (int i = ll_root.getChildCount() - 2; i >= 0; i--) {
            TextView textView = (TextView) ((LinearLayout) ll_root.getChildAt(i)).getChildAt(0);
            if (!TextUtils.isEmpty(textView.getText())) {
                textView.setText("");
                return;
            }
        }
    }


    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the inflated child's measured size, limited by the parent's specs through
        // resolveSize.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(0);
        setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child fills this view's whole bounds, with width r - l and height b - t.
        getChildAt(0).layout(0, 0, r - l, b - t);
    }

    public interface Listener {
        void onComplete(String content);
    }


    private void showKeyBoard() {
        // A flags value of 0 requests the keyboard with no extra show options.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }
}
