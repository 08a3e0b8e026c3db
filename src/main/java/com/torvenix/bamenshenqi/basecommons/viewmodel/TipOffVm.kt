/*
 * Passes report-related data from TipOffRepo to the UI through LiveData. Each call launches a
 * coroutine in viewModelScope and collects a repository flow. Results are posted to reasonList or
 * reportResult, so observers get them on the main thread wherever the flow emits.
 */
package com.torvenix.bamenshenqi.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.repo.TipOffRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TipOffVm : BaseViewModel() {
    private val repo = TipOffRepo.instance

    val reasonList = MutableLiveData<List<ReportReasonEntity>>()
    val reportResult = MutableLiveData<Any>()

    /**
     * 上报举报结果
     */
    fun reportTipOff(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reportTipOff(map)
                .catch {
                    it.printStackTrace()
                    // The error is printed and passed to showError. reportResult is not posted, so
                    // observers see no new value when a report fails.
                    showError(it)
                }.collect {
                    reportResult.postValue(it)
                }
        }
    }

    /**
     * 获取举报原因/目的/理由
     */
    fun loadReasonList(map: Map<String, Any>){
        viewModelScope.launch {
            repo.reasonList(map)
                .catch { it.printStackTrace() }
                .collect {
                    // Failures here are only printed, so reasonList keeps its last value
                    // and no error is shown.
                    reasonList.postValue(it)
                }
        }
    }
}
