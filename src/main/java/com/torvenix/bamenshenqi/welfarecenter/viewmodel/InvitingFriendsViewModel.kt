/*
 * Backs the invite-friends screen by loading invite info, share data and a statistics call from
 * WelfareNetRepo. Each public method launches its own coroutine, collects the repository's flow,
 * and routes any error to showError. Info results go into observable through
 * InvitingInfoCollector, and share results go into invitingLiveData through
 * InvitingShareCollector. The three calls do not depend on each other and need no set order.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.welfarecenter.bean.InvitingBean
import com.torvenix.bamenshenqi.welfarecenter.http.WelfareNetRepo
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InvitingFriendsViewModel : BaseViewModel() {

    private val application: Application = BaseApplication.getInstance()
    private val welfareNetRepo: WelfareNetRepo = WelfareNetRepo.getInstanceLazy()
    /**
     * Its fields are written only by InvitingInfoCollector, one emitted item at a time.
     */
    val observable = InvitingFriendsObservable()
    /**
     * Filled with postValue, so it can be updated off the main thread.
     */
    val invitingLiveData = MutableLiveData<InvitingBean>()

    /**
     * 获取初始信息
     * */
    fun invitingInfo() {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            val paramMap = RequestParams.buildBasicObjectParams(application)
            welfareNetRepo.fetchInvitingInfo(paramMap)
                .catch { error -> showError(error) }
                .collect(InvitingInfoCollector(this@InvitingFriendsViewModel))
        }
    }

    /**
     * 获取分享的
     * */
    fun invitingShare() {
        viewModelScope.launch {
            val paramMap = RequestParams.buildBasicObjectParams(application)
            welfareNetRepo.fetchInvitingShare(paramMap)
                .catch { error -> showError(error) }
                .collect(InvitingShareCollector(this@InvitingFriendsViewModel))
        }
    }

    /**
     * 统计
     * */
    fun statistics() {
        viewModelScope.launch {
            // No request parameters are built here, and collect() with no action only runs the
            // flow, discarding anything it emits.
            welfareNetRepo.fetchStatistics()
                .catch { error -> showError(error) }
                .collect()
        }
    }
}
