/*
 * Gives typed access to two images and four texts from the dialog_vip_updata layout, plus static
 * factories that return a ready binding. Both the three-argument inflate and the one-argument
 * inflate build a new view tree, the first under an optional parent, while bind wraps a tree
 * already inflated from this layout. Non-deprecated entry points add DataBindingUtil's default
 * component and delegate to deprecated ones that call into ViewDataBinding.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;

public abstract class DialogVipUpdataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    /**
     * The two images come before the four texts in the parameter list, and the fields are assigned
     * in that same order. Because several arguments share a type, a subclass that swaps two of
     * them leaves fields pointing at the wrong views with no compile error.
     */
    public DialogVipUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, null, false, component);
    }

    public static DialogVipUpdataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipUpdataBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from dialog_vip_updata; the layout id is passed so that
        // the binding for that layout is chosen.
        return (DialogVipUpdataBinding)bind(component, view, R.layout.dialog_vip_updata);
    }
}
