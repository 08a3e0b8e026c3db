/*
 * Fetches gift details, claims a gift, fetches a gift code and checks VIP status through AppRepo,
 * publishing each result on its own LiveData. Each public method launches a coroutine in
 * viewModelScope that collects a repository Flow and posts every emitted value. Failures are
 * handled in catch: an ApiException carrying a message is shown as a toast, and otherwise a null
 * is usually posted to the matching LiveData.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import app.common.ToastUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class GiftDetailsVM : BaseViewModel() {

    /**
     * Created on first use and then shared by all four requests.
     */
    private val repo: AppRepo by lazy { AppRepo() }
    val giftDetails = MutableLiveData<GiftDetailsEntity?>()
    val rechargeGift = MutableLiveData<RechargeGiftDetailsEntity?>()
    val giftCdk = MutableLiveData<AppGiftCdkEntity?>()
    /**
     * Emits Unit after receiveGift or getGiftCdk has toasted a server error message, so observers
     * learn the request ended without data.
     */
    val operationResult = MutableLiveData<Unit>()
    val vipStatus = MutableLiveData<BmUserVipStatusInfo?>()
    fun giftDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getGiftDetails(map)
                .catch {
                    it.printStackTrace()
                    // Any failure posts null, so observers receive an explicit empty result
                    // instead of keeping the previous details.
                    giftDetails.postValue(null)
                }
                .collect { giftDetails.postValue(it) }
        }
    }

    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getReceiveGift(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException with a non-empty errorMsg is toasted and signalled via
                    // operationResult, leaving rechargeGift unchanged; any other error, or an
                    // ApiException with an empty message, posts null instead.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                        operationResult.postValue(Unit)
                    } else {
                        rechargeGift.postValue(null)
                    }
                }
                .collect { rechargeGift.postValue(it) }
        }
    }

    fun getGiftCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    // Same branching as receiveGift, but the stack trace is not printed here.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                        operationResult.postValue(Unit)
                    } else {
                        giftCdk.postValue(null)
                    }
                }
                .collect { giftCdk.postValue(it) }
        }
    }

    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCheckVip(map)
                .catch {
                    it.printStackTrace()
                    // No branch posts to vipStatus, so on failure it keeps its last value; the
                    // user sees the server message, or the system-busy string when no message is
                    // available.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                    } else {
                        ToastUtils.showResource(BaseApplication.instance(), R.string.the_system_busy)
                    }
                }
                .collect { vipStatus.postValue(it) }
        }
    }
}
