package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** The keyword row of a category entry. */
class CategoryRowKeyword : Serializable {
    var name: String? = null
}
