package com.torvenix.accounttransaction.model

/**
 * 添加游戏页选中的游戏（出售、回收页据此选择小号）
 */
class GameChoiceEvent(val gameId: Int, val gameName: String)
