/*
 * Runs two account requests in the view model scope and reports each outcome through LiveData.
 * Setting a username and password posts true or false to resultLiveData. A fresh login posts the
 * user info, or null on failure, to userInfoLiveData. On a failure, each request first shows a
 * toast: the server's error message when an ApiException carries a non-empty one, otherwise a
 * fixed fallback text.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import app.common.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SetAccountPwVM : BaseViewModel() {
    val application: Application = BaseApplication.getAppInstance()
    val userInfoLiveData = MutableLiveData<BmUserInfo>()
    val resultLiveData = MutableLiveData<Boolean>()
    val repo: LoginRepo by lazy { LoginRepo() }

    fun modifyUsernamePassword(map: Map<String, @JvmWildcard Any>) {
        viewModelScope.launch {
            // Any emitted value, even null, counts as success, and the string itself is never
            // read. If the upstream flow fails, catch shows the toast, posts false and ends the
            // flow without emitting.
            repo.modifyUsernamePassword(map).catch { e ->
                //异常提示
                if (e is ApiException) {
                    if (!TextUtils.isEmpty(e.errorMsg)) {
                        ToastUtils.showToast(application, e.errorMsg)
                    } else {
                        ToastUtils.showToast(application, "设置失败")
                    }
                } else ToastUtils.showToast(application, "设置失败")
                resultLiveData.postValue(false)
            }.collect(object : FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    resultLiveData.postValue(true)
                }

            })
        }
    }

    fun newLogin(
        params: Map<String, String>
    ) {
        viewModelScope.launch {
            // The stack trace is printed before the toast, and the failure is then reported as a
            // null user.
            repo.newLogin(params).catch { e ->
                e.printStackTrace()
                //异常提示
                if (e is ApiException) {
                    if (!TextUtils.isEmpty(e.errorMsg)) {
                        ToastUtils.showToast(application, e.errorMsg)
                    } else {
                        ToastUtils.showToast(application, "重新登录失败")
                    }
                } else ToastUtils.showToast(application, "重新登录失败")
                userInfoLiveData.postValue(null)
            }.collect(object : FlowCollector<BmUserInfo?> {
                // Observers cannot tell a failed login from a null result, because the repo's null
                // value is posted unchanged here and the catch branch posts null too.
                override suspend fun emit(value: BmUserInfo?) {
                    userInfoLiveData.postValue(value)
                }

            })
        }
    }

}
