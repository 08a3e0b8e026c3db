/*
 * A pull-to-refresh header: a LinearLayout that wraps one inflated header view, whose layout
 * height is the open part of the header and starts at 0. The host feeds drag distances to onPull,
 * which resizes the header and switches between the pull tip and the release tip when the height
 * crosses a tenth of the screen height. onRelease then either collapses the header or calls
 * setState(STATE_REFRESHING), which expands it to a ninth of the screen height and calls the
 * listener. The host ends the cycle with refreshSuccess or refreshFailed, which show the result
 * and collapse the header after 350 ms. Every step reads and writes the refreshState field.
 */
package com.torvenix.bamenshenqi.forum.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;

import app.ui.loadmore.LoadMoreListener;

import java.util.Date;

public class RefreshHead extends LinearLayout {

    /**
     * refreshState usually goes NONE (below the threshold), then RELEASE (past it), then
     * REFRESHING, then SUCCESS or FAILED. onRelease also sets SUCCESS directly after a release
     * below the threshold, and the next pull below the threshold resets it to NONE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAILED = 4;
    public View headerView;
    public RelativeLayout contentLayout;
    public CommonProgressBar progressBar;
    public TextView textLastRefreshTime;
    public TextView textTip;
    public ImageView imageArrow;
    public LinearLayout textsLayout;
    public int refreshState = STATE_NONE;
    /**
     * Field initializers run after the LinearLayout super constructor, so getContext is already
     * usable here. On a 1920-pixel-high screen this gives 192 pixels.
     */
    public int refreshThreshold = getScreenHeight() / 10;
    /**
     * Only onPull reads this. The time text is never made visible unless it is true.
     */
    public boolean showLastRefreshTime;
    /**
     * Set only when setState moves from REFRESHING to SUCCESS. It stays null until the first
     * successful refresh, and onPull then hides the time text.
     */
    public Date lastRefreshTime;
    public LoadMoreListener refreshListener;

    public RefreshHead(Context context) {
        this(context, null);
    }

    public RefreshHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is inflated without a parent and added below with height 0, so the header
        // starts collapsed and getVisibleHeight returns 0.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_head_view, null);
        contentLayout = headerView.findViewById(R.id.activity_main);
        progressBar = (CommonProgressBar) headerView.findViewById(R.id.progressbar);
        // Loading starts here, and setState(STATE_REFRESHING) starts it again after a success or
        // failure has stopped it.
        progressBar.startLoading();
        textTip = (TextView) headerView.findViewById(R.id.textTip);
        textLastRefreshTime = (TextView) headerView.findViewById(R.id.textLastRefreshTime);
        imageArrow = (ImageView) headerView.findViewById(R.id.imageArrow);
        textsLayout = headerView.findViewById(R.id.refresh_head_view_texts);
        LinearLayout.LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        this.addView(headerView, layoutParams);
        // Bottom gravity puts the header view at the bottom of this layout whenever the layout is
        // taller than the header's current height.
        this.setGravity(Gravity.BOTTOM);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Called when the drag ends, and does nothing if the header is collapsed. Below the threshold
     * (NONE) the header animates to 0 and the state is set to SUCCESS directly, without setState's
     * UI work. Past the threshold (RELEASE), refreshing starts through setState.
     */
    public void onRelease() {
        //完全折叠
        if (getVisibleHeight() <= 0)
            return;
        if (refreshState == STATE_NONE) {
            animateVisibleHeight(0);
            refreshState = STATE_SUCCESS;
        } else if (refreshState == STATE_RELEASE) {
            setState(STATE_REFRESHING);
        }
    }

    /**
     * The host calls this when loading ends. The UI changes only if the header is currently
     * refreshing.
     */
    public void refreshSuccess() {
        setState(STATE_SUCCESS);
    }

    public void refreshFailed() {
        setState(STATE_FAILED);
    }

    /**
     * Starts refreshing without a drag and whatever the current state is. It expands the header to
     * a ninth of the screen height (213 pixels on a 1920-pixel screen). Unlike
     * setState(STATE_REFRESHING), it leaves textsLayout visible and does not restart the progress
     * bar.
     */
    public void startRefreshing() {
        refreshState = STATE_REFRESHING;
        imageArrow.setVisibility(GONE);
        textLastRefreshTime.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        onRefreshing();
        textTip.setText(R.string.refreshing);
        animateVisibleHeight(getScreenHeight() / 9);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Returns the pixel height of the default display. refreshThreshold and the refreshing height
     * are both fractions of it.
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public void setRefreshingResource(int resId) {

    }

    /**
     * An empty hook, called by startRefreshing and setState(STATE_REFRESHING) just before the
     * refreshing tip is set. A subclass can override it.
     */
    public void onRefreshing() {
    }

    public int getRefreshState() {
        return refreshState;
    }


    /**
     * The header view's layout height is the only record of how far the header is open.
     * setVisibleHeight writes it and never stores a value below 0.
     */
    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        return lp.height;
    }

