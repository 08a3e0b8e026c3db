/*
 * Serializable column reference holding only an id and a name.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 所属栏目 */
class ColumnsEntity : Serializable {
    var id: Int = 0
    var name: String? = null
}
