/*
 * Stand-in for SwipePanel (com.blankj.swipepanel), which no registry serves: wraps a view and
 * watches drags that start at its left or right edge; dragged far enough, it shows the edge
 * drawable and tells its listener that the swipe is full.
 */
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SwipePanel extends FrameLayout {
    public static final int LEFT = 0;
    /**
     * Only left and right exist in this stub; the library's panel also takes swipes from the top
     * and bottom edges.
     */
    public static final int RIGHT = 2;

    private int leftEdgeSize;
    private int rightEdgeSize;
    private boolean leftEnabled = true;
    private boolean rightEnabled;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private OnFullSwipeListener listener;
    private int direction = -1;
    private float downX;
    private float progress;

    public SwipePanel(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLeftEdgeSize(int size) {
        leftEdgeSize = size;
    }

    public void setRightEdgeSize(int size) {
        rightEdgeSize = size;
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    public void setLeftDrawable(int drawableRes) {
        leftDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public void setRightDrawable(int drawableRes) {
        rightDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel where the view was and the view inside it. */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, params);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hides the edge drawable again after a swipe. */
    public void close(int direction) {
        this.direction = -1;
        progress = 0;
        invalidate();
    }

    private float threshold() {
        return getWidth() / 4f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            if (leftEnabled && downX <= leftEdgeSize) {
                direction = LEFT;
            } else if (rightEnabled && downX >= getWidth() - rightEdgeSize) {
                direction = RIGHT;
            } else {
                direction = -1;
            }
        }
        return direction != -1 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == -1) {
            return super.onTouchEvent(ev);
        }
        float distance = direction == LEFT ? ev.getX() - downX : downX - ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                progress = Math.max(0, Math.min(1, distance / threshold()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int swiped = direction;
                if (distance >= threshold() && listener != null) {
                    listener.onFullSwipe(swiped);
                } else {
                    close(swiped);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                close(direction);
                return true;
            default:
                return true;
        }
    }

    /**
     * This stub draws only the edge drawable, scaled by progress; the library's panel draws a
     * curved bulge out of the edge with the icon on it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Drawable drawable = direction == LEFT ? leftDrawable : direction == RIGHT ? rightDrawable : null;
        if (drawable == null || progress <= 0) {
            return;
        }
        int size = (int) (getWidth() / 10f * progress);
        int top = getHeight() / 2 - size / 2;
        int left = direction == LEFT ? 0 : getWidth() - size;
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }
}
