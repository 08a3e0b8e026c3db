package com.torvenix.bamenshenqi.appcenter.data.bean.comment

import java.io.Serializable

/** The comment a report is about. */
class ReportDetailsInfo : Serializable {
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var commentFiles: MutableList<CommentFileListInfo>? = null
}
