/*
 * Holds an announcement's id, its title and the url it jumps to.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 公告 */
class AnnouncementsEntity : Serializable {
    var id: Int = 0
    var title: String? = null
    var jumpUrl: String? = null
}
