/*
 * An image view the user drags around the screen with a finger; each move clamps the view inside
 * the screen width and a 40 px band at top and bottom, then applies the position with layout().
 * onTouchEvent records the finger and bounds on down and moves the view on each move event. On up
 * it either reports a tap to the registered callback or, when snapping is on, animates the view
 * toward the nearer horizontal edge with a bounce and stores the position as FrameLayout margins.
 * Screen size is read once at construction, and width and height come from the last measure.
 */
package com.example.yuxinhua.adproject.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.example.Utils.DevicesUtils;

public class DragView  extends AppCompatImageView {

    private int mLastX;
    private int mLastY;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean isMove = true;
    private int width;
    private int height;
    private boolean isNeedToEdge = true;
    /**
     * Receives taps; a press counts as a tap when the finger moves under 5 px on both axes between
     * down and up.
     */
    private onClickCallBack onClickCallBack;

    private long startTime;
    private long endTime;
    /**
     * Raw screen position of the finger at ACTION_DOWN, kept apart from mLastX/mLastY, which
     * follow the finger, so tap detection compares the whole gesture.
     */
    private int startX;
    private int startY;

    public interface onClickCallBack {
        void onClick(View view);
    }

    public void setOnClickCallBack(DragView.onClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Screen size is taken once here; the clamping in onTouchEvent and the edge animation both
        // use these values.
        mScreenWidth = DevicesUtils.getWidth(context);
        mScreenHeight = DevicesUtils.getHeight(context);
    }

    /**
     * 获取控件宽高
     * MeasureSpec:child需要遵循parent的要求。MeasureSpec是测量过程中child对自己的描述，parent对范围的限制。
     * Mode:
     * UNSPECIFIED:无限制，想要多大有多大
     * AT_MOST：child尺寸无所谓，但是有一个最大限制。
     * EXACTLY：parent始终不会把child的尺寸设置的比child需求的要小或者大。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so onTouchEvent and the animators can compute edges from left/top without
        // measuring again.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is called first so the image view's own touch handling still runs, but its return
        // value is ignored.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because getX/getY are relative to this view, which
                // moves under the finger.
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                startX = mLastX;
                startY = mLastY;
                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();
                break;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getRawX();
                int endY = (int) event.getRawY();
                // Example: down at (100, 200) and up at (103, 198) differ by 3 and 2, so the
                // callback fires; the edge snap below still runs afterwards.
                if (Math.abs(endX - startX) < 5 && Math.abs(endY - startY) < 5 && onClickCallBack != null) {
                    onClickCallBack.onClick(this);
                }
                if (isMove && isNeedToEdge) {
                    // mLastX holds the finger's last move position, so the side is picked by where
                    // the finger was released relative to the middle of the screen.
                    if (mLastX < mScreenWidth / 2) { //左半（左移）
                        left = 0;
                        moveNearEdgeRightToLeft(left, top, right, bottom);
                    } else { //右半
                        right = mScreenWidth;
                        moveNearEdgeLeftToRight(left, top, right, bottom);
                    }
                    // Margins of (current left, current top) let a FrameLayout parent place the
                    // view where it was dropped on its next layout pass.
                    FrameLayout.LayoutParams params = createLayoutParams(getLeft(), getTop(), 0, 0);
                    setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //相对上次移动的偏移量
                int dX = (int) event.getRawX() - mLastX;
                int dY = (int) event.getRawY() - mLastY;
                // 上下左右+ 偏移量
                left = getLeft() + dX;
                // Clamp example with width 100 on a 1080 px screen: getLeft() 1000 plus dX 30
                // gives left 1030 and right 1130, which is pulled back to right 1080 and left 980,
                // so the view keeps its width.
                if (left < 0) {
                    left = 0;
                }
                right = left + width;
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - width;
                }
                top = getTop() + dY;
                // The top and bottom 40 px of the screen are kept clear; top is clamped first,
                // then bottom, so when the view is taller than the space left the bottom limit
                // wins.
                int screenTop = 40;
                if (top < screenTop) {
                    top = screenTop;
                }
                bottom = top + height;
                int screenBottom = 40;
                if (bottom > mScreenHeight - screenBottom) {
                    bottom = mScreenHeight - screenBottom;
                    top = bottom - height;
                }
                upDataParams(left, top, right, bottom);
                // mLastX/mLastY are updated after each move so the next dX/dY is the step since
                // this event, not since the press.
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            default:
                break;
        }
        // isMove starts true and nothing here sets it false, so every event is consumed and the
        // view keeps receiving the gesture.
        return isMove;
    }

    /**
     * Turns the release-time edge snap on or off; taps are still reported either way.
     */
    public void isNeedToEdge(boolean isNeedToEdge) {
        this.isNeedToEdge = isNeedToEdge;
    }

    /**
     * Runs with left already set to 0. It animates the right edge from its current value to width
     * over 1 s with a bounce, applying each frame with layout() while top and bottom stay fixed.
     */
    private void moveNearEdgeRightToLeft(final int left, final int top, final int right, final int bottom) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(right, width);
        //显示时长
        valueAnimator.setDuration(1000);
        //重复次数
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int tempRight = (int) valueAnimator.getAnimatedValue();
                layout(left, top, tempRight, bottom);
            }
        });
        valueAnimator.start();
    }

    /**
     * Animates the left edge from its current value to mScreenWidth - width over 1 s, so the view
     * ends flush with the right side; right, top and bottom stay as passed in.
     */
    private void moveNearEdgeLeftToRight(final int left, final int top, final int right, final int bottom) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(left, mScreenWidth - width);
        //显示时长
        valueAnimator.setDuration(1000);
        //重复次数
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int tempLeft = (int) valueAnimator.getAnimatedValue();
                layout(tempLeft, top, right, bottom);
            }
        });
        valueAnimator.start();
    }

    /**
     * Builds params sized to the measured width and height; a negative left is raised to 0 before
     * it is used as a margin.
     */
    private FrameLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        if (left < 0) {
            left = 0;
        }
        params.setMargins(left, top, right, bottom);
        return params;
    }

    /**
     * Positions the view directly with layout(), which moves it without changing its layout
     * params.
     */
    private void upDataParams(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }
}
