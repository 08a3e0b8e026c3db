package com.torvenix.bamenshenqi.appcenter.vm.task

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A game's vouchers (VoucherAcquisitionActivity): the list for a signed-in user or a guest, claiming
 * one or all of them for a child account, and the game itself for the download dialog.
 */
class VoucherAcquisitionVM : BaseViewModel() {

    private val repo by lazy { AppRepo() }
    private val reload = MutableLiveData<Unit>()
    private val vouchers = MutableLiveData<GameVouchersBean?>()
    private val error = MutableLiveData<Throwable>()
    private val toast = MutableLiveData<String>()
    private val receiveSuccess = MutableLiveData<Boolean>()
    private val appInfo = MutableLiveData<AppInfoEntity?>()

    /** The page's receive button: the page then claims all vouchers or says what is missing. */
    fun reloadEvent(): LiveData<Unit> = reload

    fun vouchersLiveData(): LiveData<GameVouchersBean?> = vouchers

    fun errorLiveData(): LiveData<Throwable> = error

    fun toastLiveData(): LiveData<String> = toast

    fun receiveSuccessLiveData(): LiveData<Boolean> = receiveSuccess

    fun appInfoLiveData(): LiveData<AppInfoEntity?> = appInfo

    fun onReceiveClick() {
        reload.value = Unit
    }

    fun loadUserVouchers(map: Map<String, Any>) {
        viewModelScope.launch { load(repo.getGameVouchersList(map)) }
    }

    fun loadGuestVouchers(map: Map<String, Any>) {
        viewModelScope.launch { load(repo.getExclusiveListNotLogin(map)) }
    }

    fun receiveVoucher(map: Map<String, Any>) {
        viewModelScope.launch { receive(repo.getReceiveVouchers(map)) }
    }

    fun receiveAllVouchers(map: Map<String, Any>) {
        viewModelScope.launch { receive(repo.getReceiveWhole(map)) }
    }

    fun getAppInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getByIdAppInfo(map).catch { it.printStackTrace() }.collect { appInfo.postValue(it) }
        }
    }

    private suspend fun load(flow: Flow<GameVouchersBean?>) {
        flow.catch {
            it.printStackTrace()
            error.postValue(it)
        }.collect { vouchers.postValue(it) }
    }

    /** A refused or failed claim shows its message; the list stays as it was. */
    private suspend fun receive(flow: Flow<String?>) {
        flow.catch {
            it.printStackTrace()
            if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) toast.postValue(it.errorMsg)
            else toast.postValue(convertException(it).errorMsg)
        }.collect { receiveSuccess.postValue(true) }
    }
}
