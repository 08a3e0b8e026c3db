/*
 * Exposes the layout-domain home endpoints as cold Flows: each public call wraps a
 * HomeLayoutApiService request in flowWrapper, which runs the request on Dispatchers.IO when
 * collected and emits one nullable payload. The Retrofit instance and service live in the
 * companion object, so every caller shares them, and they are created on first use of the
 * companion.
 */
package com.torvenix.bamenshenqi.appcenter.network.home

import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeLayoutApiModule {
    companion object {
        private val layoutRetrofit = BmLayoutDomainRetrofit.getInstance()
        private val apiService = layoutRetrofit.getApiService(HomeLayoutApiService::class.java)
        
        // Runs the request and emits the response payload, or null when there is no response
        private suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?): Flow<T?> {
            // The flow is cold, so the request runs again on every collection; nothing here
            // catches errors, so an exception thrown by block reaches the collector.
            return flow {
                val response = block()
                emit(response?.data())
            }.flowOn(Dispatchers.IO)
        }
        
        suspend fun fetchLayoutData(pageCode: String?, params: Map<String, String>): Flow<DataHomeContentBean?> {
            return flowWrapper { 
                apiService.getHomeTabPageData(pageCode, params)
            }
        }
        
        suspend fun getTabIndicatorList(pageCode: String?): Flow<BmIndicatorEntity?> {
            return flowWrapper { 
                apiService.getTabIndicatorList(pageCode)
            }
        }
    }
}
