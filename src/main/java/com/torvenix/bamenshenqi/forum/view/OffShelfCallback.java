package com.torvenix.bamenshenqi.forum.view;

import com.torvenix.bamenshenqi.basecommons.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir page: 已下架页面; only the layout is supplied, a tap on it reloads.
 */
public class OffShelfCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_layout_off_shelf;
    }
}
