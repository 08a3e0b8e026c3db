/*
 * Keeps a single shared repository for the VIP center's member home page, privilege list and
 * growth value statement. Each method hands its query map unchanged to the matching
 * VipCenterService call. It wraps that suspend call in requestAsFlow from BaseHttpFlowRepo, so
 * callers get a Flow instead of the raw ApiResponse.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.welfarecenter.bean.GroupUpValueBean
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import kotlinx.coroutines.flow.Flow

/**
 * The private constructor leaves getInstance as the only way to obtain a repository.
 */
class VipCenterRepo private constructor(): BaseHttpFlowRepo() {
    companion object {
        /**
         * SYNCHRONIZED means concurrent first callers of getInstance still build exactly one
         * repository.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VipCenterRepo()
        }
        fun getInstance(): VipCenterRepo = lazyInstance.value
    }
    /**
     * Created once per repository, so every request shares this Retrofit service.
     */
    private val service = Api3DomainRetrofit.instance.getApiService(VipCenterService::class.java)

    //会员中心主页
    suspend fun getMemberCenter(map: Map<String, String>): Flow<MemberCenterBean?> =
        requestAsFlow { service.getMemberCenter(map) }

    //特权数据列表
    suspend fun getPriviteInfo(map: Map<String, String>): Flow<List<PriviteInfoBean>?> =
        requestAsFlow { service.getPriviteInfo(map) }

    //会员成长值明细
    suspend fun getGroupUpDetails(map: Map<String, String>): Flow<List<GroupUpValueBean>?> =
        requestAsFlow { service.getGroupUpDetails(map) }
}
