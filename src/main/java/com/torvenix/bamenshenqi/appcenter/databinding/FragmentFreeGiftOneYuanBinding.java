/*
 * Exposes seven views of fragment_free_gift_one_yuan: an edit field, an image button, a check box,
 * two text views, a RecyclerView and a SmartRefreshLayout. Its static helpers inflate that layout
 * or bind an existing view from it, always through ViewDataBinding with
 * R.layout.fragment_free_gift_one_yuan. The concrete binding obtained that way passes the views
 * into the constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFreeGiftOneYuanBinding extends ViewDataBinding {

    /**
     * The fields are declared in a different order from the constructor parameters. Assignment is
     * by name, so each field still receives its matching argument.
     */
    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatCheckBox checkBox;
    
    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Callers must pass views in this parameter order, not field order: inputEdit, imageButton,
     * recyclerView, refreshLayout, titleText, checkBox, actionText. titleText and actionText share
     * a type, so swapping those two would compile and silently exchange the views.
     */
    public FragmentFreeGiftOneYuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText inputEdit,
            AppCompatImageButton imageButton,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            AppCompatTextView titleText, AppCompatCheckBox checkBox,
            AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.actionText = actionText;
    }

    @NonNull
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component, which is null unless registered, and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout params. When true, root must be
        // non-null and receives the view.
        return ViewDataBinding.<FragmentFreeGiftOneYuanBinding>inflateInternal(inflater, R.layout.fragment_free_gift_one_yuan, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is detached until the caller adds
        // it.
        return ViewDataBinding.<FragmentFreeGiftOneYuanBinding>inflateInternal(inflater, R.layout.fragment_free_gift_one_yuan, null, false, component);
    }

    public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view) {
        // Binds to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned for this layout id to this class.
        return (FragmentFreeGiftOneYuanBinding)bind(component, view, R.layout.fragment_free_gift_one_yuan);
    }
}
