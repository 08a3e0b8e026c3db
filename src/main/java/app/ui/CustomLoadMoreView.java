/*
 * Supplies the load-more footer for a BaseQuickAdapter list from one custom layout. getRootView
 * inflates that layout, and each state getter finds the child view for loading, complete, end or
 * fail inside the holder's item view by its id. Each of the four ids must exist in the inflated
 * layout, or the matching getter throws instead of returning a view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.basecommons.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // findViewById returns null when the id is missing from the item view; the check that
        // follows turns that into an exception naming the lookup expression, rather than handing
        // null back to the adapter.
        View loadComplete = holder.itemView.findViewById(R.id.load_more_load_complete_view);
        Intrinsics.checkNotNullExpressionValue(loadComplete,"holder.itemView.findView\u2026_more_load_complete_view)");
        return loadComplete;
    }

    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Same lookup pattern as the other getters: the holder's item view is the inflated
        // custom_load_more root, so the id is searched only within that footer.
        View loadEndView =  holder.itemView.findViewById(R.id.load_more_load_end_view);
        Intrinsics.checkNotNullExpressionValue(loadEndView,"holder.itemView.findView\u2026.load_more_load_end_view)");
        return loadEndView;
    }

    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View loadFailView =  holder.itemView.findViewById(R.id.load_more_load_fail_view);
        Intrinsics.checkNotNullExpressionValue(loadFailView,"holder.itemView.findView\u2026load_more_load_fail_view)");
        return loadFailView;
    }

    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View loadingView =  holder.itemView.findViewById(R.id.load_more_loading_view);
        Intrinsics.checkNotNullExpressionValue(loadingView,"holder.itemView.findView\u2026d.load_more_loading_view)");
        return loadingView;
    }

    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View rootView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_load_more, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView,"from(parent.context)\n   \u2026load_more, parent, false)");
        return rootView;
    }
}
