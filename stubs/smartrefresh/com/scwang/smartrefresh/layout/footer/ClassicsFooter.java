/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * (only 2.x is served, under another package):
 * the classic footer: a line of text telling pull, release, loading and done.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("上拉加载更多");
    }

    @Override
    protected CharSequence textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad: return "上拉加载更多";
            case ReleaseToLoad: return "释放立即加载";
            case Loading: return "正在加载...";
            case LoadFinish: return "加载完成";
            default: return null;
        }
    }
}
