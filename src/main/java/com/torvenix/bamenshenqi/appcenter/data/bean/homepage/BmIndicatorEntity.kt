package com.torvenix.bamenshenqi.appcenter.data.bean.homepage

import java.io.Serializable

/** A tab layout page: the tabs are the entries of its first template. */
class BmIndicatorEntity : Serializable {
    var templates: List<BmIndicatorTemplates>? = null
}
