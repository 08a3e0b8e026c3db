/*
 * Builds request flows for the app's main screens, with each public method wrapping one network
 * call. Service proxies are created once when the repo is constructed, from three domain Retrofit
 * singletons: layout, api3 and user. Most methods hand a service call to requestAsFlow from
 * BaseHttpFlowRepo. The two exceptions, checkAppVersion and checkReceive, build a plain flow {}
 * that emits the call's result directly, so the call runs only when the flow is collected.
 */
package com.torvenix.bamenshenqi.repo

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AutomaticDownloadEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmRecurringUserEntity
import com.torvenix.bamenshenqi.basecommons.bean.CommentLimitInfo
import com.torvenix.bamenshenqi.basecommons.bean.CommonSwitchContent
import com.torvenix.bamenshenqi.basecommons.bean.EarnMoneySwitchBean
import com.torvenix.bamenshenqi.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.bean.BmNewUserWelfare
import com.torvenix.bamenshenqi.bean.CheckReceiveBean
import com.torvenix.bamenshenqi.bean.GiftInfoEntity
import com.torvenix.bamenshenqi.bean.SandBoxBean
import com.torvenix.bamenshenqi.bean.VipUnreadSumBean
import com.torvenix.bamenshenqi.forum.bean.DataObject
import com.torvenix.bamenshenqi.network.MainApiService
import com.torvenix.bamenshenqi.usercenter.network.LoginApiService
import app.common.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepo : BaseHttpFlowRepo() {

    private val layoutRetrofit: BmLayoutDomainRetrofit = BmLayoutDomainRetrofit.getInstance()
    /**
     * Within this class, this layout-domain MainApiService is used only by fetchExitDialog.
     */
    private val layoutMainApiService: MainApiService = layoutRetrofit.getApiService(MainApiService::class.java)

    private val api3Retrofit: Api3DomainRetrofit = Api3DomainRetrofit.getInstance()
    /**
     * The api3-domain MainApiService serves most methods here, so a new api3 endpoint normally
     * belongs on this proxy.
     */
    private val api3MainApiService: MainApiService = api3Retrofit.getApiService(MainApiService::class.java)

    /**
     * This ConfigApiService comes from the layout Retrofit, while checkAppVersion builds another
     * ConfigApiService from the api3 Retrofit, so the same interface reaches two different
     * Retrofit instances depending on the method.
     */
    private val configApiService: ConfigApiService = layoutRetrofit.getApiService(ConfigApiService::class.java)

    private val userRetrofit: BmUserDomanRetrofit = BmUserDomanRetrofit.getInstance()
    /**
     * The user-domain LoginApiService is used only by fetchSendPushClientId.
     */
    private val loginApiService: LoginApiService = userRetrofit.getApiService(LoginApiService::class.java)


    suspend fun fetchAppColumnList(map: Map<String, String>): Flow<List<AppInfoEntity>> {
        return requestAsFlow { api3MainApiService.getAppColumnList(map) }
    }

    suspend fun fetchMyAppointmentList(map: Map<String, String>): Flow<List<AutomaticDownloadEntity>> {
        return requestAsFlow { api3MainApiService.getAutomaticDownloadList(map) }
    }

    suspend fun fetchReceiveGiftBag(map: Map<String, String>): Flow<GiftInfoEntity> {
        return requestAsFlow { api3MainApiService.receiveGiftBag(map) }
    }

    suspend fun fetchRecurringUser(map: Map<String, String>): Flow<BmRecurringUserEntity> {
        return requestAsFlow { api3MainApiService.recurringUser(map) }
    }

    suspend fun rewardInfo(map: Map<String, String>): Flow<BmNewUserWelfare> {
        return requestAsFlow { api3MainApiService.rewardInfo(map) }
    }

    /**
     * The Flow<Any> type means callers get no typed body from this call.
     */
    suspend fun fetchSendPushClientId(map: Map<String, String>): Flow<Any> {
        return requestAsFlow { loginApiService.sendPushClientId(map) }
    }

    suspend fun fetchVipUnreadSum(map: Map<String, String>): Flow<VipUnreadSumBean> {
        return requestAsFlow { api3MainApiService.vipUnreadSum(map) }
    }

    /**
     * Unlike its neighbours, this takes the keys as one String and passes it straight to
     * getVowSwitch, not as a parameter map.
     */
    suspend fun fetchVowSwitch(keys: String): Flow<CommonSwitchContent> {
        return requestAsFlow { api3MainApiService.getVowSwitch(keys) }
    }

    suspend fun fetchEarnMoneySwitch(): Flow<EarnMoneySwitchBean> {
        // This is the only method that builds its own parameters, from buildBasicParams with the
        // application context, so callers pass nothing.
        val map = RequestParams.buildBasicParams(BaseApplication.getContext())
        return requestAsFlow { api3MainApiService.earnMoneySwitch(map) }
    }

    suspend fun fetchExitDialog(): Flow<AdvContentData> {
        // This sends no parameters and goes to the layout domain rather than api3.
        return requestAsFlow { layoutMainApiService.getExitDialog() }
    }

    suspend fun fetchErrorInfo(map: Map<String, String>): Flow<SystemAbnormalityEntity> {
        return requestAsFlow { api3MainApiService.errorInfo(map) }
    }

    /**
     * versionNo is an Int, while every other argument travels as a string.
     */
    suspend fun checkAppVersion(packageName: String, channel: String, versionNo: Int, map: Map<String, String>): Flow<UpdateVersion> {
        return flow {
            // Builds its own ConfigApiService from Api3DomainRetrofit.getInstance() instead of
            // going through api3MainApiService.
            val apiService: ConfigApiService = Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
            // The result is emitted as returned, without requestAsFlow's handling, so any
            // exception from the call reaches the collector.
            val result = apiService.checkAppVersion(packageName, channel, versionNo, map)
            // flowOn(Dispatchers.IO) moves both the proxy creation and the call onto the IO
            // dispatcher, whatever dispatcher the collector uses.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
    suspend fun fetchCommentLimit(map: Map<String, String>): Flow<CommentLimitInfo> {
        return requestAsFlow { api3MainApiService.commentLimit(map) }
    }

    suspend fun checkSandboxEnvironment(map: Map<String, String>): Flow<SandBoxBean> {
        return requestAsFlow { api3MainApiService.checkSandboxEnvironment(map) }
    }

    // Emits the raw response directly, without the base request wrapper
    suspend fun checkReceive(map: Map<String, String>): Flow<DataObject<CheckReceiveBean>> {
        // There is no flowOn here, so the call runs in the collector's coroutine context. The
        // caller gets the whole DataObject and must check its contents itself.
        return  flow {
            val response = api3MainApiService.checkReceive(map)
            emit(response)
        }
    }

    //广告数据和信息
    suspend fun fetchAdvOpen(): Flow<AdvContentData> {
        // This uses the layout-domain ConfigApiService and takes no parameters.
        return requestAsFlow { configApiService.advOpen() }
    }
}
