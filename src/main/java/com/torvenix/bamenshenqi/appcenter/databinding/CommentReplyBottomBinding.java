/*
 * Declares the views of the comment_reply_bottom layout as final fields and offers static ways to
 * get an instance, either by inflating that layout or by binding a view already inflated from it.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The twin then hands R.layout.comment_reply_bottom to
 * ViewDataBinding, which creates the concrete binding. The class is abstract, and its constructor
 * only stores the views a subclass passes in.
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
import com.torvenix.bamenshenqi.forum.widget.photoSelector.widget.MultiPickResultView;

public abstract class CommentReplyBottomBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final com.torvenix.bamenshenqi.forum.widget.photoSelector.widget.MultiPickResultView pickResultView;
    /**
     * The parameters come in the order image, button, edit text, pick-result view, layout. This
     * differs from the field order, so a subclass must pass its views in this parameter order.
     */
    public CommentReplyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView, android.widget.Button button, android.widget.EditText editText, MultiPickResultView pickResultView, android.widget.LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.editText = editText;
        this.pickResultView = pickResultView;
        this.linearLayout = linearLayout;
    }
    @NonNull
    public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches when attachToRoot is true. With a null root, the view
        // comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for it, cast to this
        // type.
        return ViewDataBinding.<CommentReplyBottomBinding>inflateInternal(inflater, R.layout.comment_reply_bottom, root, attachToRoot, component);
    }
    @NonNull
    public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentReplyBottomBinding>inflateInternal(inflater, R.layout.comment_reply_bottom, null, false, component);
    }
    public static CommentReplyBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentReplyBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from comment_reply_bottom. The cast assumes the binding
        // made for that layout id is of this type.
        return (CommentReplyBottomBinding)bind(component, view, R.layout.comment_reply_bottom);
    }
}
