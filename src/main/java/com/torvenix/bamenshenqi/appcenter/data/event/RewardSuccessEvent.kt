package com.torvenix.bamenshenqi.appcenter.data.event

//打赏成功
class RewardSuccessEvent(val msg: String)
