/*
 * Supplies a fresh empty mutable Fragment list on each call, so callers never share one instance.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import androidx.fragment.app.Fragment

/**
 * 返回一个新的空Fragment列表
 */
object FragmentListInitializer :
    () -> MutableList<Fragment> {
    override fun invoke(): MutableList<Fragment> =
        mutableListOf()
}
