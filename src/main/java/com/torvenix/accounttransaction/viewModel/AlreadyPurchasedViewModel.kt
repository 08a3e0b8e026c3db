/*
 * Backs a purchased-items screen with a paged list and two summary figures. refresh() posts a
 * signal, lets the base class reload the list and then requests the totals separately. The base
 * class calls fetchPage() for each page, reading its current page number.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppInfoUtils
import app.common.MoneyFormatter
import app.common.RequestParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AlreadyPurchasedViewModel : BasePageLoadViewModel<InAuditBean>() {

    private val repo = AccountTransactionRepo.getInstance()

    //用户数据
    val childUserCount = MutableLiveData<String>()

    //支出总金额
    val expensesAmount = MutableLiveData<String>()

    //刷新信号
    val refreshSignal = MutableLiveData<Unit>()

    //获取统计信息
    private fun loadStatistics() {
        // The statistics request runs in its own coroutine, so it is neither ordered against nor
        // tied to the list reload. Failures go to showError instead of updating either LiveData.
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            repo.getAlreadyPurchasedStatistics(params)
                .catch { showError(it) }
                .collect {
                    childUserCount.postValue(it?.totalChildUserId.toString())
                    // The minus sign is prefixed to the formatted text, so spending always
                    // displays as an outflow.
                    expensesAmount.postValue("-${MoneyFormatter.formatCentsFloor(it?.totalExpensesAmount)}")
                }
        }
    }

    override fun refresh() {
        // The signal is posted without conditions, so observers hear of every refresh even when
        // both requests fail.
        refreshSignal.postValue(Unit)
        super.refresh()
        loadStatistics()
    }

    override suspend fun fetchPage() = run {
        val params = RequestParams.buildBasicObjectParams(application)
        params["pageNum"] = page
        // The page size is fixed at 10. Unlike the statistics call, the list call also passes a
        // channel code.
        params["pageSize"] = 10
        repo.getAlreadyPurchasedList(AppInfoUtils.channelCodeFor(application), params)
    }

}
