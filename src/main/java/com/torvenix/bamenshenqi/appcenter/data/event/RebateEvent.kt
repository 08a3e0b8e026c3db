package com.torvenix.bamenshenqi.appcenter.data.event

//点击申请返利/自动返利标识，详情页切到返利说明
class RebateEvent
