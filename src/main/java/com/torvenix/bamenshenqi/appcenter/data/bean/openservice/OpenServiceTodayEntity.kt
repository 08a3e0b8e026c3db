package com.torvenix.bamenshenqi.appcenter.data.bean.openservice

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import java.io.Serializable

/** Today's server launches: the launch times, and the games in time order. */
class OpenServiceTodayEntity : Serializable {
    var openTimeVoList: List<OpenServiceTimeEntity>? = null
    var openServiceVoList: MutableList<AppInfoEntity>? = null
}
