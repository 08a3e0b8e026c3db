/*
 * Scroller that ignores any duration it is given and always scrolls over its own duration field,
 * 2000 ms by default. attachToViewPager installs it in a ViewPager through reflection, so every
 * page change animates over that fixed length.
 */
package app.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.jetbrains.annotations.Nullable;

public final class FixedSpeedScroller extends Scroller {

    /**
     * 修改这个值可以改变滑动速度
     */
    public int duration = 2000;

    public FixedSpeedScroller(@Nullable Context context) {
        super(context);
    }

    public FixedSpeedScroller(@Nullable Context context, @Nullable Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedSpeedScroller(@Nullable Context context, @Nullable Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public final void setDuration(int duration) {
        // The new value applies from the next startScroll call; a scroll already running keeps its
        // length.
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favor of the field, so the duration ViewPager
        // computes has no effect.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public final void attachToViewPager(@Nullable ViewPager viewPager) {
        try {
            // Replaces ViewPager's private mScroller field. Any failure, such as a missing field
            // or a null pager, is only printed and leaves the pager's own scroller in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
