package com.torvenix.bamenshenqi.appcenter.data.bean.homepage

import java.io.Serializable

/** One template of a tab layout page. */
class BmIndicatorTemplates : Serializable {
    var code: String? = null
    var name: String? = null
    var data: List<BmIndicatorChildEntity>? = null
}
