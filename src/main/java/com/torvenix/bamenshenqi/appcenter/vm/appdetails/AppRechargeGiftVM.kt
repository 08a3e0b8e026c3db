/*
 * Loads a game's top-up gift list and claims every earned gift at once, each through one
 * repository flow collected in viewModelScope. Results go to three public MutableLiveData the page
 * observes: the list, the claim result, and loadingDone. loadingDone carries no data and only
 * marks the end of a refused claim. A failed list load posts null to rechargeGiftLiveData.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** A game's top-up gifts: the list, and receiving all that the user's top-ups earned. */
class AppRechargeGiftVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    /**
     * Public and mutable, so observers can also write them; null here means the list request
     * failed.
     */
    val rechargeGiftLiveData = MutableLiveData<List<RechargeGiftListEntity>?>()
    val receiveGiftResult = MutableLiveData<RechargeGiftDetailsEntity?>()
    /**
     * A Unit event, posted only after a refusal message was shown, so receiveGiftResult keeps its
     * previous value in that case.
     */
    val loadingDone = MutableLiveData<Unit>()

    fun getRechargeGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRechargeBagList(map)
                .catch {
                    it.printStackTrace()
                    rechargeGiftLiveData.postValue(null)
                }
                .collect { rechargeGiftLiveData.postValue(it) }
        }
    }

    /** A refusal with a message shows it and only ends the loading; other failures post null. */
    fun getOneKeyReceiveAllGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getReceiveGift(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                        loadingDone.postValue(Unit)
                    } else {
                        // An ApiException with an empty message and every other failure post null,
                        // which the observer receives as a failed result.
                        receiveGiftResult.postValue(null)
                    }
                }
                .collect { receiveGiftResult.postValue(it) }
        }
    }
}
