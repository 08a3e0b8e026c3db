/*
 * Serializable wrapper holding one AppEntity, which may be null.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 感兴趣的游戏 */
class InterestAppListEntity : Serializable {
    var app: AppEntity? = null
}
