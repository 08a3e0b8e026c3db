package com.torvenix.bamenshenqi.appcenter.data.event

/** A paid (VIP) gift pack was bought; the lists and the detail page reload. */
class VipGiftBuySuccessEvent(val giftOrderId: String?)
