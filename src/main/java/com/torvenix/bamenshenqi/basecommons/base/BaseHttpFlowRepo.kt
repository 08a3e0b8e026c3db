package com.torvenix.bamenshenqi.basecommons.base

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseHttpFlowRepo {
    /**
     * A null response or null content emits null instead of failing (repos declare Flow<T> and
     * their callers null-check); block runs on the IO dispatcher because of flowOn.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> requestAsFlow(block: suspend () -> ApiResponse<out T?>?): Flow<T> {
        return flow {
            val response = block()
            emit(response?.data() as T)
        }.flowOn(Dispatchers.IO)
    }
}
