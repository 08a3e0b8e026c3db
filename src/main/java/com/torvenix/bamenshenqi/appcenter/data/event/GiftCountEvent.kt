package com.torvenix.bamenshenqi.appcenter.data.event

/**
 * @description 礼包总数转变事件;有多个礼包，一个礼包领取后减少一个总数，所有礼包数量为0时将我的礼包去除
 * @param code :appCode
 * @param isShowRedDot : true 显示，false 不显示
 */
class GiftCountEvent constructor(val code: String, val isShowRedDot: Boolean)
