package com.torvenix.bamenshenqi.appcenter.data.bean.search

/**
 * 替换占位页面的返回实体类
 */
class ReplaceFragment(var replace: Boolean, var searchKey: String, var source:Int)
