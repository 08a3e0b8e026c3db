package com.torvenix.bamenshenqi.forum.widget.rv;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of PageRecyclerViewAdapter: its item view, and the view that takes the item's clicks.
 */
public class PageViewHolder extends RecyclerView.ViewHolder {
    public View clickView;

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
