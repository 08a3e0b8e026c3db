package com.torvenix.bamenshenqi.appcenter.data.event

/**
 * @description 礼包购买成功事件
 * @param bmbOrderNo : 订单号
 */
class VipGiftBuySuccessEvent constructor(val bmbOrderNo: String?)
