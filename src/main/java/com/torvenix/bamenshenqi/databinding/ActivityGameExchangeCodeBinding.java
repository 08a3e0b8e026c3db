/*
 * Holds typed references to the views of the activity_game_exchange_code layout and builds them by
 * inflating that layout or by binding a view already inflated from it. Every factory method ends
 * in one of two base-class calls: inflateInternal for a new inflation, or bind for an existing
 * view. The overloads without a component fill in DataBindingUtil's default component. A subclass
 * supplies the view objects to the constructor, which stores them once in final fields, so each
 * binding instance keeps the same views for its whole life.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityGameExchangeCodeBinding extends ViewDataBinding {
    @NonNull
    public final BamenActionBar actionBar;

    @NonNull
    public final IncludeGameExchangeCodeInfoBinding includeInfo;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView codeLabel;

    @NonNull
    public final TextView inputHint;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView helpText;

    public ActivityGameExchangeCodeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BamenActionBar actionBar,
            IncludeGameExchangeCodeInfoBinding includeInfo,
            RelativeLayout headerLayout, RelativeLayout footerLayout, TextView titleText,
            TextView subtitleText, TextView codeLabel, TextView inputHint, TextView submitText,
            TextView resultText, TextView noticeText, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.includeInfo = includeInfo;
        // Links the included layout's binding to this one, so rebind requests from the included
        // binding are routed through this parent binding instead of running on their own.
        setContainedBinding(this.includeInfo);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.codeLabel = codeLabel;
        this.inputHint = inputHint;
        this.submitText = submitText;
        this.resultText = resultText;
        this.noticeText = noticeText;
        this.helpText = helpText;
    }

    @NonNull
    public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource and binds it. When attachToRoot is true the new view is
        // added to root; otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityGameExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_game_exchange_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated root view gets no layout parameters from a container and is
        // not attached anywhere, so the caller must add it.
        return ViewDataBinding.<ActivityGameExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_game_exchange_code, null, false, component);
    }

    public static ActivityGameExchangeCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameExchangeCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout, because the base call looks
        // the binding up by this layout id.
        return (ActivityGameExchangeCodeBinding)bind(component, view, R.layout.activity_game_exchange_code);
    }
}
