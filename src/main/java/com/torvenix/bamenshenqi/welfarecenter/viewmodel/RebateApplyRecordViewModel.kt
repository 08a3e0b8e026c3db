/*
 * Supplies the rebate application record screen. A paged list of records comes from fetchPage.
 * LiveData holds three things: the reward details and gift codes of one application, and a config
 * entry looked up by key. Each load builds the common request params, launches in viewModelScope
 * and posts its result. Reward details and gift codes post null on failure, while a config failure
 * goes to showError instead.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean
import kotlinx.coroutines.flow.Flow
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardDetailsEntity
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * <pre> 返利申请记录viewModel
 */
class RebateApplyRecordViewModel : BasePageLoadViewModel<RebateApplyRecordNewBean>() {
    val apiRepo = RebateApiRepo.getInstanceLazy()
    val configApiService = Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
    val singleConfigLiveData = MutableLiveData<CommonSingleConfig?>()
    val rewardDetailsLiveData = MutableLiveData<List<RewardDetailsEntity>?>()
    val giftCdkLiveData = MutableLiveData<List<GiftCdkEntity>?>()
    /**
     * Adds the inherited page counter as pageNum and returns the repository flow without
     * collecting it here.
     */
    override suspend fun fetchPage(): Flow<List<RebateApplyRecordNewBean>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["pageNum"] = page
        return apiRepo.applicationRecord(params)
    }


    /**
     * Posts the reward list on success. On any error it prints the stack trace and posts null, so
     * observers must read null as a failed load, not as an empty list.
     */
    fun loadRewardDetails(applyId: Int) {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["applicationId"] = applyId
        viewModelScope.launch {
            apiRepo.rewardDetails(params)
                .catch {
                    it.printStackTrace()
                    rewardDetailsLiveData.postValue(null)
                }
                .collect {
                    rewardDetailsLiveData.postValue(it)
                }
        }
    }

    /**
     * 获取gift码
     */
    fun loadGiftCdkList(applicationId: Int) {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["applicationId"] = applicationId
        // Works like loadRewardDetails: a null in giftCdkLiveData means the request failed.
        viewModelScope.launch {
            apiRepo.giftCdkList(params)
                .catch {
                    it.printStackTrace()
                    giftCdkLiveData.postValue(null)
                }
                .collect {
                    giftCdkLiveData.postValue(it)
                }
        }
    }


    /**
     * Unlike the other loads, an error here goes to showError and posts nothing, so
     * singleConfigLiveData keeps its previous value. A null response or null data still posts null
     * through the safe call.
     */
    fun getCustomerService(key: String) {
        viewModelScope.launch {
            flow {
                val data = configApiService.getCommonSingleConfig(key)?.data()
                emit(data)
            }.catch { showError(it) }
                .collect {
                    singleConfigLiveData.postValue(it)
                }
        }
    }

    /**
     * Starts the gift code screen from the given view's context and puts no extras on the intent.
     */
    fun openGiftCodeActivity(view: View) {
        val intent = Intent(view.context, RebateGiftCodeActivity::class.java)
        ContextCompat.startActivity(view.context, intent, null)
    }
}
