package com.torvenix.bamenshenqi.appcenter.data.bean.thematic

import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity
import java.io.Serializable

/** 专题: one topic with the first games it holds. */
class TopicDetailsEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var describe: String? = null
    var backgroundUrl: String? = null
    var dataId: String? = null
    var filter: String? = null
    var subList: List<BmAppSubInfoEntity>? = null
}
