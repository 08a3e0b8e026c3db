package com.torvenix.bamenshenqi.appcenter.data.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import java.io.Serializable

/** 一元购 gift bought: its code and how to use it. */
class OneYuanGiftBagEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
    var remark: String? = null
    var introduction: String? = null
    var validEndTimeStr: String? = null
    var appInfo: AppInfoEntity? = null
}
