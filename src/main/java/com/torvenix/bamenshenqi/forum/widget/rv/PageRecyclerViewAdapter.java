/*
 * A generic RecyclerView adapter for paged lists: data items sit between an optional header and an
 * optional footer, each given as a ready-made holder. Binding the footer position calls
 * onLoadMore, so the load-more callback fires when the footer comes into view. Subclasses map
 * items to view types in getViewTypeFor, create holders in createViewHolder and fill them in
 * bindViewHolder. Item clicks reach onItemClick through one shared listener, which reads the data
 * position stored in the click view's tag.
 */
package com.torvenix.bamenshenqi.forum.widget.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页RecyclerView的通用适配器
 */
public abstract class PageRecyclerViewAdapter<T, H> extends RecyclerView.Adapter<PageViewHolder> {
    /**
     * layoutIds and viewIds are parallel arrays indexed by view type. Entry i holds the layout
     * inflated for type i and the id of the clickable child inside it; an id of 0 makes the whole
     * item view clickable.
     */
    @LayoutRes
    public int[] layoutIds;
    public int[] viewIds;
    /**
     * The list object is final and returned by getItems, so callers change it in place and must
     * notify the adapter themselves.
     */
    public final List<T> items = new ArrayList<>();
    public PageViewHolder footerHolder;
    public PageViewHolder headerHolder;
    public ActionCallback loadMoreListener;
    /**
     * Negative types keep the header and footer apart from item types, which must lie between 0
     * and layoutIds.length - 1.
     */
    public final int footerViewType = -1000;
    public final int headerViewType = -1001;

    public PageRecyclerViewAdapter(@LayoutRes int layoutId) {
        this(layoutId, 0);
    }

    public PageRecyclerViewAdapter(@LayoutRes int layoutId, int viewId) {
        this(new int[]{layoutId}, new int[]{viewId});
    }

    public PageRecyclerViewAdapter(@LayoutRes int[] layoutIds, int[] viewIds) {
        this.layoutIds = layoutIds;
        this.viewIds = viewIds;
    }

    public void setHeaderHolder(PageViewHolder holder) {
        this.headerHolder = holder;
    }

    public void setFooterHolder(PageViewHolder holder) {
        this.footerHolder = holder;
    }

    public List<T> getItems() {
        return items;
    }

    public void onLoadMore() {
        if (loadMoreListener != null) loadMoreListener.onAction();
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 items and a footer give 5 positions. Position 0 is the header, 4 is
        // the footer, and 1 to 3 map to items 0 to 2.
        return items.size() + (footerHolder == null ? 0 : 1) + (headerHolder != null ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is tested before the header. With a footer but no header and no items,
        // position 0 is the footer.
        if (isFooterPosition(position)) return -1000;
        if (isHeaderPosition(position)) return -1001;
        return getViewTypeFor(items.get(toDataPosition(position)));
    }

    /**
     * By default every item gets type 0, the first layout. Override this to choose among
     * layoutIds.
     */
    public int getViewTypeFor(T item) {
        return 0;
    }

    private boolean isFooterPosition(int position) {
        return footerHolder != null && position == getItemCount() - 1;
    }

    private boolean isHeaderPosition(int position) {
        return headerHolder != null && position == 0;
    }

    private int toDataPosition(int position) {
        return position - (headerHolder == null ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            // The load-more callback fires on every bind of the footer position.
            onLoadMore();
            return;
        }

        if (isHeaderPosition(position)) {
            return;
        }

        int p = toDataPosition(position);

        // The tag holds the data position, not the adapter position, so itemClickListener can
        // index items directly.
        if (holder.clickView != null) holder.clickView.setTag(p);

        // holder is cast to H without a check, so H has to match the holder class that
        // createViewHolder returns.
        bindViewHolder((H) holder, items.get(p), p, getItemViewType(position));
    }

    /**
     * Always drops the footer and the items; the header is dropped only when clearHeader is true.
     */
    public void clear(boolean clearHeader) {
        if (clearHeader) {
            setHeaderHolder(null);
        }
        setFooterHolder(null);
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(ActionCallback listener) {
        loadMoreListener = listener;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            // The stored holder instance itself is returned, not a new one.
            return footerHolder;
        }

        if (viewType == headerViewType) {
            return headerHolder;
        }

        // A view type from getViewTypeFor outside the layout array ends here with an exception.
        if (viewType < 0 || viewType >= layoutIds.length) {
            throw new ArrayIndexOutOfBoundsException("getItemViewType的返回值不在传入的布局数组长度范围内");
        }

        int layoutId = layoutIds[viewType];
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        PageViewHolder holder = createViewHolder(view, layoutId);
        if (viewIds[viewType] == 0) {
            holder.clickView = view;
        } else {
            // findView is the holder's own lookup. If it returns null, no click listener is
            // attached.
            holder.clickView = holder.findView(viewIds[viewType]);
        }
        if (holder.clickView != null) holder.clickView.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public abstract void bindViewHolder(H holder, T item, int position, int viewType);

    public abstract PageViewHolder createViewHolder(View view, int layoutId);

    public void onItemClick(View itemView, T item, int position) {
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            onItemClick(v, items.get(position), position);
        }
    };
}
