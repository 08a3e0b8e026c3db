/*
 * Wraps another BMBaseAdapter and adds two rows: an optional header at position 0 and a footer at
 * the end whose layout follows loadState. Binding the load-more footer asks the LoadMoreLoader for
 * a page. The loader answers through a LoadStateListener, which sets loadState and refreshes the
 * list. Positions handed to the wrapped adapter are shifted down by one while a header is present.
 * Footer view types are the layout resource ids themselves, so onCreateViewHolder inflates the id
 * it receives.
 */
package com.torvenix.bamenshenqi.forum.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.basecommons.R;

public class BaseLoadMoreAdapter<T> extends BMBaseAdapter<T> {

    // Header
    public static final int TYPE_HEADER = 1000;
    /**
     * 1 shows the load-more footer, 2 the load-end footer, 3 an empty footer picked by emptyType,
     * and 4 the no-data footer. Any other value lets the last row fall through to the wrapped
     * adapter's view type.
     */
    public int loadState;
    /**
     * "sign" picks the special empty layout and "custom" the search-empty layout; any other value,
     * including null, gets the default empty layout.
     */
    public String emptyType;

    // 接口定义
    public interface LoadMoreLoader {
        /**
         * position is the footer's index minus any header, which equals the wrapped item count.
         * With 10 items loaded, the loader is asked for 10 onward, PAGE_SIZE at a time.
         */
        void loadPage(int position, int pageSize, LoadStateListener listener);
    }
    public interface LoadStateListener {
        void onLoadSuccess();
        void onLoadEmpty();
        void onLoadEnd();
        void onNoData();
    }

    // 成员变量
    public View headerView;
    public LoadMoreLoader loader;
    public BMBaseAdapter<T> wrappedAdapter;
    public static final int PAGE_SIZE = 10;

    // 构造函数
    public BaseLoadMoreAdapter(BMBaseAdapter wrappedAdapter,String emptyType) {
        this.wrappedAdapter = wrappedAdapter;
        // Starting at 1 makes the first bind of the footer start a load.
        this.loadState = 1;
        this.emptyType = emptyType;

    }

    public View getHeaderView() {
        return headerView;
    }

    public int getLoadState() {
        return loadState;
    }

    public LoadMoreLoader getLoader() {
        return loader;
    }


    // 状态重置方法
    public void resetLoadState() {
        this.loadState = 1; // LOAD_MORE
    }

    // 接口替换方法（可在外部调用）
    public void setLoader(LoadMoreLoader loader) {
        this.loader = loader;
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            // One footer row is always added, plus one for a header. With a header and 10 items
            // that gives 12 rows: header at 0, items at 1 to 10, footer at 11.
            return wrappedAdapter.getItemCount() + 2;
        } else {
            return wrappedAdapter.getItemCount() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }

        // The last row is the footer. With no items and no header the count is 1, so position 0 is
        // the footer and a load starts at once.
        if (position == getItemCount() - 1) {
            switch (loadState) {
                case 1:
                    return R.layout.dz_item_personal_loadmore;
                case 2:
                    return R.layout.dz_item_personal_loadend;
                case 3:
                    // 根据类型判断布局
                    if (TextUtils.equals(emptyType, "sign")) {
                        return R.layout.dz_item_personal_loadempty_special;
                    }else if (TextUtils.equals(emptyType,"custom")){
                        return R.layout.dz_view_search_empty;
                    }else {
                        return R.layout.dz_item_personal_loadempty;
                    }
                case 4:
                    return R.layout.dz_item_presonal_empty;
            }
        }

        // Item rows are shifted back by one when a header is present, so header row 1 maps to
        // wrapped position 0.
        return wrappedAdapter.getItemViewType(headerView != null ? position - 1 : position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind of the load-more footer sends a request, including when it is scrolled back
        // into view while still in state 1.
        if (holder instanceof LoadMoreViewHolder) {
            int adjustedPosition = headerView != null ? position - 1 : position;
            requestLoad(adjustedPosition, PAGE_SIZE);
        } else {
            // Header and placeholder footers carry no data, so nothing is bound for them.
            if (holder instanceof HeaderViewHolder ) {
                // 无需绑定
            } else if (holder instanceof LoadEndViewHolder) {
                // 无需绑定
            }else if (holder instanceof LoadEmptyViewHolder) {
                // 无需绑定
            }else if (holder instanceof SpecialEmptyViewHolder) {
                // 无需绑定
            }else if (holder instanceof EmptyViewHolder) {
                // 无需绑定
            }else if (holder instanceof SearchEmptyViewHolder) {
                // 无需绑定
            } else {
                wrappedAdapter.onBindViewHolder(holder, headerView != null ? position - 1 : position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same headerView instance.
            return new HeaderViewHolder(headerView);
        } else if (viewType == R.layout.dz_item_personal_loadend) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadEndViewHolder(view);
        } else if (viewType == R.layout.dz_item_personal_loadmore) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadMoreViewHolder(view);
        }else if (viewType == R.layout.dz_item_personal_loadempty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadEmptyViewHolder(view);
        }  else if (viewType == R.layout.dz_item_personal_loadempty_special) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new SpecialEmptyViewHolder(view);
        }else if (viewType == R.layout.dz_item_presonal_empty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new EmptyViewHolder(view);
        }else if (viewType == R.layout.dz_view_search_empty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new SearchEmptyViewHolder(view);
        } else {
            // All other types go to the wrapped adapter, so its view types must not clash with
            // TYPE_HEADER or these layout ids.
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    // Header 设置
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports one inserted row at 0, matching the extra row getItemCount adds once headerView
        // is non-null.
        notifyItemInserted(0);
    }

    // 加载请求核心方法
    private void requestLoad(int adjustedPosition, int pageSize) {
        // With no loader the footer stays in the load-more state and nothing is requested.
        if (loader != null) {
            loader.loadPage(adjustedPosition, pageSize, new LoadStateListener() {
                @Override
                public void onLoadSuccess() {
                    // Every outcome sends a change notification, so the footer shows its layout.
                    notifyDataSetChanged();
                    loadState = 1;
                }

                @Override
                public void onLoadEmpty(){
                   loadState = 3;
                   notifyDataSetChanged();
                }

                @Override
                public void onLoadEnd() {
                    loadState = 2;
                    notifyDataSetChanged();
                }

                @Override
                public void onNoData(){
                    loadState = 4; // NO_DATA
                    notifyDataSetChanged();
                }
            });
        }
    }

    // 状态控制方法
    public void showNoDataState() {
        // Unlike the callbacks, these setters change the footer state without notifying.
        loadState = 4;
    }

    public void showLoadEndState() {
        loadState = 2;
    }

    public void showEmptyState() {
        loadState = 3;
    }

    /**
     * Returns the value just assigned. Like the show methods, it sends no change notification.
     */
    public static int setLoadState(BaseLoadMoreAdapter baseLoadMoreAdapter, int state) {
        return  baseLoadMoreAdapter.loadState = state;
    }


    // Header ViewHolder
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 加载结束 ViewHolder
    public static class LoadEndViewHolder extends RecyclerView.ViewHolder {
        public LoadEndViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 加载更多 ViewHolder
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 无数据 ViewHolder
    public static class LoadEmptyViewHolder extends RecyclerView.ViewHolder {
        public LoadEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class SpecialEmptyViewHolder extends RecyclerView.ViewHolder {
        public SpecialEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SearchEmptyViewHolder extends RecyclerView.ViewHolder {
        public SearchEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
