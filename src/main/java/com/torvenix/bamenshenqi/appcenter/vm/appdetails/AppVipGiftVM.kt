/*
 * Loads the data for an app's VIP gift screen and publishes each result into its own LiveData for
 * the UI to observe. Each public method launches a coroutine in viewModelScope, collects one
 * repository flow and posts what it emits. The calls share no state and can run in any order.
 * Failures are printed, then either posted as null (gift list, privilege info) or shown as a toast
 * (CDK, VIP check) with that LiveData left unchanged.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppVipGiftVM: BaseViewModel() {
    val vipGift = MutableLiveData<AppVipGiftEntity>()
    val vipStatus = MutableLiveData<BmUserVipStatusInfo>()
    val memberCenter = MutableLiveData<MemberCenterBean>()
    val cdk = MutableLiveData<AppGiftCdkEntity>()
    /**
     * Both repositories are built lazily on first use. AppRepo serves the CDK, gift list and VIP
     * check, while ZeroYuanZoneRepo serves only the privilege info.
     */
    private val repo by lazy { AppRepo() }
    private val zoneRepo by lazy { ZeroYuanZoneRepo() }

    fun fetchCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo
                .getCdk(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException shows its own errorMsg, and any other failure shows the
                    // generic network error text. On failure cdk keeps its previous value.
                    when (it) {
                        is ApiException -> {
                            ToastUtils.showText(BaseApplication.appContext(), it.errorMsg)
                        }
                        else -> {
                            ToastUtils.showRes(BaseApplication.appContext(), R.string.network_err)
                        }
                    }
                }
                .collect {
                    // postValue may be called from any thread. If several values are posted before
                    // the main thread runs, only the last is delivered.
                    cdk.postValue(it)
                }
        }
    }

    fun loadVipGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo
                .getVipGiftList(map)
                .catch {
                    it.printStackTrace()
                    // Posting null on failure means observers still get an update and must handle
                    // a null entity.
                    vipGift.postValue(null)
                }
                .collect {
                    vipGift.postValue(it)
                }
        }
    }

    fun loadAllPrivilege(map: Map<String, String>) {
        viewModelScope.launch {
            zoneRepo
                .getVipInfo(map)
                .catch {
                    it.printStackTrace()
                    // Same null-on-failure rule as the gift list, so memberCenter observers must
                    // accept null.
                    memberCenter.postValue(null)
                }
                .collect {
                    memberCenter.postValue(it)
                }
        }
    }

    fun checkVip(map: Map<String, Any>) {
        viewModelScope.launch {
            repo
                .getCheckVip(map)
                .catch {
                    it.printStackTrace()
                    when (it) {
                        is ApiException -> {
                            // TextUtils.isEmpty is true for both null and "", so either case falls
                            // back to the system-busy text.
                            if (!TextUtils.isEmpty(it.errorMsg)){
                                ToastUtils.showText(BaseApplication.appContext(), it.errorMsg)
                            }else{
                                ToastUtils.showRes(BaseApplication.appContext(), R.string.the_system_busy)
                            }
                        }
                        else -> {
                            ToastUtils.showRes(BaseApplication.appContext(), R.string.the_system_busy)
                        }
                    }
                }
                .collect {
                    vipStatus.postValue(it)
                }
        }
    }
}
