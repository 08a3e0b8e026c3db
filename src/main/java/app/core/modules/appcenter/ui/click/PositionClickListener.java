/*
 * Click listener that stores an item position when built and, on each click, reports that stored
 * position together with the clicked view to the Listener, so one instance serves one item.
 */
package app.core.modules.appcenter.ui.click;

import android.view.View;

/**
 * PositionClickListener监听，传递点击的位置
 */
public final class PositionClickListener implements View.OnClickListener {
    public final PositionClickListener.Listener listener;
    public final int position;

    /**
     * 构造方法，实例化对象时，将接口对象和位置信息传入
     *
     * @param callback 点击item的接口
     * @param position 点击对象的item位置
     */
    public PositionClickListener(final PositionClickListener.Listener callback, final int position) {
        this.listener = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the position captured at construction, not the view's current position in the
        // list.
        listener.onItemClick(position, v);
    }


    public interface Listener {

        /**
         * 点击事件的回调方法
         *
         * @param position 点击位置
         * @param view 点击view
         */
        void onItemClick(final int position, final View view);
    }
}
