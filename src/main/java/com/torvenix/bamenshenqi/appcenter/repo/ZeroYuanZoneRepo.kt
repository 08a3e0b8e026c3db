/*
 * Wraps zero-yuan zone network calls as cold flows. When collected, each method's flow gets a
 * service interface from a shared Retrofit singleton, makes one request and emits the response's
 * data() payload once. Most calls use the Api3-domain instance, while voucher claiming uses the
 * Taurus-domain instance. flowOn(Dispatchers.IO) runs the request on the IO dispatcher, so callers
 * may collect from the main thread. Nothing is sent until collection, and each new collection
 * repeats the request.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.network.AppCenterService
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ZeroYuanZoneRepo {

    //零元专区
    /**
     * 获取会员中心信息
     */
    fun getMemberCenterInfo(map: Map<String, String>): Flow<MemberCenterBean?> {
        return flow {
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            // The response is treated as nullable, so with the safe call below a null response
            // emits null instead of throwing.
            val response = apiService.getMemberCenter(map)
            val memberCenterBean = response?.data()
            emit(memberCenterBean)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取通用应用列表
     */
    suspend fun getCommonList(map: Map<String, Any>): Flow<MutableList<AppInfoEntity>?> {
        return flow {
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            // A null data() payload emits null. Otherwise the payload is copied into a new mutable
            // list that the caller can change.
            emit(apiService.getCommonList(map).data()?.toMutableList())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取0元专区标签状态
     */
    suspend fun getZeroYuanTabStatus(map: Map<String, Any>): Flow<ZeroYuanTabStatus?> {
        return flow {
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            emit(apiService.getZeroYuanTabStatus(map).data())
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 获取一元礼包
     */
    suspend fun oneYuanGiftBag(map: Map<String, Any>): Flow<OneYuanGiftBagEntity?> {
        return flow {
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            emit(apiService.oneYuanGiftBag(map).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 领取优惠券
     */
    suspend fun receiveVouchers(map: Map<String, Any>): Flow<Any?> {
        return flow {
            val apiService =
                TaurusDomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            emit(apiService.receiveVouchers(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCdk(map: Map<String, Any>): Flow<AppGiftCdkEntity?> {
        return flow {
            // This call uses AppApiService rather than AppCenterService, on the same
            // Api3DomainRetrofit instance.
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)

            // Exceptions from the request are not caught here, so they reach whoever collects the
            // flow.
            emit(apiService.getCdk(map).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取会员详情
     */
    fun getVipInfo(map: Map<String, String>): Flow<MemberCenterBean?> {
        return flow {
            val apiService =
                Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            // Null handling matches getMemberCenterInfo, but the call goes to the getVipInfo
            // endpoint.
            val response = apiService.getVipInfo(map)
            val memberCenterBean = response?.data()
            emit(memberCenterBean)
        }.flowOn(Dispatchers.IO)
    }

}
