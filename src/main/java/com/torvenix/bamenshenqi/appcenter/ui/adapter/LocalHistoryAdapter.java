/*
 * RecyclerView adapter that shows a list of local history search strings, one per row, and reports
 * row clicks to an optional OnItemClickListener. setData swaps in the list by reference and
 * redraws everything. A null list counts as empty.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.LocalHistoryViewHolder;

import app.common.base.view.listener.OnItemClickListener;

import java.util.List;

/**
 * 本地历史搜索
 */
public class LocalHistoryAdapter extends RecyclerView.Adapter<LocalHistoryViewHolder> {
    public Context context;
    /**
     * Held by reference: changes to it show up only after setData or another notify call.
     */
    public List<String> historyList;
    public OnItemClickListener listener;

    public LocalHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the view.
     */
    public void setData(List<String> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LocalHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root is not attached here, and RecyclerView
        // adds it later.
        View view = View.inflate(context, R.layout.item_local_history, null);
        return new LocalHistoryViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalHistoryViewHolder holder, final int position) {
        // A null entry leaves the text alone rather than clearing it.
        if (historyList != null && historyList.get(position) != null) {
            holder.getNameTv().setText(historyList.get(position));
        }

        // The listener and position are captured when the row is bound. Without a listener, no
        // click handler is set in this call.
        if (listener != null) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 strings gives 3, and a null list gives 0.
        return historyList == null ? 0 : historyList.size();
    }
}
