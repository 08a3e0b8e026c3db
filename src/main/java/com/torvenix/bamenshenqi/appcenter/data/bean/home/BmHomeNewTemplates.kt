package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/**
 * 模板: one block of a layout page. code and orderStyle pick how it is shown
 * (HomeMultipleTypeModel.formatTemplatesCode); data holds its entries.
 */
class BmHomeNewTemplates : Serializable {
    var id: Int = 0
    var code: String? = null
    var name: String? = null
    var orderStyle: Int = 0
    var randSort: Int = 0
    var statisticsType: String? = null
    var dataId: Int = 0
    var dataSetId: Int = 0
    var hasEndModule: Int = 0
    var title: BmHomeTitleInfoEntity? = null
    var data: MutableList<BmHomeAppInfoEntity>? = null
}
