/*
 * Holds typed references to two texts, a ConstraintLayout, a BmRoundCardImageView and a
 * LinearLayout from the include_game_exchange_code_info layout. The static inflate overloads
 * create that layout's tree and return the binding, while bind attaches to a tree that already
 * exists. Each plain overload passes DataBindingUtil's default component on to a deprecated
 * variant, which does the work through ViewDataBinding.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

public abstract class IncludeGameExchangeCodeInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final BmRoundCardImageView roundCardImage;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView secondText;

    /**
     * Stores the five views once. The parameter order mixes texts with containers, so a subclass
     * must follow it exactly, and the two TextView slots can be swapped without any type error.
     */
    public IncludeGameExchangeCodeInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView firstText, ConstraintLayout constraintLayout,
            BmRoundCardImageView roundCardImage, LinearLayout linearLayout, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.constraintLayout = constraintLayout;
        this.roundCardImage = roundCardImage;
        this.linearLayout = linearLayout;
        this.secondText = secondText;
    }

    @NonNull
    public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Builds the tree from include_game_exchange_code_info. root gives layout parameters and,
        // when attachToRoot is true, also becomes the tree's parent.
        return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, null, false, component);
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one, using the default
     * component.
     */
    public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (IncludeGameExchangeCodeInfoBinding)bind(component, view, R.layout.include_game_exchange_code_info);
    }
}
