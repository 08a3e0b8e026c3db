/*
 * Reads and toggles a server-side account transaction verify switch, mirroring it both in
 * preferences and in verifyEnabled. Each call builds basic request params, runs the repository
 * flow in viewModelScope, and posts the result from the collector, so observers get the update on
 * the main thread.
 */
package com.torvenix.bamenshenqi.basecommons.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.PrefsUtils
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.repo.AtCommonRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AtVerifyViewModel : BaseViewModel() {
    private val repo = AtCommonRepo.instance
    private val application: Application = BaseApplication.getApplication()

    val verifyEnabled = MutableLiveData<Boolean>()

    fun getAtVerifyEnableStatus() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            // Errors are swallowed here, leaving verifyEnabled and the stored preference
            // unchanged.
            repo.getAccountTransactionVerifyEnableStatus(params)
                .catch {
                }
                .collect {
                    if (it != null) {
                        // Only recycleSwitch == 1 counts as enabled; 0 or any other value stores
                        // and posts false.
                        PrefsUtils.putBoolean("account_transaction_verify_enable_status", it.recycleSwitch == 1)
                        verifyEnabled.postValue(it.recycleSwitch == 1)
                    }
                }
        }
    }

    fun enableAtVerify(isEnable: Boolean) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            params["recycleSwitch"] = if (isEnable) 1 else 0
            repo.enableAccountTransactionVerify(params)
                .catch {
                    // The request failed: its message is shown and the last known state re-posted
                    // for the UI to show.
                    showError(it)
                    // With no earlier value, the opposite of the requested state is posted, so a
                    // failed enable posts false.
                    verifyEnabled.postValue(verifyEnabled.value ?: !isEnable)
                }
                .collect {
                    // The preference is written only for a non-null response, but the requested
                    // state is posted either way.
                    if (it != null) {
                        PrefsUtils.putBoolean("account_transaction_verify_enable_status", isEnable)
                    }
                    verifyEnabled.postValue(isEnable)
                }
        }
    }

}
