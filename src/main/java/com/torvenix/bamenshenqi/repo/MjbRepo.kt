/*
 * Holds one shared repository that reaches a single service interface through three differently
 * configured Retrofit clients and returns results as Kotlin flows. The homepage call uses the
 * inherited requestAsFlow helper on the layout client. The information list builds its own cold
 * flow on the PHP client, so that request runs only when a collector starts.
 */
package com.torvenix.bamenshenqi.repo

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.bamenshenqi.bean.BmHomeInfo
import com.torvenix.bamenshenqi.bean.information.InformationBean
import com.torvenix.bamenshenqi.network.BmPhpDomainRetrofit
import com.torvenix.bamenshenqi.network.MjbApiService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MjbRepo private constructor() : BaseHttpFlowRepo() {
    companion object{
        /**
         * Synchronized lazy creation makes concurrent first reads of instance share one MjbRepo.
         */
        private val lazyInstance: Lazy<MjbRepo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MjbRepo() }
       val instance by lazyInstance
    }

    private val layoutRetrofit: BmLayoutDomainRetrofit = BmLayoutDomainRetrofit.getInstance()
    private val phpRetrofit:BmPhpDomainRetrofit = BmPhpDomainRetrofit.INSTANCE
    private val api3Retrofit:Api3DomainRetrofit = Api3DomainRetrofit.getInstance()

    /**
     * The same MjbApiService interface is bound once per client, so the field a call uses decides
     * which host it reaches.
     */
    private val layoutApiService:MjbApiService = layoutRetrofit.getApiService(MjbApiService::class.java)
    private val api3ApiService:MjbApiService = api3Retrofit.getApiService(MjbApiService::class.java)
    private val phpApiService:MjbApiService = phpRetrofit.getApiService(MjbApiService::class.java)

      suspend fun getHomepageData(page: Int): Flow<BmHomeInfo> {
        return requestAsFlow {
            layoutApiService.getHomepageData(page)
        }
    }

     suspend fun getInformationList(param:Map<String,String?>): Flow<List<InformationBean>> {
        return flow{
           // The cast only changes the static type, so entries with null values still reach
           // getInformationList.
           @Suppress("UNCHECKED_CAST")
           emit(phpApiService.getInformationList(param as Map<String, String>))
        }
    }

}
