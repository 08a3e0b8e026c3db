package com.torvenix.bamenshenqi.appcenter.vm.newgame

import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel

class NewGameTopVM : BasePageLoadViewModel() {
    private val appRepo: AppRepo by lazy { AppRepo() }
    var dataId:String? = "0"
    override suspend fun fetchPage(): Any {
        val params = RequestParams.buildBasicParams(getAppInstance())
        // A null dataId is sent as an empty string. Otherwise it defaults to "0".
        params["dataId"] = dataId ?: ""
        params["pageNum"] = page.toString()
        params["pageSize"] = 10.toString()
        // The repository result is returned as is, without being collected here.
        return appRepo.getAppColumnList(params)
    }

}
