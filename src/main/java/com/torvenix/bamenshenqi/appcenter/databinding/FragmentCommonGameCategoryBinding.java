/*
 * Holds typed references to eighteen views of fragment_common_game_category: six
 * LinearLayoutCompat, four TextView, four AppCompatImageView, a RecyclerView, a
 * HorizontalScrollView, a ConstraintLayout and a FrameLayout. Callers get an instance either by
 * inflating the layout or by binding a view already inflated from it. Every path ends in
 * ViewDataBinding with R.layout.fragment_common_game_category, and the binding returned from there
 * calls the constructor. The layout root itself is not one of the fields and is reached through
 * getRoot().
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentCommonGameCategoryBinding extends ViewDataBinding {

    /**
     * constraintLayout is a child of the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final HorizontalScrollView hsvGameRule;

    /**
     * The image, text and LinearLayoutCompat fields are declared as AppCompat widget types, so
     * callers can use that API on them without casting.
     */
    @NonNull
    public final AppCompatImageView ivEightCharacteristics;

    @NonNull
    public final AppCompatImageView ivGameCategory;

    @NonNull
    public final AppCompatImageView ivGameSize;

    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final LinearLayoutCompat linearEightCharacteristics;

    @NonNull
    public final LinearLayoutCompat linearFilterCriteria;

    @NonNull
    public final LinearLayoutCompat linearGameCategory;

    @NonNull
    public final LinearLayoutCompat linearGameRule;

    @NonNull
    public final LinearLayoutCompat linearGameSize;

    @NonNull
    public final LinearLayoutCompat linearSort;

    /**
     * Same field name as in the classify binding, but it refers to a view in this layout only.
     */
    @NonNull
    public final RecyclerView rvTypeList;

    @NonNull
    public final TextView tvEightCharacteristics;

    @NonNull
    public final TextView tvGameCategory;

    @NonNull
    public final TextView tvGameSize;

    @NonNull
    public final TextView tvSort;

    /**
     * The eighteen views arrive in field declaration order and are stored one to one. Neighbouring
     * parameters often share a type, so passing two of them in swapped order would compile and
     * silently exchange the views.
     */
    public FragmentCommonGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, FrameLayout fragmentContainer,
            HorizontalScrollView hsvGameRule, AppCompatImageView ivEightCharacteristics,
            AppCompatImageView ivGameCategory, AppCompatImageView ivGameSize, AppCompatImageView ivSort,
            LinearLayoutCompat linearEightCharacteristics, LinearLayoutCompat linearFilterCriteria,
            LinearLayoutCompat linearGameCategory, LinearLayoutCompat linearGameRule,
            LinearLayoutCompat linearGameSize, LinearLayoutCompat linearSort,
            RecyclerView rvTypeList, TextView tvEightCharacteristics, TextView tvGameCategory,
            TextView tvGameSize, TextView tvSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.fragmentContainer = fragmentContainer;
        this.hsvGameRule = hsvGameRule;
        this.ivEightCharacteristics = ivEightCharacteristics;
        this.ivGameCategory = ivGameCategory;
        this.ivGameSize = ivGameSize;
        this.ivSort = ivSort;
        this.linearEightCharacteristics = linearEightCharacteristics;
        this.linearFilterCriteria = linearFilterCriteria;
        this.linearGameCategory = linearGameCategory;
        this.linearGameRule = linearGameRule;
        this.linearGameSize = linearGameSize;
        this.linearSort = linearSort;
        this.rvTypeList = rvTypeList;
        this.tvEightCharacteristics = tvEightCharacteristics;
        this.tvGameCategory = tvGameCategory;
        this.tvGameSize = tvGameSize;
        this.tvSort = tvSort;
    }

    @NonNull
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component, which is null unless one was registered, and delegates
        // to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null because the inflated view is added to
        // it. When false, root only supplies layout params.
        return ViewDataBinding.<FragmentCommonGameCategoryBinding>inflateInternal(inflater, R.layout.fragment_common_game_category, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so layout params stay unset until the caller
        // places the view.
        return ViewDataBinding.<FragmentCommonGameCategoryBinding>inflateInternal(inflater, R.layout.fragment_common_game_category, null, false, component);
    }

    public static FragmentCommonGameCategoryBinding bind(@NonNull View view) {
        // Binds to an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommonGameCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned for this layout id to this class.
        return (FragmentCommonGameCategoryBinding)bind(component, view, R.layout.fragment_common_game_category);
    }
}
