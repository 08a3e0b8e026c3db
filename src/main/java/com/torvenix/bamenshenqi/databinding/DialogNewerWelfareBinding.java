/*
 * Holds the views of the dialog_newer_welfare layout: a frame, background and close images, two
 * welfare sections, a recycler list and six text views. Each factory method resolves to
 * ViewDataBinding's inflateInternal for a new inflation or to bind for an existing view, always
 * with this layout's id. The overloads without a component use DataBindingUtil's default one. A
 * subclass passes the located views into the constructor, and after that the fields stay fixed.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.R;

public abstract class DialogNewerWelfareBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dialogFrame;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView closeIcon;

    /**
     * This section is typed as a LinearLayout while the second one is a RelativeLayout. Changing
     * either container type in the layout means changing the field type too, or the subclass's
     * cast fails.
     */
    @NonNull
    public final LinearLayout welfareLayoutOne;

    @NonNull
    public final RelativeLayout welfareLayoutTwo;

    /**
     * Only the RecyclerView reference is held here; nothing in this class sets an adapter.
     */
    @NonNull
    public final RecyclerView welfareList;

    @NonNull
    public final TextView integralText;

    @NonNull
    public final TextView giftText;

    @NonNull
    public final TextView receiveOneText;

    @NonNull
    public final TextView understandOneText;

    @NonNull
    public final TextView receiveTwoText;

    @NonNull
    public final TextView understandTwoText;

    /**
     * Twelve views arrive in the same order as the fields. The constructor assigns each one once,
     * with no null checks.
     */
    public DialogNewerWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout dialogFrame, ImageView backgroundImage, ImageView closeIcon,
            LinearLayout welfareLayoutOne, RelativeLayout welfareLayoutTwo,
            RecyclerView welfareList, TextView integralText, TextView giftText,
            TextView receiveOneText, TextView understandOneText, TextView receiveTwoText,
            TextView understandTwoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogFrame = dialogFrame;
        this.backgroundImage = backgroundImage;
        this.closeIcon = closeIcon;
        this.welfareLayoutOne = welfareLayoutOne;
        this.welfareLayoutTwo = welfareLayoutTwo;
        this.welfareList = welfareList;
        this.integralText = integralText;
        this.giftText = giftText;
        this.receiveOneText = receiveOneText;
        this.understandOneText = understandOneText;
        this.receiveTwoText = receiveTwoText;
        this.understandTwoText = understandTwoText;
    }

    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_newer_welfare. With attachToRoot false, root only provides layout
        // parameters and the caller adds the view.
        return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view comes back unattached and without parent layout
        // parameters.
        return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, null, false, component);
    }

    public static DialogNewerWelfareBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewerWelfareBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for view under this layout's id, so view must be that layout's
        // root.
        return (DialogNewerWelfareBinding)bind(component, view, R.layout.dialog_newer_welfare);
    }
}
