/*
 * Holds typed references to seven views of fragment_play_online_classify and creates instances by
 * inflating that layout or by binding an inflated view. The fields are a ConstraintLayout, a
 * FrameLayout, a RelativeLayout, a RecyclerView and three TextViews named title, subtitle and
 * count. Inflate calls without a component fall back to DataBindingUtil.getDefaultComponent() and
 * continue into ViewDataBinding.inflateInternal with this layout id. The bind methods go through
 * ViewDataBinding.bind. A concrete subclass pulls the views out of the inflated tree and hands
 * them to the constructor, which only stores them.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentPlayOnlineClassifyBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView countView;

    public FragmentPlayOnlineClassifyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout constraintLayout, FrameLayout frameLayout,
            RelativeLayout relativeLayout, RecyclerView recyclerView, TextView titleView,
            TextView subtitleView, TextView countView) {
        // The three TextView parameters share one type, so the argument order titleView,
        // subtitleView, countView is the only thing keeping each field on its intended view; a
        // mix-up compiles without error.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // All seven fields are final and set only here, after ViewDataBinding has received the
        // root.
        this.countView = countView;
    }

    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, and the tree is added to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentPlayOnlineClassifyBinding>inflateInternal(inflater, R.layout.fragment_play_online_classify, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is inflated without a parent and left detached for the caller to place.
        return ViewDataBinding.<FragmentPlayOnlineClassifyBinding>inflateInternal(inflater, R.layout.fragment_play_online_classify, null, false, component);
    }

    public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Reuses an existing view; the cast matches only when that view was inflated from
        // fragment_play_online_classify.
        return (FragmentPlayOnlineClassifyBinding)bind(component, view, R.layout.fragment_play_online_classify);
    }
}
