/*
 * When type is non-zero and the update is not of type 1 (a null update counts as not type 1),
 * applies getAppInfo(activity, 2). It then caches isShowPlugUpdate as "true" with a lifetime of
 * 24*60*60 = 86400.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.basecommons.bean.ModUpdateVersion
import app.download.util.CacheManager

class DownloadPlugAction(
    private val type: Int,
    private val updateInfo: ModUpdateVersion?,
    private val activity: BmAppDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (type != 0 && updateInfo?.updateType != 1) {
            BmAppDetailActivity.applyInfo(activity, BmAppDetailActivity.getAppInfo(activity, 2))
            CacheManager.open(activity)
                .put("isShowPlugUpdate", "true", 24 * 60 * 60)
        }
    }
}
