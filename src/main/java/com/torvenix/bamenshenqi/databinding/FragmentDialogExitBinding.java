/*
 * Keeps a SimpleDraweeView image and six text views from the fragment_dialog_exit layout as final
 * fields, and provides static inflate and bind factories. FragmentDialogExitBindingImpl is the
 * concrete subclass: it maps the layout's tagged views into an array and hands them to this
 * constructor. Plain factory overloads supply DataBindingUtil's default component and forward to
 * deprecated ones, which call ViewDataBinding to build and cast the binding.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.bamenshenqi.R;

public abstract class FragmentDialogExitBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView adImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;

    /**
     * Field order here is not slot order. The subclass passes the view in slot 7 as firstText and
     * the one in slot 1 as thirdText, so the field names say nothing about position in the layout.
     */
    public FragmentDialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView adImage, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText, TextView sixthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImage = adImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @NonNull
    public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Used by inflate(inflater). With no parent and no attachment, the returned root is
        // detached, and placing it in a container is left to the caller.
        return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, null, false, component);
    }

    public static FragmentDialogExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogExitBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentDialogExitBinding)bind(component, view, R.layout.fragment_dialog_exit);
    }
}
