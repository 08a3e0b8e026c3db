package com.torvenix.bamenshenqi.basecommons.bean

import com.google.gson.annotations.SerializedName

/**
 * A switchable entry (mini games, play online): "on" turns it on and jumpUrl is where it leads.
 */
class PlayOfOnlineBean {
    @SerializedName("switch")
    var switchX: String? = null
    var jumpUrl: String? = null
}
