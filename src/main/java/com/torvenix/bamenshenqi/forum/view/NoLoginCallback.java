/*
 * Provides the LoadSir not-logged-in screen by returning its layout and adding no other behaviour.
 */
package com.torvenix.bamenshenqi.forum.view;

import com.torvenix.bamenshenqi.basecommons.R;
import com.kingja.loadsir.callback.Callback;

public class NoLoginCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_layout_nologin;
    }



}
