/*
 * Looks up a user from the values in the request map and exposes the result as LiveData. Each call
 * makes a new MutableLiveData, collects the repository flow in viewModelScope, posts each emitted
 * value and sends any flow error to showError.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ForgetPasswordVM : BaseViewModel() {

    private val userInfoRepo = UserInfoRepo.instance

    fun getUserInfoByNameOrTel(map : MutableMap<String , Any>): LiveData<BmNewUserInfo> {
        val data = MutableLiveData<BmNewUserInfo>()
        viewModelScope.launch {
            userInfoRepo.getUserInfoByNameOrTel(map)
                .catch {
                    showError(it)
                }
                .collect {
                    data.postValue(it)
                }
        }
        // Returned before the coroutine runs, so observers start with no value, and after an early
        // error they may never get one.
        return data
    }
}
