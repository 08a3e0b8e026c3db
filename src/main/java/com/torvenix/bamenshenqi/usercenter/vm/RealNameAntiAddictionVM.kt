/*
 * Loads the user's real-name information and exposes it through userInfoLiveData, and opens an FAQ
 * web page. The request is called through UserCommonService inside a flow that runs on the IO
 * dispatcher. Results and failures both end in a post to the LiveData, with null marking a
 * failure.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RouterHelper
import app.config.AppConfig
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.UserCommonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RealNameAntiAddictionVM : BaseViewModel() {

    /**
     * Fetched once per view model from the shared retrofit instance.
     */
    private val userService =
        BmUserDomanRetrofit.getInstance().getApiService(UserCommonService::class.java)

    val userInfoLiveData = MutableLiveData<BmUserIDInfo?>()

    fun loadUserRealNameInfo(params: Map<String, Any>) {
        viewModelScope.launch {
            flow {
                // A null response, or null data, emits null; data of any other type throws a
                // ClassCastException, which the catch below handles.
                val bean = userService.getUserRealNameInfo(params)?.data() as BmUserIDInfo?
                emit(bean)
            }.flowOn(Dispatchers.IO).catch {
                showError(it)
                // After showError reports the failure, null is posted so observers still get a
                // value.
                userInfoLiveData.postValue(null)
            }.collect {
                userInfoLiveData.postValue(it)
            }
        }
    }

    fun onFaqClick(view: View) {
        val bundle = Bundle()
        // The page URL comes from AppConfig, and the title is a fixed string.
        bundle.putString("url", AppConfig.KEY_ACCOUNT_K)
        bundle.putString("title", "常见问题")
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

}
