/*
 * Loads a paged list of app entries from ZeroYuanZoneRepo, ten per page, filtered by dataId. It
 * also runs one-off requests for voucher claiming, tab status and member-center info. Each request
 * launches a coroutine in viewModelScope, collects the repository Flow and posts either the result
 * or a failure value to LiveData.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppVoucherEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ZeroYuanZoneVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { ZeroYuanZoneRepo() }
    /**
     * fetchPage reads this on every page request, so it must be set before loading starts.
     */
    var dataId = 0
    val message = MutableLiveData<String>()

    fun receiveVouchers(entity: AppVoucherEntity?, params: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    // An ApiException posts the server's error text, and any other failure posts
                    // the localized link-failure string.
                    message.postValue(if (it is ApiException) it.errorMsg else appInstance.getString(R.string.link_fail))
                }
                .collect {
                    // Observers of message tell success from failure by this exact literal.
                    message.postValue("success")
                }
        }
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicObjectParams(appInstance)
        map["dataId"] = dataId
        // page is supplied by BasePageLoadViewModel and is sent as a string, like pageSize.
        map["pageNum"] = page.toString()
        map["pageSize"] = 10.toString()
        return repo.getCommonList(map)
    }

    fun getZeroYuanTabStatus(params: Map<String, Any>): MutableLiveData<ZeroYuanTabStatus> {
        // A fresh LiveData is created per call, so each caller sees only its own request, and a
        // failure posts null.
        val data = MutableLiveData<ZeroYuanTabStatus>()
        viewModelScope.launch {
            repo.getZeroYuanTabStatus(params)
                .catch { data.postValue(null) }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    fun getMemberCenterInfo(param: Map<String, String>): MutableLiveData<MemberCenterBean> {
        // Same per-call pattern as the tab status request: the result or null on error.
        var liveData = MutableLiveData<MemberCenterBean>()
        viewModelScope.launch {
            repo.getMemberCenterInfo(param)
                .catch {
                    liveData.postValue(null)
                }
                .collect {
                    liveData.postValue(it)
                }
        }
        return liveData
    }
}
