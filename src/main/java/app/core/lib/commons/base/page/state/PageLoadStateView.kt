package app.core.lib.commons.base.page.state

/**
 * The states a paged list fragment shows while its pages load.
 */
interface PageLoadStateView {
    fun showLoadingView()
    fun showNoDataView()
    fun showErrorView(msg: String?)
    fun showLoadMoreEnd()
    fun showLoadMoreFailed()
}
