/*
 * Lists the child accounts under one game for choosing one to sell or to recover. mGameId and
 * isTrumpet must be set before queryChildAccountList is called.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.torvenix.accounttransaction.bean.TrumpetEntity

/**
 * 选择某个游戏下的小号（出售或回收）
 */
class SelectTrumpetViewModel : AtBaseViewModel() {
    var mGameId = ""

    /** true：选择要出售的小号；false：选择要回收的小号 */
    var isTrumpet = false

    val childAccountList = MutableLiveData<List<TrumpetEntity?>?>()

    fun queryChildAccountList() {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["taurusGameId"] = mGameId
        // Type 1 is sent when choosing for sale and type 2 when choosing for recovery.
        params["type"] = if (isTrumpet) 1 else 2
        viewModelScope.launch {
            repo.selectTrumpet(params)
                .catch {
                    showError(it)
                    // Failure posts an empty list after the error, so the observer always receives
                    // a value.
                    childAccountList.postValue(emptyList())
                }
                .collect { childAccountList.postValue(it) }
        }
    }
}
