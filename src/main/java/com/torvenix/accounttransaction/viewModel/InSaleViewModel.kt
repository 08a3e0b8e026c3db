/*
 * Backs a screen listing items currently on sale: pages them 10 at a time through the base page
 * loader and runs reason lookup, price change and delisting requests. Each action launches a
 * coroutine in viewModelScope on a repository flow, sends any failure to showError, and reports
 * success through a LiveData the screen observes.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppInfoUtils
import app.common.RequestParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InSaleViewModel : BasePageLoadViewModel<InAuditBean>() {

    val mRepo = AccountTransactionRepo.getInstance()
    val mReasons = MutableLiveData<List<ReportReasonEntity>>()

    val mOffShelvesResult = MutableLiveData<Boolean>()
    val mPriceModifiedResult = MutableLiveData<Unit>()

    override suspend fun fetchPage(): Flow<List<InAuditBean>?> = mRepo.getInSaleList(
        AppInfoUtils.channelCodeFor(application),
        RequestParams.buildBasicObjectParams(application).apply {
            // page comes from the base loader, so each call requests whichever page it is
            // currently on.
            this["pageNum"] = page
            this["pageSize"] = 10
        }
    )

    fun requestReasons() {
        val params = RequestParams.buildBasicObjectParams(application)
        params["module"] = "ACCOUNT_TRANSACTION"
        viewModelScope.launch {
            mRepo.getReportReasonList(params)
                .catch { showError(it) }
                .collect { mReasons.postValue(it) }
        }
    }

    fun modifyPrice(params: Map<String, Any>) {
        viewModelScope.launch {
            mRepo.modifyPrice(params)
                .catch { showError(it) }
                .collect { mPriceModifiedResult.value = Unit }
        }
    }

    fun pullOffShelves(params: Map<String, Any>) {
        viewModelScope.launch {
            mRepo.pullOffShelves(params)
                .catch { showError(it) }
                .collect { mOffShelvesResult.value = true }
        }
    }
}
