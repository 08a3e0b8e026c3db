/*
 * Each call returns a new, unshared, empty mutable String list.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

/**
 * 返回一个新的空字符串列表
 */
object NumberListInitializer : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = mutableListOf()
}
