/*
 * Backs the older rebate application record list: the paging base class calls fetchPage for each
 * page, built from basic request params plus the current page number. It also loads a single
 * config entry by key into customerServiceConfig and opens the gift code screen from a clicked
 * view.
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
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo
import kotlinx.coroutines.flow.Flow
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RebateApplyRecordOldViewModel : BasePageLoadViewModel<RebateApplyRecordBean>() {
    private val rebateRepo: RebateApiRepo = RebateApiRepo.getInstanceLazy()

    private val configService: ConfigApiService =
        Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)

    val customerServiceConfig = MutableLiveData<CommonSingleConfig?>()


    override suspend fun fetchPage(): Flow<List<RebateApplyRecordBean>?> {
        val map = RequestParams.buildBasicObjectParams(appInstance)
        // page comes from BasePageLoadViewModel, so each call asks for whichever page the base
        // class is on.
        map["pageNum"] = page
        return rebateRepo.getRebateRecordData(map)
    }

    fun getCustomerService(key: String) {
        viewModelScope.launch {
            flow {
                val response = configService.getCommonSingleConfig(key)
                // A null response emits null, and the data is cast to a nullable
                // CommonSingleConfig, so observers must handle null.
                emit(response?.data() as CommonSingleConfig?)
            }.catch {
                showError(it)
            }.collect { data ->
                customerServiceConfig.postValue(data)
            }
        }
    }

    fun openGiftCodePage(view: View) {
        // The clicked view's own context starts the activity, so this can be bound directly as a
        // click handler.
        val intent = Intent(view.context, RebateGiftCodeActivity::class.java)
        ContextCompat.startActivity(view.context, intent, null)
    }
}
