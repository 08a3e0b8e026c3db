/*
 * Loads home-screen data through HomePageRepo and publishes it to observers through
 * MutableLiveData fields. Each request method builds a parameter map, then launches a coroutine in
 * viewModelScope that collects one repository Flow. Results go to the matching LiveData with
 * postValue, and a failure posts null, so observers must treat null as "load failed". The download
 * report is the one exception: it publishes nothing and only logs whether it succeeded.
 */
package com.torvenix.bamenshenqi.appcenter.vm.homepage

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.repo.HomePageRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.ServiceInfoBean
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import com.torvenix.bamenshenqi.forum.utils.BmLogUtils
import app.common.AppInfoUtils as CheckVersionUtil
import app.common.RequestParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @Description: 所有的数据、接口的请求都放到 HomePageRepo 中
 */
class HomePageVM : BaseViewModel() {

    /**
     * Receives each home page result; null means the request failed, after showError has already
     * run.
     */
    val homeContent = MutableLiveData<DataHomeContentBean?>()

    /**
     * Created lazily, so the repository is only built when the first request method runs.
     */
    private val repo by lazy { HomePageRepo() }

    /**
     * The map carries the app version code and page number as strings, and the home content is
     * requested with the fixed key "yyappHome2".
     */
    fun getHomeData(pageNum: Int) {
        val requestParams = RequestParams.buildBasicParams(BaseApplication.baseApplication)
        requestParams["appVersion"] = CheckVersionUtil.getVersionCode(BaseApplication.baseApplication).toString()
        requestParams["pageNum"] = pageNum.toString()
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared, and
        // postValue can be called from any thread the flow uses.
        viewModelScope.launch {
            repo.getHomeContent("yyappHome2", requestParams)
                .catch {
                    showError(it)
                    homeContent.postValue(null)
                }
                .collect {
                    homeContent.postValue(it)
                }
        }
    }

    /**
     * Set to null on failure; unlike the home content, no error is shown.
     */
    val customerService = MutableLiveData<ServiceInfoBean?>()
    fun getCustomerService() {
        val requestParams = RequestParams.getBaseParams()
        // The module value is fixed at "1", whatever screen calls this.
        requestParams["module"] = "1"
        viewModelScope.launch {
            repo.getCustomerService(requestParams)
                .catch {
                    customerService.postValue(null)
                }
                .collect {
                    customerService.postValue(it)
                }
        }
    }

    /**
     * Nothing is published; a null result counts as a failure, and only a thrown error logs the
     * request-failed message.
     */
    fun getDownloadReport(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getDownloadReport(params)
                .catch {
                    BmLogUtils.log("dev_download", "上报服务端请求失败")
                }
                .collect {
                    if (it != null) {
                        BmLogUtils.log("dev_download", "上报服务端成功")
                    } else {
                        BmLogUtils.log("dev_download", "上报服务端失败")
                    }
                }
        }
    }

    val hotWords = MutableLiveData<List<HotWordsInfo>?>()
    fun keyWord(map: Map<String, String>){
        viewModelScope.launch {
            repo.getKeyWord(map)
                .catch {
                    hotWords.postValue(null)
                }
                .collect {
                    hotWords.postValue(it)
                }
        }
    }

    val ballInfo = MutableLiveData<SuspensionBallInfo?>()
    fun getBallInfo(map: Map<String, String>){
        viewModelScope.launch {
            repo.getBallInfo(map)
                .catch {
                    ballInfo.postValue(null)
                }
                .collect {
                    ballInfo.postValue(it)
                }
        }
    }

    val appColumns = MutableLiveData<List<AppInfoEntity>?>()
    /**
     * An empty filter is left out of the map rather than sent blank, and the page size is fixed at
     * 10, so pageNum 3 requests the third page of ten entries.
     */
    fun getAppColumnList(filter: String, id: String, pageNum: Int){
        val requestParams = RequestParams.buildBasicParams(BaseApplication.baseApplication)
        if(!TextUtils.isEmpty(filter)){
            requestParams["filter"] = filter
        }
        requestParams["dataId"] = id
        requestParams["pageNum"] = pageNum.toString()
        requestParams["pageSize"] = "10"
        viewModelScope.launch {
            repo.getAppColumnList(requestParams)
                .catch {
                    appColumns.postValue(null)
                }
                .collect {
                    appColumns.postValue(it)
                }
        }
    }

}
