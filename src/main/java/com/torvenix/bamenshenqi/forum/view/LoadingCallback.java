/*
 * Provides the LoadSir loading screen: it inflates the loading layout, starts the progress
 * animation once the view exists, and stops it on detach.
 */
package com.torvenix.bamenshenqi.forum.view;

import android.content.Context;
import android.view.View;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    /**
     * Assigned only in onViewCreate, so onDetach relies on that call having come first.
     */
    public CommonProgressBar mLoadimg;

    @Override
    public int onCreateView() {
        return R.layout.loadsir_layout_loading;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mLoadimg.stopLoading();
    }


    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        mLoadimg = view.findViewById(R.id.loadimg);
        mLoadimg.startLoading();
    }



}
