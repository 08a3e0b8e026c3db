package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Function object that returns the activity's ViewModelStore on every call, read at invoke time,
 * so view models are kept in that activity's store.
 */
internal class CommentDetailsViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
