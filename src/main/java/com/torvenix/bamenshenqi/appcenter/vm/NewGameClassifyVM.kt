/*
 * Fetches tag lists, child classifications, app lists and category indicators from
 * ThreeClassificationRepo, and also serves as the page source for the app list. Each fetch method
 * launches a coroutine in viewModelScope and returns a new LiveData that receives the flow's
 * value, or null if the flow fails. fetchPage reads dataId and the package size range at call
 * time, so set these fields before a page load.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.repo.ThreeClassificationRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewGameClassifyVM : BasePageLoadViewModel<AppInfoEntity>() {
  
    /**
     * Created on first use, then shared by every request in this ViewModel.
     */
    private val repo by lazy { ThreeClassificationRepo() }
    
    val appListLiveData = MutableLiveData<List<AppInfoEntity>>()
    
    var code = ""
    /**
     * Sent as "dataId" in every page request and stays 0 until a caller sets it.
     */
    var dataId = 0
    
    // 安装包大小(开始)
    var packageSizeStart: Long = 0
    
    // 安装包大小(结束)
    var packageSizeEnd: Long = 0
    
    /**
     * Each call makes its own LiveData, so callers must observe the instance returned here, and
     * nothing else holds it.
     */
    fun getTabByCode(params: Map<String, Any>): MutableLiveData<List<TagListEntity>> {
        val tagListLD = MutableLiveData<List<TagListEntity>>()
        viewModelScope.launch {
            repo.getTabByCode(params)
                .catch {
                    showError(it)
                    tagListLD.postValue(null)
                }
                .collect { tagListLD.postValue(it) }
        }
        
        return tagListLD
    }
    
    fun getClassifyByParentId(params: Map<String, Any>): MutableLiveData<List<BmIndicatorChildEntity>> {
        val childEntityLD = MutableLiveData<List<BmIndicatorChildEntity>>()
        viewModelScope.launch {
            repo.getClassifyByParentId(params)
                .catch {
                    showError(it)
                    childEntityLD.postValue(null)
                }
                .collect { childEntityLD.postValue(it) }
        }
        
        return childEntityLD
    }
    
    fun getInfiniteAppList(params: MutableMap<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val commonListLD = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    showError(it)
                    commonListLD.postValue(null)
                }
                .collect { commonListLD.postValue(it) }
        }
        
        return commonListLD
    }
    
    /**
     * Unlike the other fetches, a failure here only posts null and does not call showError.
     */
    fun categoryList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        val indicatorEntityLD = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            repo.getCategoryList(pageCode)
                .catch { indicatorEntityLD.postValue(null) }
                .collect { indicatorEntityLD.postValue(it) }
        }
        
        return indicatorEntityLD
    }
    
    /**
     * With page 2, the map gets pageNum "2" and a fixed pageSize "10", plus the other fields as
     * strings, so a default size bound is sent as "0".
     */
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> {
        val map = RequestParams.buildBasicParams(application)
        map["pageNum"] = page.toString()
        map["pageSize"] = 10.toString()
        map["dataId"] = dataId.toString()
        map["packageSizeStart"] = packageSizeStart.toString()
        map["packageSizeEnd"] = packageSizeEnd.toString()
        return repo.getAppCommonList(map)
    }
    
}
