package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏特征: a feature property of the games of one top category */
class GameCharacteristicEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var customCategoryId: Int = 0
}
