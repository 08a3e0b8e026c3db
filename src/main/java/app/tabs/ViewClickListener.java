package app.tabs;

import android.view.View;

/**
 * A click listener that drops a second click within MIN_CLICK_DELAY_TIME of the last one taken.
 * Subclasses override onViewClick or onNoDoubleClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 500L;

    private long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public void onViewClick(View v) {
        onNoDoubleClick(v);
    }

    public void onNoDoubleClick(View v) {
    }
}
