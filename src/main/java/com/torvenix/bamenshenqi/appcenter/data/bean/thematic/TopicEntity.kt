package com.torvenix.bamenshenqi.appcenter.data.bean.thematic

import java.io.Serializable

/** The topics layout page (special-topic): only its first template's data is listed. */
class TopicEntity : Serializable {
    var templates: List<TopicTemplate>? = null

    class TopicTemplate : Serializable {
        var code: String? = null
        var data: MutableList<TopicDetailsEntity>? = null
    }
}
