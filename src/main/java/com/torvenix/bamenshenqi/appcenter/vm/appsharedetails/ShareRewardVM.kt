/*
 * Loads reward details, reward comment data and the outcome of a user reward submission from
 * AppRepo flows, and exposes each as LiveData. Each method launches a coroutine in viewModelScope,
 * so pending work ends when the view model is cleared. Results are sent with postValue. The three
 * calls share no state and need no set order.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appsharedetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShareRewardVM : BaseViewModel() {
    val rewardInfo = MutableLiveData<RewardInformationBean>()
    val userRewardState = MutableLiveData<Boolean>()
    val rewardComment = MutableLiveData<ARewardBean>()

    val repo: AppRepo by lazy { AppRepo() }

    fun loadRewardComment(map: Map<String, Any>){
        viewModelScope.launch {
            repo.getRewardComment(map).catch {
                it.printStackTrace()
                // On any upstream error, observers receive null, so they must treat null as a
                // failed load.
                rewardComment.postValue(null)
            }.collect {
                rewardComment.postValue(it)
            }
        }
    }

    fun loadRewardInfo(map: Map<String, Any>){
        viewModelScope.launch {
            repo.getRewardInfo(map).catch {
                it.printStackTrace()
                rewardInfo.postValue(null)
            }.collect {
                rewardInfo.postValue(it)
            }
        }
    }

    fun submitUserReward(map: Map<String, Any>){
        viewModelScope.launch {
            repo.getUserReward(map).catch {
                it.printStackTrace()
                // Only an ApiException with a non-empty message shows a toast; other errors only
                // print a stack trace before false is posted.
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.getInstance(), it.errorMsg)
                    }
                }
                userRewardState.postValue(false)
            }.collect {
                // Posts true for every emitted value and ignores the value's content.
                userRewardState.postValue(true)
            }
        }
    }
}
