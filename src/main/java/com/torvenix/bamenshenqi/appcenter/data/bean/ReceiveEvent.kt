package com.torvenix.bamenshenqi.appcenter.data.bean

/** A tab of My gifts reports its count: index 0 can-receive, 1 received, 2 rebate. */
class ReceiveEvent(val index: Int, val total: Int)
