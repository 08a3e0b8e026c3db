package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/** 一元购 gift bought: its code and how to use it. */
class OneYuanGiftBagEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var cdk: String? = null
    var remark: String? = null
}