    public void setPullToRefreshListener(LoadMoreListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshArrowResource(int resId) {
        imageArrow.setImageResource(resId);
    }

    /**
     * 设置是否显示上次下拉刷新的时间
     */
    public void setShowLastRefreshTime(boolean showLastRefreshTime) {
        this.showLastRefreshTime = showLastRefreshTime;
    }

    /**
     * offset is a height change in pixels and is positive when dragging down. The state checks use
     * the height after the offset. With a threshold of 192, a header at 180 pulled by 20 reaches
     * 200, switches to RELEASE and turns the arrow to 180 degrees. Pulling back by 30 to 170
     * returns it to NONE and turns the arrow back.
     */
    public void onPull(int offset) {
        // 改变HEAD状态
        int toHeight = getVisibleHeight() + offset;
        // Every state except RELEASE switches to RELEASE here, including REFRESHING and SUCCESS.
        // The refreshState check stops the tip and the arrow animation from restarting on each
        // move past the threshold.
        if (toHeight >= refreshThreshold && refreshState != STATE_RELEASE) {
            if (imageArrow.getVisibility() != VISIBLE)
                imageArrow.setVisibility(VISIBLE);
            refreshState = STATE_RELEASE;
            textTip.setText(R.string.release_refresh);
            animateArrowRotation(180);
        }
        if (toHeight < refreshThreshold && refreshState != STATE_NONE) {
            if (imageArrow.getVisibility() != VISIBLE)
                imageArrow.setVisibility(VISIBLE);
            refreshState = STATE_NONE;
            textTip.setText(R.string.pull_to_refresh);
            // Before any successful refresh the time text is hidden. After one, it is shown only
            // when showLastRefreshTime is true; otherwise its visibility is left as it is.
            if (lastRefreshTime == null) {
                textLastRefreshTime.setVisibility(GONE);
            } else if (showLastRefreshTime) {
                textLastRefreshTime.setVisibility(VISIBLE);
                textLastRefreshTime.setText(formatTimeAgo(lastRefreshTime));
            }
            animateArrowRotation(0);
        }
        // The height is applied after the state update. setVisibleHeight clamps a negative result
        // to 0.
        setVisibleHeight(getVisibleHeight() + offset);
    }


    /**
     * Applies a state change along with its UI, and ignores a request for the current state.
     * FAILED changes the UI only when coming from REFRESHING or RELEASE, and SUCCESS only from
     * REFRESHING. refreshState still takes the requested value in every case that passes the early
     * returns, so refreshSuccess while NONE just records SUCCESS.
     */
    public void setState(int state) {
        // Returns on a negative layout height, which setVisibleHeight never stores.
        if (getVisibleHeight() < 0)
            return;
        if (state == refreshState) {
            return;
        }
        switch (state) {
            case STATE_REFRESHING:
                imageArrow.setVisibility(GONE);
                textLastRefreshTime.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                progressBar.startLoading();
                onRefreshing();
                textTip.setText(R.string.refreshing);
                textsLayout.setVisibility(GONE);
                animateVisibleHeight(getScreenHeight() / 9);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;

            case STATE_FAILED:
                if (refreshState == STATE_REFRESHING
                        || refreshState == STATE_RELEASE) {
                    progressBar.setVisibility(GONE);
                    imageArrow.setVisibility(VISIBLE);
                    textsLayout.setVisibility(VISIBLE);
                    textTip.setText(R.string.refresh_fail);

                    progressBar.stopLoading();
                    // The 350 ms delay keeps the failure tip on screen before the header collapses
                    // to 0.
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateVisibleHeight(0);
                        }


                    }, 350);
                }
                break;

            case STATE_SUCCESS:
                if (refreshState == STATE_REFRESHING) {

                    progressBar.setVisibility(GONE);
                    textsLayout.setVisibility(VISIBLE);
                    textTip.setText(R.string.refresh_success);
                    // onPull later formats this timestamp as the last refresh time.
                    lastRefreshTime = new Date();

                    progressBar.stopLoading();
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateVisibleHeight(0);
                        }
                    }, 350);
                }
                break;
        }
        refreshState = state;
    }

    /**
     * Negative heights are clamped to 0, so a long upward drag in onPull cannot push the header
     * past collapsed.
     */
    public void setVisibleHeight(int height) {
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    /**
     * Animates the header height from its current value to the target over 200 ms, applying each
     * frame through setVisibleHeight.
     */
    private void animateVisibleHeight(int height) {
        ValueAnimator heightValue = ValueAnimator.ofInt(getVisibleHeight(),
                height);
        heightValue.setDuration(200).start();
        heightValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setVisibleHeight((Integer) valueAnimator.getAnimatedValue());
            }
        });


        heightValue.start();
    }

    /**
     * Rotates the arrow over 100 ms starting from its current rotation, so a reversal during a
     * running turn continues from where the arrow is instead of jumping.
     */
    private void animateArrowRotation(float rotation) {
        ValueAnimator rotationValue = ValueAnimator.ofFloat(imageArrow.getRotation(), rotation);
        rotationValue.setDuration(100).start();
        rotationValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                imageArrow.setRotation((float) valueAnimator.getAnimatedValue());
            }
        });
        rotationValue.start();
    }

    /**
     * Puts the whole seconds elapsed since d into the largest unit that fits and truncates the
     * count. A month counts as 30 days and a year as 12 such months, or 360 days. For example, 125
     * seconds gives 2 minutes, 200000 seconds gives 2 days, and under one second gives the
     * just-now text.
     */
    public static String formatTimeAgo(Date d) {
        long delta = System.currentTimeMillis() - d.getTime();
        int seconds = (int) (delta / 1000);
        if (seconds == 0)
            return "刚刚";
        if (seconds > 0 && seconds < 60) {
            return seconds + "秒前";
        } else if (seconds >= 60 && seconds < 60 * 60) {
            int minutes = seconds / 60;
            minutes = Math.max(minutes, 1);
            return minutes + "分钟前";
        } else if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {
            int hours = seconds / 3600;
            return hours + "小时前";
        } else if (seconds >= 60 * 60 * 24 && seconds < 60 * 60 * 24 * 30) {
            int days = seconds / (60 * 60 * 24);
            return days + "天前";
        } else if (seconds >= 60 * 60 * 24 * 30 && seconds < 60 * 60 * 24 * 30 * 12) {
            int months = seconds / (60 * 60 * 24 * 30);
            return months + "月前";
        } else {
            int years = seconds / (60 * 60 * 24 * 30 * 12);
            return years + "年前";
        }
    }
}
