package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Function object that returns the activity's default ViewModel factory on every call, reading it
 * from the activity at invoke time rather than at construction.
 */
internal class CommentDetailsDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
