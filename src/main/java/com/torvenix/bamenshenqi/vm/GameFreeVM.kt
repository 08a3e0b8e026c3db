/*
 * Fetches gift-bag and app-column data from a lazily created MainRepo. Each call launches its own
 * coroutine and hands back a fresh LiveData that receives the result later. Errors go to showError
 * and leave that LiveData without a value.
 */
package com.torvenix.bamenshenqi.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.bean.GiftInfoEntity
import com.torvenix.bamenshenqi.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GameFreeVM : BaseViewModel() {

    /**
     * Created on first use, then shared by both fetch methods.
     */
    private val repo: MainRepo by lazy { MainRepo() }

    /**
     * 领取礼包
     */
    fun receiveGiftBag(map: Map<String, String>): MutableLiveData<GiftInfoEntity?> {
        // A new LiveData per call, so each caller observes only this request's result; it is
        // returned before the request finishes.
        val data = MutableLiveData<GiftInfoEntity?>()
        viewModelScope.launch {
            repo.fetchReceiveGiftBag(map)
                .catch {
                    showError(it)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     * 获取应用栏目列表
     */
    fun getAppColumnList(map :Map<String,String>):MutableLiveData<List<AppInfoEntity>?>{
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.fetchAppColumnList(map)
                .catch {
                    showError(it)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }
}
