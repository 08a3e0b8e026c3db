package com.torvenix.bamenshenqi.basecommons.base.fragment

import androidx.databinding.ViewDataBinding
import app.common.Logger

abstract class LazyVmFragment<T : ViewDataBinding> : BaseVmFragment<T>() {

    private var lazyInitialized: Boolean = false

    override fun onResume() {
        super.onResume()
        // Runs lazyInit at most once per view, on the first resume (or later show) while the
        // fragment is not hidden.
        if (!lazyInitialized && !isHidden) {
            Logger.logInfo("janus_test", "lazyInit")
            lazyInit()
            lazyInitialized = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !lazyInitialized && isResumed) {
            Logger.logInfo("janus_test", "lazyInit")
            lazyInit()
            lazyInitialized = true
        }
    }

    abstract fun lazyInit()

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a recreated view gets lazyInit again.
        this.lazyInitialized = false
    }
}
