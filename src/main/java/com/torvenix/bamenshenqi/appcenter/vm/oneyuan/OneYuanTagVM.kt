/*
 * Builds paged list requests for one column narrowed by tag ids and hands the repo's flow to the
 * page-loading base class, which supplies page.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow

class OneYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { ZeroYuanZoneRepo() }

    //标签id
     var featurePropertyIds:String?= null
    //专栏id
    var dataId = 0

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val param = RequestParams.buildBasicObjectParams(appInstance)
        param["dataId"] = dataId
        param["pageNum"] = page.toString()
        //每页条数
        param["pageSize"] = 10.toString()
        // Null or empty tag ids leave featurePropertyIds out, so the request carries only dataId
        // and paging.
        if (!featurePropertyIds.isNullOrEmpty()){
            // The check does not smart-cast a mutable property, hence the explicit cast.
            param["featurePropertyIds"] = featurePropertyIds as String
        }
        return repo.getCommonList(param)
    }

}
