/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir), which no registry serves: one page of a
 * load layout (loading, empty, error, ...), inflated from onCreateView() and shown by LoadService.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.Serializable;

public abstract class Callback implements Serializable {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Binds a fresh copy of this page to the layout that will show it. */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The page's view, inflated once, with a tap on it asking for a reload. */
    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            final View view = rootView;
            view.setOnClickListener(v -> {
                if (onReloadEvent(context, view)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    protected abstract int onCreateView();

    /** Return true to consume the tap instead of reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public Callback copy() {
        try {
            java.lang.reflect.Constructor<? extends Callback> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Callback needs a no-argument constructor: " + getClass(), e);
        }
    }

    public boolean getSuccessVisible() {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
