/*
 * Serializable task reference holding only an id and a name.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏任务 */
class TaskInfosEntity : Serializable {
    var id: Int = 0
    var name: String? = null
}
