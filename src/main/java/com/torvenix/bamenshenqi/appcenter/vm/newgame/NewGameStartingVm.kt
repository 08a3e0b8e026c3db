/*
 * Loads two things for a new-game screen and exposes each through LiveData: page content fetched
 * by page code, and one page of an app column list. Each load launches a coroutine in
 * viewModelScope, collects the repository flow and posts every emitted value. On failure, the
 * error goes to the base class and null is posted, so observers get a value on both success and
 * failure.
 */
package com.torvenix.bamenshenqi.appcenter.vm.newgame

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.appcenter.repo.HomeBaseRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NewGameStartingVm : BaseViewModel() {
    val startingData: MutableLiveData<DataHomeContentBean> = MutableLiveData()
    val appList: MutableLiveData<List<AppInfoEntity>> = MutableLiveData()
    private val repo: HomeBaseRepo by lazy { HomeBaseRepo() }
    private val appRepo: AppRepo by lazy { AppRepo() }

    fun loadNewGameStarting(pageCode: String, params:Map<String,String>){
        viewModelScope.launch {
            repo.getDataByPageCode(pageCode, params)
                .catch {
                    showError(it)
                    // Null marks a failed load, so observers of startingData must handle null as
                    // well as content.
                    startingData.postValue(null)
                }
                .collect{
                    startingData.postValue(it)
                }
        }
    }

     /**
      * pageNumAppList is sent as the page number unchanged, and dataId picks the column; the
      * context is only used to build the basic request parameters.
      */
     fun loadAppColumnList(pageNumAppList: String, dataId: String, context: Context){
        val params = RequestParams.buildBasicParams(context)
        params["pageNum"] = pageNumAppList
        params["pageSize"] = "10"
        params["dataId"] = dataId
        viewModelScope.launch{
            appRepo.getAppColumnList(params)
                .catch{
                    handleError(it)
                    // Same rule as startingData: null tells observers the list failed, which is
                    // different from an empty list.
                    appList.postValue(null)
                }
                .collect{
                    appList.postValue(it)
                }
        }
    }
}
