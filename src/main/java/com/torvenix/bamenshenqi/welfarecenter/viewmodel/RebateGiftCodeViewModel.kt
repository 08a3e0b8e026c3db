/*
 * Supplies a paged list of rebate gift codes. It reuses the paging of BasePageLoadViewModel and
 * only defines how one page is requested from RebateApiRepo.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import kotlinx.coroutines.flow.Flow

/**
 * <pre> <p>我领取记录气跳转gift码viewModel
 */
class RebateGiftCodeViewModel : BasePageLoadViewModel<RebateGiftCodeBean>() {
    val apiRepo = RebateApiRepo.getInstanceLazy()
    /**
     * Sends the inherited page counter as pageNum, with the common request params.
     */
    override suspend fun fetchPage(): Flow<List<RebateGiftCodeBean>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["pageNum"] = page
        return apiRepo.getRebateGiftCodeData(params)
    }

}
