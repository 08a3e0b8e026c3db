/*
 * Returns the owner's ViewModelStore, calling ownerProducer anew on every invoke, so the owner is
 * resolved lazily.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer (private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
