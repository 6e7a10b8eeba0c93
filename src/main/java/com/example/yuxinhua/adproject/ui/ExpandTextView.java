/*
 * Custom view that draws a string split into lines that fit its width, up to a maximum line count,
 * and ends it with a flag string, "#" by default. setText stores the text with the flag in front.
 * onMeasure splits it in initTextLines using the paint and appends the flag to the last line or on
 * a line of its own, ellipsizing when the line limit is hit. The height is then derived from the
 * resulting line count. onDraw draws the stored lines, centred vertically within the padding, and
 * setters that change text, flag or size call requestLayout so the lines are rebuilt.
 */
package com.example.yuxinhua.adproject.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExpandTextView extends View {

    /**
     * Field initializers run after the View constructor has returned, so getContext() is already
     * set here; 16 dp becomes for example 24 px at density 1.5.
     */
    private int DEFAULT_TEXT_SIZE = ExpandTextView.dip2px(getContext(), 16);
    /**
     * 标识符，这里定为#
     **/
    private String TOPIC_FLAG = "#";

    /**
     * 默认字体大小
     **/
    private float mTextSize = DEFAULT_TEXT_SIZE;
    /**
     * 默认字体颜色
     **/
    private int mTextColor = Color.BLACK;

    /**
     * 用于绘制文字的Paint
     **/
    private TextPaint mTextPaint = new TextPaint();

    /**
     * 文本内容
     **/
    private String mText = "";

    /**
     * 最大行数，默认最大 2147483647行
     **/
    private int mMaxLines = Integer.MAX_VALUE;

    /**
     * 最小行数
     **/
    private int mMinLines = 0;

    /**
     * 测量所用的高度
     **/
    private int mTextContentHeight;
    /**
     * 实际显示的行数，默认为1行，根据实际内容可能会少于mMaxLines行
     **/
    private int mShowLines = 1;

    /**
     * 文本内容控件测量高度
     **/
    private int mMeasureHeight;
    private int mMeasureWidth;

    /**
     * 行距
     **/
    private float mLineSpacingExtra = 0;

    /**
     * Lines built by initTextLines and drawn by onDraw; null until the first measure.
     */
    private String[] mLineTexts;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // The positions in this array (0 to 4) are the indexes passed to the typedArray getters
        // below.
        final int[] attributes = {android.R.attr.textSize, android.R.attr.textColor,
                android.R.attr.maxLines, android.R.attr.minLines, android.R.attr.lineSpacingExtra,};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attributes);
        mTextSize = typedArray.getDimensionPixelSize(0, DEFAULT_TEXT_SIZE);
        TypedValue typedValue = typedArray.peekValue(1);
        if (typedValue != null) {
            int id = typedValue.resourceId;
            // A non-zero resourceId means the attribute references a color resource; otherwise
            // data holds the literal color value.
            mTextColor = id != 0 ? getResources().getColor(id) : typedValue.data;
        }
        mMaxLines = typedArray.getInt(2, Integer.MAX_VALUE);
        mMinLines = typedArray.getInt(3, 0);
        mLineSpacingExtra = typedArray.getDimensionPixelSize(4, 0);
        typedArray.recycle();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
    }

    /**
     * 绘制文本内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetricsInt fmi = mTextPaint.getFontMetricsInt();//获取文字的高度值
        int lineHeight = fmi.bottom - fmi.top;

        /*
          居中计算垂直居中的偏移高度
         */
        int measuredHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mTextContentHeight;
        // Leftover height is split equally above and below; for example 100 px inner height with
        // 60 px of text gives baseY = paddingTop + 20.
        float baseY = getPaddingTop() + (measuredHeight / 2);
        for (int i = 0; i < mLineTexts.length; i++) {
            int drawPaddingLeft = getPaddingLeft();
            float drawBaseY = baseY + lineHeight * (i + 1) + i * mLineSpacingExtra - fmi.bottom;
            canvas.drawText(mLineTexts[i], drawPaddingLeft, drawBaseY, mTextPaint);
        }
    }

    /**
     * 调用view的绘制流程，在onMeasure、onDraw的基础上，增加初始化设置，根据模式算出view的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        // A limit below 1 would leave initTextLines with no line to hold the flag, so it is raised
        // to 1.
        if (mMaxLines < 1) {
            mMaxLines = 1;
        }
        // Lines must be built before measuring height, because the height depends on mShowLines
        // set there.
        initTextLines();
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, measureHeight);
        mMeasureHeight = getMeasuredHeight();
    }

    /**
     * 测量高度
     *
     * @param measureSpec 高度值
     * @return 返回高度值
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            // UNSPECIFIED and AT_MOST fall through into EXACTLY after replacing height with text
            // height plus padding, so they report that value, while EXACTLY keeps the size given
            // by the parent.
            case MeasureSpec.AT_MOST:
                mTextContentHeight = getTextContentHeight();
                height = mTextContentHeight + getPaddingTop() + getPaddingBottom(); // Include top/bottom padding too
            case MeasureSpec.EXACTLY:
                mTextContentHeight = getTextContentHeight();
                result = height;
                break;
        }
        return result;
    }

    /**
     * 初始化确定需要展示的文本内容
     */
    private void initTextLines() {
        //文本内容控件宽度
        int drawWidth = getTextWidth();
        String tempText = mText;
        List<String> textList = new ArrayList<>();
        for (int i = 0; i < mMaxLines; i++) {
            //限制最大行数
            if (i == mMaxLines - 1) {
                // The last allowed line takes all remaining text, however long; the code after the
                // loop ellipsizes it.
                textList.add(tempText);
                break;
            } else {
                // breakText returns how many characters fit in drawWidth. Forcing at least 1 for
                // non-empty text keeps the loop moving when even one character is wider than the
                // view, and empty text gives one empty line.
                int breakTextNum = Math.max(mTextPaint.breakText(tempText, true, drawWidth, null), Math.min(1, tempText.length()));
                String tmp = tempText.substring(0, breakTextNum);
                textList.add(tmp);
                //文本全部展示完毕
                if (breakTextNum == tempText.length()) {
                    break;
                }
                //保留未展示的部分
                tempText = tempText.substring(breakTextNum, tempText.length());
            }
        }

        int showLineNum = textList.size();
        String lastLineText = textList.get(showLineNum - 1);

        float flagTextWidth = mTextPaint.measureText(TOPIC_FLAG);//"#"
        // The check uses the full measured width, not the width inside padding, minus the flag
        // width.
        boolean isOverWidth = mTextPaint.measureText(lastLineText) > (mMeasureWidth - flagTextWidth);
        //被限制了最大行数
        if (showLineNum == mMaxLines) {
            mShowLines = showLineNum;
            if (isOverWidth) {
                // When the line limit was reached, an over-wide last line is cut with an ellipsis
                // to leave room for the flag, which is then appended.
                textList.set(mMaxLines - 1, TextUtils.ellipsize(lastLineText, mTextPaint, getFlagWidth(flagTextWidth), TextUtils.TruncateAt.END) + TOPIC_FLAG);
            } else {
                textList.set(mMaxLines - 1, lastLineText + TOPIC_FLAG);
            }
        } else {
            // When the limit was not reached, a flag that would not fit goes on an extra line
            // instead.
            if (isOverWidth) {//new line
                mShowLines = showLineNum + 1;
                textList.add(TOPIC_FLAG);
            } else {
                mShowLines = showLineNum;
                textList.set(showLineNum - 1, lastLineText + TOPIC_FLAG);
            }
        }
        mLineTexts = new String[mShowLines];
        textList.toArray(mLineTexts);
        // Raised after the array is sized, so mLineTexts holds only real lines while the height
        // from getTextContentHeight reserves at least mMinLines lines.
        mShowLines = Math.max(mShowLines, mMinLines);
    }

    private int getTextWidth() {
        return mMeasureWidth - getPaddingLeft() - getPaddingRight();
    }

    /**
     * @param flagTextWidth #号字符宽度
     * @return 文字控件宽度
     */
    private float getFlagWidth(float flagTextWidth) {
        return getTextWidth() - flagTextWidth;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 16 dp at density 1.33 gives 21.28 + 0.5,
        // truncated to 21.
        return (int) (dpValue * scale + 0.5f);
    }

    private int getTextContentHeight() {
        Paint.FontMetricsInt fmi = mTextPaint.getFontMetricsInt();
        int fontHeight = fmi.bottom - fmi.top;
        // Line spacing is not part of this height; it counts only mShowLines full font heights.
        int textContentHeight = mShowLines * fontHeight;
        return textContentHeight;
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        // The flag always forms the start of mText; comparing with the prefixed value skips a
        // relayout when the same text is set again.
        String newText = TOPIC_FLAG + text;
        if (newText.equals(mText)) {
            return;
        }
        mText = newText;
        // requestLayout is needed because the lines are split only during onMeasure;
        // postInvalidate then redraws them.
        requestLayout();
        postInvalidate();
    }

    public void setFlagText(String text) {
        if (text == null) {
            text = "#";
        }
        // mText already holds the earlier flag as its prefix. Only text set after this call gets
        // the new one at the front, while the trailing flag changes on the next measure.
        if (TOPIC_FLAG.equals(text)) {
            return;
        }
        TOPIC_FLAG = text;
        requestLayout();
        postInvalidate();
    }

    public void setTextSize(float size) {
        mTextSize = size;
        mTextPaint.setTextSize(size);
        requestLayout();
        postInvalidate();
    }

    /**
     * Converts from the given unit to pixels first; for example 14 sp at a scaled density of 2
     * becomes 28 px.
     */
    public void setTextSize(int unit, int size) {
        setTextSize(TypedValue.applyDimension(unit, size, this.getResources().getDisplayMetrics()));
    }

}
