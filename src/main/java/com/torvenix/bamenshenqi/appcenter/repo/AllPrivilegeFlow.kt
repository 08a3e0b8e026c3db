/*
 * Passes the map to allPrivilege on the Taurus domain service and emits the unwrapped privilege
 * bean, possibly null, to the collector.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun allPrivilegeFlow(map: Map<String, Any>, collector: FlowCollector<VipPricilegeBean?>) {
    // This is the Taurus singleton, not the Api3 one the other calls here use.
    collector.emit(TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            .allPrivilege(map)
            .data())
}
