package com.torvenix.app.binding

import app.usercenter.BindingVariables

/**
 * Binding variable ids under the names that the account-trading list screens use.
 */
object BindingIds {
    const val VIEW_MODEL = BindingVariables.viewModel
    const val LOAD_ACTION = BindingVariables.loadAction
}
