/*
 * One module of a page layout, carrying its title, statistics type and the templates it shows.
 */
package com.torvenix.bamenshenqi.bean

import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates

class BmHomeModules {
    var hasEndModule = 0
    var id = 0
    var name: String? = null
    var pageModuleId = 0
    var title: String? = null
    var statisticsType: String? = null
    var templates: List<BmHomeNewTemplates>? = null
}
