package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The installed-app list of the share page: asks the server whether the picked app may be shared
 * (shareableApp); a yes posts shareSuccess, a refusal or a failure posts its message to shareError.
 */
class AppListVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    private val shareSuccess = MutableLiveData<Unit>()
    private val shareError = MutableLiveData<String?>()

    fun shareSuccess(): LiveData<Unit> = shareSuccess

    fun shareError(): LiveData<String?> = shareError

    fun shareApp(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getShareableApp(params)
                .catch { e -> shareError.postValue(convertException(e).errorMsg) }
                .collect { shareSuccess.postValue(Unit) }
        }
    }
}
