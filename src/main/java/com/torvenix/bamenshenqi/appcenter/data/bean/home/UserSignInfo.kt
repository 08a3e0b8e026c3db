package com.torvenix.bamenshenqi.appcenter.data.bean.home

import java.io.Serializable

/** 签到信息 of the user: whether today is signed and the run of days. */
class UserSignInfo : Serializable {
    var todaySign: Int = 0
    var continuousDays: Int = 0
}
