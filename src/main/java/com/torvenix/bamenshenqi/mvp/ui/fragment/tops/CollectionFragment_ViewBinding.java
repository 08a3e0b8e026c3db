/*
 * Binds CollectionFragment's recycler and progress bar to views found by ID in the inflated
 * layout, and unbind clears both fields again. A missing ID makes construction fail.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.tops;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bamenshenqi.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.bamenshenqi.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.brimeria.hongguo.R;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    @UiThread
    public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_list_recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.collection_list_progressbar, "field 'mProgressBar'", CommonProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionFragment target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment stops holding the released views.
        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
