package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * A game's detail page data: the game, what surrounds it (gifts, activities, server launches...),
 * and the status of the game's request when that was not success (e.g. "22401010").
 */
class GameInfoEntity(
    var appInfo: AppInfoEntity? = null,
    var peripheralInfo: PeripheralInformationEntity? = null,
    var status: String? = null
) : Serializable
