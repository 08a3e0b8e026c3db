/*
 * Supplies one page of reward records at a time to BasePageLoadViewModel, which calls fetchPage
 * and provides the page number it asks for.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.download.bean.ShareRewardBean
import kotlinx.coroutines.flow.Flow

/** 赏奖记录: the tips given to one share, page by page */
class RewardRecordVM : BasePageLoadViewModel<ShareRewardBean>() {
    private val repo: AppRepo by lazy { AppRepo() }
    /**
     * Stays -1 until setTargetId is called, and fetchPage sends whatever value is set, so
     * setTargetId must run before the first load.
     */
    private var targetId: Long = -1

    fun setTargetId(targetId: Long) {
        this.targetId = targetId
    }

    override suspend fun fetchPage(): Flow<List<ShareRewardBean>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["systemModule"] = "APP_SHARE"
        params["targetId"] = targetId
        // page comes from the base class, so the same targetId is queried with each page number it
        // requests.
        params["pageNum"] = page
        return repo.getListRewardRecord(params)
    }
}
