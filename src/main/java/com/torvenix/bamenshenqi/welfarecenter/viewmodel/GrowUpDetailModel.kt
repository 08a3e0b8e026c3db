/*
 * Supplies one page of grow-up value records to the paging base class, which holds the page
 * counter and calls fetchPage for each load.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.bean.FeedbackBean
import com.torvenix.bamenshenqi.welfarecenter.bean.GroupUpValueBean
import com.torvenix.bamenshenqi.welfarecenter.http.VipCenterRepo
import kotlinx.coroutines.flow.Flow

class GrowUpDetailModel : BasePageLoadViewModel<GroupUpValueBean>() {

    private val vipCenterRepo = VipCenterRepo.getInstance()

    var detailLiveData = MutableLiveData<FeedbackBean>()

    override suspend fun fetchPage(): Flow<List<GroupUpValueBean>?> {
        val map: MutableMap<String, String> = RequestParams.buildBasicParams(appInstance)
        // The map is rebuilt on every call, so each request carries the base class's current page
        // number, and the page size is fixed at 10.
        map["pageNum"] = page.toString()
        map["pageSize"] = "10"
        return vipCenterRepo.getGroupUpDetails(map)
    }

}
