package com.torvenix.bamenshenqi.forum.widget.assninegridview

import java.io.Serializable

/** One image of a comment's image grid: its address and the size it is shown at. */
class AssImageInfo : Serializable {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
