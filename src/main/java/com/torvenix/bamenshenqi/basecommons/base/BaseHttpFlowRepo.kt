package com.torvenix.bamenshenqi.basecommons.base

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseHttpFlowRepo {
    /**
     * A null response emits null instead of failing; block runs on the IO dispatcher because of
     * flowOn.
     */
    suspend fun <T> requestAsFlow(block: suspend () -> ApiResponse<T>?): Flow<T?> {
        return flow {
            val response = block()
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }
}
