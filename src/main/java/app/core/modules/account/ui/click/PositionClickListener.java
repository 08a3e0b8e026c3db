/*
 * Click listener that fixes a position when it is built and, on every click, hands that position
 * and the clicked view to the Listener.
 */
package app.core.modules.account.ui.click;

import android.view.View;

/**
 * 点击时把固定的位置和view回调给监听者
 */
public final class PositionClickListener implements View.OnClickListener {

    public interface Listener {

        /**
         * 点击事件的回调
         */
        void onItemClick(int position, View view);
    }

    public final Listener listener;

    public final int position;

    /**
     * The position is frozen here, so if the item later moves, clicks still report this value.
     */
    public PositionClickListener(Listener callback, int position) {
        this.listener = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
