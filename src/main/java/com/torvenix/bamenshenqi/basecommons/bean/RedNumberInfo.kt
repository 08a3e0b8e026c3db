package com.torvenix.bamenshenqi.basecommons.bean

/**
 * 类描述：数字红点信息
 *
 * @param code 功能code
 * @param number 未读数量
 */
class RedNumberInfo {
    var code: String? = null
    var number = 0
}
