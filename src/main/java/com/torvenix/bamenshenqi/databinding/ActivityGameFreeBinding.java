/*
 * Wraps the views of the activity_game_free layout as final typed fields: an action bar, a frame,
 * a linear container, a recycler list and three text views. Instances come from inflating that
 * layout or from binding an already inflated root view. The shorter overloads pass
 * DataBindingUtil's default component to the longer ones, which call the base class. The
 * constructor only stores what a subclass hands it.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityGameFreeBinding extends ViewDataBinding {
    @NonNull
    public final BamenActionBar actionBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public ActivityGameFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BamenActionBar actionBar, FrameLayout contentFrame, LinearLayout listContainer,
            RecyclerView recyclerList, TextView titleText, TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentFrame = contentFrame;
        this.listContainer = listContainer;
        // The list view is exposed as it is; no adapter or layout manager is set in this class.
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths reach this base call with the same layout id. attachToRoot decides
        // whether the result is added to root or root only lends layout parameters.
        return ViewDataBinding.<ActivityGameFreeBinding>inflateInternal(inflater, R.layout.activity_game_free, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameFreeBinding>inflateInternal(inflater, R.layout.activity_game_free, null, false, component);
    }

    /**
     * Use this on a view already inflated from activity_game_free; the fields then point at that
     * view's children instead of at new views.
     */
    public static ActivityGameFreeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameFreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameFreeBinding)bind(component, view, R.layout.activity_game_free);
    }
}
