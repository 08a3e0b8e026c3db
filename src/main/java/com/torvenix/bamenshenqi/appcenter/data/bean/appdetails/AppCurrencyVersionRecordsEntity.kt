package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import java.io.Serializable

/** One row of a game's recent updates: a version record of the game or of a shared game, with its package. */
class AppCurrencyVersionRecordsEntity : Serializable {
    var id: Long = 0
    var icon: String? = null
    var name: String? = null
    var publishTime: String? = null
    var updateContent: String? = null
    var stateStr: String? = null
    var jumpUrl: String? = null
    var startMode: Int = 0
    var androidPackage: AppPackageEntity? = null
}
