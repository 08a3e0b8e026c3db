package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** One page of a paged list: its rows and the paging counts. */
class ModelPageInfo<T> : Serializable {
    var content: MutableList<T>? = null
    var pageNum: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
    var pages: Int = 0
}
