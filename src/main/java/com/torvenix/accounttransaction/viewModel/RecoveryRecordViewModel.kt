/*
 * Pages the user's recovery records through BasePageLoadViewModel, whose page counter fetchPage
 * reads, and separately loads recovery statistics on request.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 回收记录与回收统计
 */
class RecoveryRecordViewModel : BasePageLoadViewModel<RecoveryRecordBean>() {
    private val repo = AccountTransactionRepo.getInstance()
    /**
     * Exposed read-only through getStatisticsLiveData.
     */
    private val statistics = MutableLiveData<RecoveryRecordStatisticsBean?>()

    fun getStatisticsLiveData(): LiveData<RecoveryRecordStatisticsBean?> = statistics

    fun requestStatistics() {
        viewModelScope.launch {
            // On failure showError runs and the last statistics stay posted.
            repo.getRecoveryRecordStatistics(RequestParams.buildBasicObjectParams(application))
                .catch { showError(it) }
                .collect { statistics.postValue(it) }
        }
    }

    override suspend fun fetchPage(): Flow<List<RecoveryRecordBean>?> {
        val params = RequestParams.buildBasicObjectParams(application)
        // Uses the base class's page with 10 records a page, and returns the flow uncollected.
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.getRecoveryRecords(params)
    }
}
