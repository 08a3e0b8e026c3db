/*
 * Fetches two sets of welfare-center data on the view model's coroutine scope and publishes them
 * through LiveData for the UI to observe. Each request builds basic parameters from the
 * application context, asks the repository for a flow, and writes each emitted value to its
 * LiveData. Failures take different paths: sign-task failure overwrites the same LiveData with
 * null, while list failure goes to errorCode and leaves welfareList as it was. The two calls are
 * independent, and both are cancelled along with the view model.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.welfarecenter.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean
import com.torvenix.bamenshenqi.welfarecenter.http.WelfareNetRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WelfareCenterVM : BaseViewModel() {

    /**
     * Both requests go through this one repository instance.
     */
    private val netRepo: WelfareNetRepo = WelfareNetRepo.getInstanceLazy()

    val welfareList = MutableLiveData<List<WelfareListBean>>()
    /**
     * Set only on the welfare-list failure path, holding an ApiException's status code or -1.
     */
    val errorCode = MutableLiveData<Int>()
    val signTaskInfoLiveData = MutableLiveData<SignTaskInfoBean>()

    fun getSignTaskInfo() {
        viewModelScope.launch {
            val requestParams = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
            netRepo.fetchSignTaskInfo(requestParams)
                .catch {
                    // A failure writes null instead of keeping the old value, so observers see
                    // every failed fetch and must handle null.
                    signTaskInfoLiveData.value = null
                }
                .collect {
                    signTaskInfoLiveData.value = it
                }
        }
    }

    fun requestWelfareList() {
        viewModelScope.launch {
            val requestParams = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
            // Only the list request adds these two fixed fields; the sign-task request sends just
            // the basic parameters.
            requestParams["platformSource"] = "2"
            requestParams["appId"] = "0"
            netRepo.fetchWelfareList(requestParams)
                .catch { cause ->
                    // Non-API failures are reported as -1
                    errorCode.value = (cause as? ApiException)?.statusCode ?: -1
                }
                .collect {
                    welfareList.value = it
                }
        }
    }
}
