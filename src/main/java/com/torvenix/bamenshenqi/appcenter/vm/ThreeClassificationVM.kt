/*
 * Exposes three repository queries as LiveData lists. Each method creates its own LiveData,
 * collects the repository flow in viewModelScope and posts each emitted list, or on error reports
 * it through showError and posts null. Work is cancelled when the ViewModel is cleared.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.repo.ThreeClassificationRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ThreeClassificationVM: BaseViewModel() {
    /**
     * Built on first use and shared by all three queries.
     */
    private val repo by lazy { ThreeClassificationRepo() }

    //无限列表
    fun getInfiniteAppList(params: MutableMap<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        // A fresh LiveData per call, so observers of an earlier call never receive later results.
        val data = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params).catch {
                showError(it)
                // Null marks failure, so observers must accept a null list.
                data.postValue(null)
            }.collect {
                // postValue may coalesce rapid emissions, delivering only the latest to observers.
                data.postValue(it)
            }
        }
        return data
    }

    fun getTagList(params: Map<String, Any>):MutableLiveData<List<TagListEntity>>{
        val data = MutableLiveData<List<TagListEntity>>()
        viewModelScope.launch {
            repo.getTabByCode(params).catch {
                showError(it)
                data.postValue(null)
            }.collect {
                data.postValue(it)
            }

        }
        return data
    }

    fun getClassifyByParentId(params: Map<String, Any>):MutableLiveData<List<BmIndicatorChildEntity>>{
        val data = MutableLiveData<List<BmIndicatorChildEntity>>()
        viewModelScope.launch {
            repo.getClassifyByParentId(params).catch {
                showError(it)
                data.postValue(null)
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }
}
