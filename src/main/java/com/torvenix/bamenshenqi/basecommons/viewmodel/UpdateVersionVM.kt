/*
 * Asks the config service whether a newer app version exists. checkAppVersion returns a new
 * LiveData at once and fills it later from a coroutine in viewModelScope, so each call gets its
 * own observable.
 */
package com.torvenix.bamenshenqi.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UpdateVersionVM : BaseViewModel() {
    fun checkAppVersion(packageName: String,channel: String,versionNo: Int, map: Map<String, String>): MutableLiveData<UpdateVersion> {
        val checkVer = MutableLiveData<UpdateVersion>()
        viewModelScope.launch {
            flow {
                // The service is looked up inside the flow, so an exception from the lookup also
                // reaches catch.
                val checkApiService =
                    Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                emit(checkApiService.checkAppVersion(packageName, channel,versionNo, map))
            }
                .catch {
                    showError(it)
                    // After the error is shown, the caller still receives a value:
                    // UpdateVersion(false).
                    checkVer.postValue(UpdateVersion(false))
                }
                .collect {
                    // Only responses that arrive without an error get isRequestSuccess set here.
                    it.isRequestSuccess = true
                    checkVer.postValue(it)
                }
        }
        return checkVer
    }
}
