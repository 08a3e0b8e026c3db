/*
 * Loads a VIP gift pack's detail and checks the user's VIP status, each in a coroutine of
 * viewModelScope that collects one repository flow. The detail goes to giftBagLiveData, which gets
 * null on failure. The status goes to vipStatusLiveData only on success, so an observer of that
 * LiveData never sees a failure; the user learns of it only from the toast.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** A paid VIP gift pack: its detail, and whether the user may buy it. */
class VipGiftDetailsVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    val giftBagLiveData = MutableLiveData<GiftBagEntity?>()
    val vipStatusLiveData = MutableLiveData<BmUserVipStatusInfo?>()

    /** A failed load posts null (the page shows its error or timeout view). */
    fun getGiftBagDetail(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getVipGiftDetail(map)
                .catch {
                    it.printStackTrace()
                    giftBagLiveData.postValue(null)
                }
                .collect { giftBagLiveData.postValue(it) }
        }
    }

    /** A failed check shows its message and posts nothing. */
    fun checkVipStatus(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCheckVip(map)
                .catch {
                    it.printStackTrace()
                    // A non-empty server message is shown as is. Any other error, including an
                    // ApiException with an empty message, shows the system-busy text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                    } else {
                        ToastUtils.showResource(BaseApplication.instance(), R.string.the_system_busy)
                    }
                }
                .collect { vipStatusLiveData.postValue(it) }
        }
    }
}
