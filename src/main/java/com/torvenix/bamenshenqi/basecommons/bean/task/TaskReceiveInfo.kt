package com.torvenix.bamenshenqi.basecommons.bean.task

import java.io.Serializable

/** 领取信息 of a card task: whether the user's goods were received. */
class TaskReceiveInfo : Serializable {
    var userGoodsId: Int = 0
    var isReceive: Int = 0
}
