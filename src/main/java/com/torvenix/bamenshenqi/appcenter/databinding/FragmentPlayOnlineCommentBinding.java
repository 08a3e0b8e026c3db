/*
 * Binds fragment_play_online_comment, whose only named view is a RecyclerView. Static inflate
 * methods create the layout and binding together, and bind wraps a view already inflated from it.
 * Calls that omit a component use DataBindingUtil.getDefaultComponent() and continue into the
 * deprecated overloads. Those reach ViewDataBinding with the fixed layout id. The constructor,
 * called by a concrete subclass, stores the RecyclerView once after ViewDataBinding has taken the
 * root.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentPlayOnlineCommentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentPlayOnlineCommentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView) {
        // Hands root and field count to ViewDataBinding, then keeps the RecyclerView in a final
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated under root and is added to it only when attachToRoot is true.
        return ViewDataBinding.<FragmentPlayOnlineCommentBinding>inflateInternal(inflater, R.layout.fragment_play_online_comment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and does not attach, leaving the caller to add getRoot() to a
        // container.
        return ViewDataBinding.<FragmentPlayOnlineCommentBinding>inflateInternal(inflater, R.layout.fragment_play_online_comment, null, false, component);
    }

    public static FragmentPlayOnlineCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayOnlineCommentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only for a view inflated from fragment_play_online_comment; the cast narrows the
        // shared ViewDataBinding result to this type.
        return (FragmentPlayOnlineCommentBinding)bind(component, view, R.layout.fragment_play_online_comment);
    }
}
