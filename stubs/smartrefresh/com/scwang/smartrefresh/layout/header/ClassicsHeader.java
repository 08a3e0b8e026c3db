/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * (only 2.x is served, under another package):
 * the classic header: a line of text telling pull, release, refreshing and done.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("下拉可以刷新");
    }

    @Override
    protected CharSequence textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh: return "下拉可以刷新";
            case ReleaseToRefresh: return "释放立即刷新";
            case Refreshing: return "正在刷新...";
            case RefreshFinish: return "刷新完成";
            default: return null;
        }
    }
}
