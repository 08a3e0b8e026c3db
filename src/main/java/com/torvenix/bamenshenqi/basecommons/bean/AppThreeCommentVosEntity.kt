/*
 * Holds one selected comment's id and text content.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 精选评论 */
class AppThreeCommentVosEntity : Serializable {
    var id: Int = 0
    var content: String? = null
}
