package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

import java.io.Serializable

/** 打赏默认留言 (for an amount) */
class ARewardBean : Serializable {
    var comment: String? = null
}
