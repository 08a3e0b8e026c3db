/*
 * Serializable category record: id, name, a filter text, the customer-service QQ fields, and a
 * player QQ group with its key.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏分类 */
class CategoryEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var filter: String? = null
    var customerServiceQq: String? = null
    var customerQqUrl: String? = null
    var customerQqType: String? = null
    var playerQqGroup: String? = null
    var playerQqGroupKey: String? = null
}
