/*
 * Serializable so it can be passed in Intent or Bundle extras; giveFlag defaults to 0.
 */
package com.torvenix.bamenshenqi.usercenter.bean

import java.io.Serializable

/**
 * 领取会员是否赠送平台币类
 */
class PlusCheckBean : Serializable{
    var giveFlag  = 0
    var giveContent : String? = null //赠送内容
}
