/*
 * Supplies pages of app entities for one column to a paging base class, which calls fetchPage and
 * provides the current page number.
 */
package com.torvenix.bamenshenqi.appcenter.vm.newgame

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel

import kotlinx.coroutines.flow.Flow

class NewGameTopVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val appRepo: AppRepo by lazy { AppRepo() }
    /**
     * The default is "0"; a null value is sent as an empty string.
     */
    var dataId:String? = "0"
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val params = RequestParams.buildBasicParams(application)
        params["dataId"] = dataId ?: ""
        // For example, when page is 2, "2" is sent with a fixed page size of 10.
        params["pageNum"] = page.toString()
        params["pageSize"] = 10.toString()
        return appRepo.getAppColumnList(params)
    }

}
