/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * (only 2.x is served, under another package):
 * the states a refresh layout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    PullUpToLoad(false, false),
    ReleaseToRefresh(true, false),
    ReleaseToLoad(false, false),
    Refreshing(true, true),
    Loading(false, true),
    RefreshFinish(true, false),
    LoadFinish(false, false);

    public final boolean isHeader;
    public final boolean isOpening;

    RefreshState(boolean isHeader, boolean isOpening) {
        this.isHeader = isHeader;
        this.isOpening = isOpening;
    }
}
