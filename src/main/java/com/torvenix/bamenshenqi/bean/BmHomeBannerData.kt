/*
 * Serializable banner entry; numeric fields default to zero and text fields to null.
 */
package com.torvenix.bamenshenqi.bean

import java.io.Serializable

class BmHomeBannerData : Serializable {
    var adHeight = 0
    var adWidth = 0
    var id = 0
    var imgUrl: String? = null
    var jumpUrl: String? = null
    var title: String? = null
    var type = 0
    var name: String? = null
    var jumpType = 0
}
