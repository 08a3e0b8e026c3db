package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 交易列表、商品详情底部的同款游戏夺宝推荐
 */
class TreasureGuideViewModel : AtBaseViewModel() {

    /** 该游戏正在进行的夺宝，失败时为空列表 */
    val treasureList = MutableLiveData<MutableList<TakeTreasureBean>>()

    fun loadTreasureGuide(gameId: Int) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["gameId"] = gameId
        viewModelScope.launch {
            // Failure and a null result both post an empty mutable list, without showError, so the
            // observer gets a list to show or hide.
            repo.listTreasureByGame(params)
                .catch { treasureList.postValue(mutableListOf()) }
                .collect { treasureList.postValue(it?.toMutableList() ?: mutableListOf()) }
        }
    }
}
