/*
 * Pairs one app with its corner marks; both stay null until set, so callers must check them.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity

/**
 * 最近玩过的游戏
 */
class RecentPlayBean {
    var app: AppEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
}
