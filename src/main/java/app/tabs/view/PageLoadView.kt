package app.tabs.view

/**
 * The states a paged list screen shows while its pages load.
 */
interface PageLoadView {
    fun showLoading()
    fun showEmpty()
    fun showError(s: String?)
    fun showLoadMoreEnd()
    fun showLoadMoreFailed()
}
