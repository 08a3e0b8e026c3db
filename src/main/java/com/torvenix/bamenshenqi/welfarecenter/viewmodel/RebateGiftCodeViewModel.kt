package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo

/**
 * <pre> <p>我领取记录气跳转gift码viewModel
 */
class RebateGiftCodeViewModel : BasePageLoadViewModel() {
    val apiRepo = RebateApiRepo.getInstanceLazy
    /**
     * Loads the base class's current page of gift codes and returns the raw result to
     * BasePageLoadViewModel.
     */
    override suspend fun fetchPage(): Any? {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["pageNum"] = page
        return apiRepo.getRebateGiftCodeData(params)
    }

}
