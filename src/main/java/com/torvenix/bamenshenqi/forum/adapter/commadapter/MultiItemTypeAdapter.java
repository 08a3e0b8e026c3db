/*
 * Adapts a list of T to RecyclerView rows: a subclass supplies the row layout and fills each row
 * in convert. onCreateViewHolder inflates the row through ViewHolder and wires tap and long-press
 * listeners once per holder. onBindViewHolder passes the item at the bound position to convert.
 * The list reference passed in is stored and read on every count and bind, so changes to it show
 * only once the adapter is notified.
 */
package com.torvenix.bamenshenqi.forum.adapter.commadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T with row click listeners; CommonAdapter gives it one
 * layout and a convert step.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> dataList;
    /**
     * Read when a row is clicked, not when the holder is made, so a listener set after rows exist
     * still receives their clicks.
     */
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(context, parent, getLayoutId());
        holder.getConvertView().setOnClickListener(v -> {
            // The position is looked up at click time because the holder is reused for other
            // items. NO_POSITION, reported by a removed or not yet laid-out row, is dropped
            // instead of being passed to the listener.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // With no listener or no position the long press returns false and stays unconsumed;
            // otherwise the listener's return value decides.
            return onItemClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row of it.
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getData() {
        return dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
