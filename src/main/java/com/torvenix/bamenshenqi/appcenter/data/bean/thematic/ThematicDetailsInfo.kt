/*
 * Holds one topic's name, description, background image and dataId. dataId is an Int here, while
 * TopicDetailsEntity keeps it as a String.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.thematic

import java.io.Serializable

/** 专题详情 (data-special/getDataIdById) */
class ThematicDetailsInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var describe: String? = null
    var backgroundUrl: String? = null
    var dataId: Int = 0
}
