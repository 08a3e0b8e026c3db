/*
 * Runs a password reset through LoginRepo on the view model's coroutine scope and reports the
 * outcome through statusLiveData, which observers watch to learn whether the reset finished or
 * failed.
 */
package com.torvenix.bamenshenqi.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ResetPasswordVM :BaseViewModel(){

    val application: Application
    val loginRepo: LoginRepo
    val statusLiveData: MutableLiveData<Int?>

    init {
        application = BaseApplication.getBaseApplication()
        loginRepo = LoginRepo()
        statusLiveData = MutableLiveData<Int?>()
    }

    /**
     * 重置密码，成功时发送状态 6，失败时发送 null
     */
    fun resetPassword(map: Map<String, Any>,mStatus:String) {
        viewModelScope.launch {
            loginRepo.resetPassword(map,mStatus)
                .catch {
                    showError(it)
                    // Posting null gives observers a failure signal, because an error in the flow
                    // skips the collect block entirely.
                    statusLiveData.postValue(null)

                }
                .collect {
                    // Posted once for each value the flow emits; the emitted value itself is
                    // ignored.
                    statusLiveData.postValue(6)
                }
        }

    }
}
