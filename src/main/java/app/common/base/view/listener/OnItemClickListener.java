package app.common.base.view.listener;

import android.view.View;

/**
 * A tap, or a long press, on the row at position of a plain RecyclerView adapter (search history, suggestions).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
