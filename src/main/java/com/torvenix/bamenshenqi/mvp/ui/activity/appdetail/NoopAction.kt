/*
 * Shared Unit callback that does nothing, for callers that need a non-null action.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

/**
 * 空操作，不执行任何逻辑
 */
object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
