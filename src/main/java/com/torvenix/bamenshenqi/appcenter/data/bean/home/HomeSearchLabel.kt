package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** A game tag that matches a search word (api/app-new/v1/tag/fuzzySearch). */
class HomeSearchLabel : Serializable {
    var id: Int = 0
    var name: String? = null
}
