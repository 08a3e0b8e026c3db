/*
 * Listener pair for paged lists: onLoadMore for the next chunk and onRefresh for a reload.
 */
package app.ui.loadmore;

//刷新加载
public interface LoadMoreListener {
    void onLoadMore();

    void onRefresh();
}
