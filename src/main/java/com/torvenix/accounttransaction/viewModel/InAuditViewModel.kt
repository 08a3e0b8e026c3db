/*
 * Loads the paged in-audit list, the report reasons and sale cancellations through the
 * repository's flows. Each flow is collected in viewModelScope, errors go to showError, and
 * results are posted to LiveData for the UI.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InAuditViewModel : BasePageLoadViewModel<InAuditBean>() {
    val repo: AccountTransactionRepo = AccountTransactionRepo.getInstance()

    //举报理由列表
    val reasons: MutableLiveData<List<ReportReasonEntity>> = MutableLiveData<List<ReportReasonEntity>>()

    //加载举报理由
    fun loadReasons() {
        val map: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(application).apply {
            this["module"] = "ACCOUNT_TRANSACTION"
        }
        viewModelScope.launch {
            repo.getReportReasonList(map)
                    .catch { showError(it) }
                    .collect { reasons.postValue(it) }
        }
    }

    override suspend fun fetchPage(): Flow<List<InAuditBean>?> {
        val map: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(application).apply {
            // page is inherited from the base class and picks which page of the in-audit list is
            // fetched.
            this["pageNum"] = page
        }
        return repo.getInAuditList(map)
    }

    /**
     * Shared by every cancelSale call and holds the position of the most recently cancelled item.
     */
    private val cancelResult = MutableLiveData<Int>()

    /**
     * Returns the same LiveData right away, before the request finishes; a successful cancel at
     * position 3 later posts 3, and an error posts nothing.
     */
    fun cancelSale(map: MutableMap<String, Any>, position: Int): LiveData<Int> {
        viewModelScope.launch {
            repo.cancelSale(map)
                    .catch { showError(it) }
                    .collect { cancelResult.postValue(position) }
        }
        return cancelResult
    }
}
