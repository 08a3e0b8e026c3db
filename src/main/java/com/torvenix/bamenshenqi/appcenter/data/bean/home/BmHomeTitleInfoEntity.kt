package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** The title row of a template: its texts and where "more" leads. */
class BmHomeTitleInfoEntity : Serializable {
    var data: List<DataBean>? = null

    class DataBean : Serializable {
        var leftTitle: String? = null
        var middleTitle: String? = null
        var rightTitle: String? = null
        var jumpType: Int = 0
        var jumpUrl: String? = null
        var dataId: Int = 0
        var filter: String? = null
        var imgUrl: String? = null
    }
}
