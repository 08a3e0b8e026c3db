package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** 广告列表 of a home page: the entries shown below its templates. */
class AdvListEntity : Serializable {
    var data: MutableList<BmHomeAppInfoEntity>? = null
}
