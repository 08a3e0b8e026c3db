/*
 * Paged view model that requests achievement point records ten per page from UserInfoRepo.
 * fetchPage starts from the shared basic request parameters, adds transFlag and the base class's
 * page number, and returns the repository's flow.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.bean.AchievementDetailsEntity
import kotlinx.coroutines.flow.Flow
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo

class AchievementValueVM :BasePageLoadViewModel<AchievementDetailsEntity>(){
    private val userInfoRepo: UserInfoRepo = UserInfoRepo.instance

    var transFlag: String = ""

    override suspend fun fetchPage(): Flow<List<AchievementDetailsEntity>?> {
        val map = RequestParams.buildBasicObjectParams(appInstance)
        map["transFlag"] = transFlag
        map["pageNum"] = page
        map["pageSize"] = 10
        return userInfoRepo.getPointDetails(map)
    }
}
