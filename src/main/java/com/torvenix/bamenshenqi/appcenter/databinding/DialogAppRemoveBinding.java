/*
 * Declares the three views of the dialog_app_remove layout, a close view and two text views, and
 * offers static entry points that inflate that layout or bind a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated ones. Those call ViewDataBinding with R.layout.dialog_app_remove and cast the result.
 * The constructor only stores what a subclass passes in.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class DialogAppRemoveBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cancelText;
    /**
     * Typed as a plain View, so any view type in the layout can fill it. Callers that need a
     * subtype must cast it.
     */
    @NonNull
    public final android.view.View dialogClose;
    @NonNull
    public final android.widget.TextView removeAppText;
    /**
     * Takes the close view first, then the cancel text, then the remove text. A subclass must keep
     * this order.
     */
    public DialogAppRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dialogClose, android.widget.TextView cancelText, android.widget.TextView removeAppText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.cancelText = cancelText;
        this.removeAppText = removeAppText;
    }
    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches when attachToRoot is true. With a null root, the view
        // comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAppRemoveBinding>inflateInternal(inflater, R.layout.dialog_app_remove, root, attachToRoot, component);
    }
    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAppRemoveBinding>inflateInternal(inflater, R.layout.dialog_app_remove, null, false, component);
    }
    public static DialogAppRemoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAppRemoveBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from dialog_app_remove. The cast assumes the binding for
        // that layout id is of this type.
        return (DialogAppRemoveBinding)bind(component, view, R.layout.dialog_app_remove);
    }
}
