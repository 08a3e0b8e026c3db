/*
 * Page layout returned by the home page request, holding templates directly and grouped under
 * modules.
 */
package com.torvenix.bamenshenqi.bean

import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates

class BmHomeInfo {
    var id = 0
    var pageCode: String? = null
    var pageName: String? = null
    var pageSize = 0
    var templates: List<BmHomeNewTemplates>? = null
    var modules: List<BmHomeModules>? = null
}
