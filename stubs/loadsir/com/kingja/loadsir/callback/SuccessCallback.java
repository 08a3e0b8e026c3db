/*
 * Stand-in for LoadSir's SuccessCallback (com.kingja.loadsir): the registered content itself.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Unlike LoadSir's, this lacks show, hide and showWithCallback.
 */
public class SuccessCallback extends Callback {
    private final View content;

    public SuccessCallback(View content, Context context, OnReloadListener onReloadListener) {
        this.content = content;
        setCallback(content, context, onReloadListener);
    }

    @Override
    public View getRootView() {
        return content;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
