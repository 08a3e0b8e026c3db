/*
 * Loads one card from a caller-built map into cardData; on failure the error is shown and null is
 * posted, so observers read null as a failed load.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * One coin card of the wallet; a failed load posts null.
 */
class BmCardDetailsVM : BaseViewModel() {
    /**
     * Created on the first loadCard call.
     */
    val repo by lazy { MineRepo() }

    val cardData = MutableLiveData<BmCardBean?>()

    fun loadCard(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.cardDetails(map)
                .catch {
                    showError(it)
                    cardData.postValue(null)
                }
                .collect { cardData.postValue(it) }
        }
    }
}
