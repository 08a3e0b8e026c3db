package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * My gifts: the gifts the user can still receive, the codes already received (each request
 * answers on its own LiveData, null on failure) and the rebate gift codes, paged.
 */
class MyGiftVM : BasePageLoadViewModel<RebateGiftCodeBean>() {
    private val repo by lazy { AppRepo() }

    /** Each rebate page as the server sent it, for its total. */
    val rebateGiftCodeListLiveData = MutableLiveData<RebateGiftCodeListBean?>()

    fun requestAvailableGiftsList(params: Map<String, Any>): LiveData<AvailableGiftBagEntity?> {
        val result = MutableLiveData<AvailableGiftBagEntity?>()
        viewModelScope.launch {
            repo.getCanDrawList(params)
                .catch { it.printStackTrace(); result.postValue(null) }
                .collect { result.postValue(it) }
        }
        return result
    }

    fun getMyGiftReceived(params: Map<String, Any>): LiveData<ReceivedGiftCdkInfo?> {
        val result = MutableLiveData<ReceivedGiftCdkInfo?>()
        viewModelScope.launch {
            repo.getUserCdkList(params)
                .catch { it.printStackTrace(); result.postValue(null) }
                .collect { result.postValue(it) }
        }
        return result
    }

    /** The user's gift records, a page at a time, with their totals; null on failure. */
    fun getCollectionRecords(params: Map<String, Any>): LiveData<CollectionRecordsInfo> {
        val result = MutableLiveData<CollectionRecordsInfo>()
        viewModelScope.launch {
            repo.getCollectionRecords(params)
                .catch { it.printStackTrace(); result.postValue(null) }
                .collect { result.postValue(it) }
        }
        return result
    }

    override suspend fun fetchPage(): Flow<List<RebateGiftCodeBean>?> {
        val params = RequestParams.buildBasicObjectParams(application)
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.getRebateGiftBag(params)
            .onEach { rebateGiftCodeListLiveData.postValue(it) }
            .map { it?.list }
    }
}
