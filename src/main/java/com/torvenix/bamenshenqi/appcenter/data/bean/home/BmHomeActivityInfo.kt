package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** The user's record of a home activity (read whole, not from the envelope's content). */
class BmHomeActivityInfo : Serializable {
    var status: Int = 0
    var msg: String? = null
    var content: Boolean = false
}
