/*
 * RecyclerView adapter for fuzzy search suggestions that lists each item's master name and colours
 * the first occurrence of the current keyword. setData replaces the items and keyword together and
 * redraws all rows, so the highlight always matches the list it came with. Clicks are forwarded
 * with the bound position to an optional listener. A null item list counts as empty.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.search.AutoTipsViewHolder;
import com.torvenix.bamenshenqi.forum.bean.FuzzySearchInfo;

import app.common.base.view.listener.OnItemClickListener;

import java.util.List;

/**
 * 模糊搜索
 */
public class FuzzySearchAdapter extends RecyclerView.Adapter<AutoTipsViewHolder> {
    public Context context;
    public List<FuzzySearchInfo> items;
    public OnItemClickListener listener;
    public String keyword;

    public FuzzySearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * The keyword is stored with the list because onBindViewHolder reads it for every row.
     */
    public void setData(List<FuzzySearchInfo> items, String keyword) {
        this.items = items;
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list is null. An out-of-range position still throws from
     * List.get.
     */
    public FuzzySearchInfo getItem(int position){
        return items==null?null:items.get(position);
    }


    @NonNull
    @Override
    public AutoTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here.
        View view = View.inflate(context, R.layout.item_hot_search_key, null);
        return new AutoTipsViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoTipsViewHolder holder, int position) {
        if (items!=null&&items.get(position)!=null) {
            // With a null or empty keyword, or an empty name, the name is shown without colouring.
            holder.getNameTv().setText(items.get(position).getMasterName());
            if (!TextUtils.isEmpty(keyword)){
                // Same item as above, fetched again through getItem.
                String str=getItem(position).getMasterName();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                if (!TextUtils.isEmpty(str)){
                    SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(str);
                    // indexOf is case-sensitive and finds only the first match. For example,
                    // "ABCabc" with keyword "bc" gives start 4 and colours the last two
                    // characters.
                    int start=str.indexOf(keyword);
                    if (start!=-1){
                        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                        // either edge of the span.
                        spannableStringBuilder.setSpan(foregroundColorSpan, start, start+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.getNameTv().setText(spannableStringBuilder);
                    }else{
                        // No match: the plain name is shown.
                        holder.getNameTv().setText(str);
                    }

                }
            }
        }

        if (listener != null) {
            // The position is captured when the row is bound.
            holder.getClickContainer().setOnClickListener(view -> listener.onItemClick(view, position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null list gives 0 and a list of 4 gives 4.
        return items == null ? 0 : items.size();
    }
}
