/*
 * Saves the app list emitted by the reset-URL flow into AppCacheManager, or clears that cache when
 * the list is null or empty, then stops the owning service.
 */
package com.torvenix.bamenshenqi.appcenter.ui.service

import com.torvenix.downframework.data.entity.ResetAppInfo
import download.cache.AppCacheManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 封装流式接收器
 * emit数据为List<ResetAppInfo>
 */
class ResultCollector(private val service: UpdateDownloadUrlService) :
    FlowCollector<List<ResetAppInfo>?> {

    override suspend fun emit(value: List<ResetAppInfo>?) {
        if (value != null && value.size > 0) {
            AppCacheManager.getInstance().saveList(value)
        } else {
            AppCacheManager.getInstance().clear()
        }
        // The service is stopped after each emitted value, whichever cache branch ran.
        service.stopSelf()
    }
    
}
