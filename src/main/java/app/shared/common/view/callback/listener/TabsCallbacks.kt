package app.shared.common.view.callback.listener

/** Callbacks of a paged list screen. */
interface TabsCallbacks {

    /** The states a paged list shows: loading, a failed request, the end of the list, nothing. */
    interface LoadCallback {
        fun showLoading()
        fun showNetworkError(errorMessage: String?)
        fun onLoadMoreEnd()
        fun onLoadMoreFail()
        fun showEmpty()
    }
}
