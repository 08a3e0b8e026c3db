/*
 * Base view model for home screens that sends requests through a lazily created repository. Each
 * fetch method returns a new MutableLiveData at once, then fills it from a coroutine in
 * viewModelScope with either the collected value or null after the error is passed to showError.
 * Each call creates its own container, so callers should observe the returned instance.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import app.download.util.CacheManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable

abstract class HomeBaseVM : BaseViewModel() {

    /**
     * Built on first use, so subclasses that never fetch never create it.
     */
    private val repo by lazy { HomeBaseRepo() }

    //获取后台配置的正常区块
    fun getHomeData(type: String, params: Map<String, String>) = MutableLiveData<DataHomeContentBean>().apply {
        viewModelScope.launch {
            repo.fetchLayoutData(type, params).catch {
                showError(it)
                // On failure observers still get a value, so they must handle null.
                this@apply.postValue((null))
            }.collect {
                this@apply.postValue(it)
            }
        }
    }

    //下载上报，单独一个接口
    fun getDownloadReport(params: Map<String, String>) {
        viewModelScope.launch {
            // Calling collect() with no action only runs the request; its results are discarded.
            repo.getDownloadReport(params).catch {
                showError(it)
            }.collect()
        }
    }

    //获取应用数据，通过另一个接口
    fun getAnotherAppDataList(index: Int, params: Map<String, String>) = MutableLiveData<List<AppInfoEntity>>().apply {// 返回值，是一个 MutableLiveData 容器，包着 List<AppInfoEntity>
        viewModelScope.launch {
            repo.getAnotherAppDataList(params).catch {
                showError(it)
                this@apply.postValue((null))
            }.collect {
                this@apply.postValue(it)
            }
        }
    }

    //保存缓存数据
    fun saveCacheData(context: Context, homecache: String, data: List<BmHomeNewTemplates>) {
        viewModelScope.launch {  //viewModelScope伴随此 ViewModel 的生命周期。
            val spData = CacheManager.get(context)
            // Stored under the homecache key; the cast needs the passed list to be Serializable at
            // runtime.
            spData.put(homecache, data as Serializable)
        }
    }
}
