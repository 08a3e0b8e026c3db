package com.torvenix.bamenshenqi.appcenter.data.event

/** 已领取礼包数量: the user's gift records in all, and how many of them have no code yet. */
class GiftReceiveCountEvent(val total: Int, val noCdkTotal: Int)
