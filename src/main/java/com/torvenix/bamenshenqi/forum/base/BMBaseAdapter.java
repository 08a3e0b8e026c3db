/*
 * Keeps a generic item list for a RecyclerView adapter. The row count comes straight from that
 * list. The add and replace methods refresh the whole list. There is a click listener slot, and
 * subclasses supply view creation and binding.
 */
package com.torvenix.bamenshenqi.forum.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BMBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * The list is public, and getItems returns this same list, so outside edits change what
     * getItemCount reports without any refresh.
     */
    public List<T> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener = null;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //adapter 增加数据
    public void addItems(List items) {
        // Null or empty input does nothing here, including no notifyDataSetChanged call.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    //替换新数据
    public void replaceItems(List items) {
        // With null or empty input the list is cleared but addItems sends no refresh.
        this.items.clear();
        addItems(items);
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }




}
