package com.torvenix.bamenshenqi.forum.adapter.commadapter;

import android.content.Context;

import java.util.List;

/**
 * One-layout list adapter: each row is inflated from layoutId and filled by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, dataList);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }
}
