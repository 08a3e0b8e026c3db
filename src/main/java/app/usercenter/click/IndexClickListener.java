/*
 * Gives a click listener a fixed item position, so one shared ItemClickCallback can learn which
 * item was tapped. onClick forwards that position together with the clicked view.
 */
package app.usercenter.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public IndexClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
