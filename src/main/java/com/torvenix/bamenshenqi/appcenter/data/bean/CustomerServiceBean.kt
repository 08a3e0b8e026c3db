/*
 * Serializable holder for one customer service entry's type, key and qq.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/**
 * 客服信息的实体类
 */
class CustomerServiceBean : Serializable {
    var type: String? = null
    var key: String? = null
    var qq: String? = null
}
