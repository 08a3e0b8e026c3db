/*
 * Stand-in for LoadSir's LoadLayout (com.kingja.loadsir): a FrameLayout holding the registered
 * content and showing one page over it at a time.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(View content) {
        SuccessCallback success = new SuccessCallback(content, getContext(), onReloadListener);
        callbacks.put(SuccessCallback.class, success);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(null, getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered with LoadSir");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> show(callback));
        } else {
            show(callback);
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        Callback page = callbacks.get(callback);
        // A page that was never registered is skipped here without a word, as is a null transport;
        // LoadSir's LoadLayout ignores only a null transport and throws for a page that is not
        // registered.
        if (page != null && transport != null) {
            transport.order(getContext(), page.getRootView());
        }
    }

    private void show(Class<? extends Callback> target) {
        if (current == target) {
            return;
        }
        Callback previous = callbacks.get(current);
        if (previous != null && current != SuccessCallback.class) {
            removeView(previous.getRootView());
            previous.onDetach();
        }
        View content = callbacks.get(SuccessCallback.class).getRootView();
        current = target;
        if (target == SuccessCallback.class) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        Callback page = callbacks.get(target);
        content.setVisibility(page.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        View view = page.getRootView();
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        page.onAttach(getContext(), view);
    }
}
