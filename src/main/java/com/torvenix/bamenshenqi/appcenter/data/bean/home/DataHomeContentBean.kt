package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** One page of a layout page (api/layout/pages/{pageCode}): its templates, in order. */
class DataHomeContentBean : Serializable {
    var templates: MutableList<BmHomeNewTemplates>? = null
    var pageNum: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
}
