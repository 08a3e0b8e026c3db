/*
 * Connects SearchKeyFragment to its inflated layout. The constructor looks up five views by ID and
 * stores them in the fragment's fields, and it routes clicks on the clear-history text to the
 * fragment's onClick. unbind reverses all of this and may be called only once.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.bamenshenqi.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.brimeria.hongguo.R;

public class SearchKeyFragment_ViewBinding implements Unbinder {
    private SearchKeyFragment target;

    private View viewClearHistory;

    @UiThread
    public SearchKeyFragment_ViewBinding(final SearchKeyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is absent from the layout or the view has the
        // wrong type, and the quoted field name appears in that error.
        target.searchKeyContainer = Utils.findRequiredViewAsType(source, R.id.id_fragment_searchKey_recycle, "field 'searchKeyContainer'", PullToRefreshRecyclerView.class);
        target.clearLocalHistoryContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer,"field 'clearLocalHistoryContainer'", LinearLayout.class);
        target.linearPopularSearch = Utils.findRequiredViewAsType(source, R.id.linear_popular_search,"field 'linearPopularSearch'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view,"field 'gridView'", RecyclerView.class);
        target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all,"field 'tvShowAll'", TextView.class);

        view = Utils.findRequiredView(source, R.id.id_tv_fragment_searchKey_clearHistory,"method 'onClick'");

        // The view is kept so unbind can remove its click listener later.
        viewClearHistory = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view ){
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeyFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        // Nulling the fields keeps the fragment from holding views after they are released.
        target.searchKeyContainer = null;
        target.clearLocalHistoryContainer = null;
        target.linearPopularSearch = null;
        target.gridView = null;
        target.tvShowAll = null;

        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;
    }
}
