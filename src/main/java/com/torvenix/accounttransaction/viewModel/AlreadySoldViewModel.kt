/*
 * Backs a sold-items screen with the same list-plus-totals flow as the purchased side, but reports
 * income instead of expenses. It also marks seller orders as read and posts loadSignal once that
 * call emits. The statistics, list and read requests all share one repository singleton.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.MoneyFormatter
import app.common.RequestParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AlreadySoldViewModel : BasePageLoadViewModel<InAuditBean>() {

    /**
     * This repo is public, unlike the private one in the purchased view model.
     */
    val repo = AccountTransactionRepo.getInstance()

    //用户数据
    val childUserCount = MutableLiveData<String>()

    //收到
    val incomeAmount = MutableLiveData<String>()

    //刷新信号
    val refreshSignal = MutableLiveData<Unit>()

    //加载信号
    val loadSignal = MutableLiveData<Unit>()

    override fun refresh() {
        refreshSignal.postValue(Unit)
        super.refresh()
        loadStatistics()
    }

    //获取统计信息
    fun loadStatistics() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            repo.getAlreadySoldStatistics(params)
                .catch { showError(it) }
                .collect {
                    childUserCount.postValue(it?.totalChildUserId.toString())
                    // No minus sign is added, because here the total is income.
                    incomeAmount.postValue(MoneyFormatter.formatCentsFloor(it?.totalIncomeAmount))
                }
        }
    }

    override suspend fun fetchPage() = run {
        val params = RequestParams.buildBasicObjectParams(application)
        // Only pageNum is added. No pageSize or channel code is sent, unlike the purchased list.
        params["pageNum"] = page
        repo.getAlreadySoldList(params)
    }

    //卖家订单已读
    fun readSellerOrders(map: Map<String, Any>) {
        // The caller's map is passed through unchanged. Errors are only printed, so loadSignal
        // fires only when the flow emits a result.
        viewModelScope.launch {
            repo.readSellerOrders(map)
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    loadSignal.postValue(Unit)
                }
        }
    }

}
