package app.tabs

import androidx.lifecycle.LifecycleOwner

/**
 * A view model that a service observes: the service detaches itself when it is destroyed.
 */
interface TabsContract {
    fun removeObservers(owner: LifecycleOwner)
}
