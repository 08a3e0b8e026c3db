/*
 * Paged view model for bean records: fetchPage builds an ordered map of userId, transFlag and the
 * base class's page number and passes it to UserInfoRepo. Unlike the achievement list it sends no
 * basic parameters and no page size.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.Flow

class BamenBeanListVM :BasePageLoadViewModel<BamenBeanRecordInfo>(){

    var userId=0L

    val userInfoRepo: UserInfoRepo = UserInfoRepo.instance

    var transFlag: String = ""

    override suspend fun fetchPage(): Flow<List<BamenBeanRecordInfo>?> {
        val map = linkedMapOf<String, Any>()
        map["userId"] = userId
        map["transFlag"] = transFlag
        map["pageNum"] = page
        return userInfoRepo.queryBamenBeanRecord(map)
    }

}
