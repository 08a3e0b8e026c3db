/*
 * Drives the new-user welfare screen: loadRewardInfo pulls reward details for the
 * "newUser-Welfare" key into rewardInfo, and receiveCoupon submits a claim and reports the
 * outcome. Both run on viewModelScope and publish through LiveData the view observes; a successful
 * claim fires couponResult, while failures are tracked and toasted.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.shared.base.common.event.CommentEvent
import app.common.EventTracker
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.welfarecenter.http.WelfareNetRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NewerWelfareVM: BaseViewModel()  {
    /**
     * Shared by every receiveCoupon call on this instance, so a first call allows four attempts:
     * failures at counts 0, 1 and 2 retry, and the one at 3 reports.
     */
    var retryCount = 0
    val rewardInfo = MutableLiveData<RewardInfoBean>()
    val couponResult = MutableLiveData<Unit>()  //奖励领取接口
    var loading = MutableLiveData(false)
    /**
     * Holds the text of the latest failed claim, either the server's msg or a fixed fallback.
     */
    var message = ""

    private val repo: WelfareNetRepo = WelfareNetRepo.getInstanceLazy()

    fun loadRewardInfo() {
        viewModelScope.launch {
            // A failed fetch is swallowed, so rewardInfo keeps its last value.
            repo.fetchRewardInfo("newUser-Welfare").catch {
            }.collect {
                rewardInfo.value = it
            }
        }
    }


    fun receiveCoupon(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveCoupon(map).catch {
                it.printStackTrace()
                // retry up to three times before reporting the failure
                if (retryCount < 3) {
                    ++retryCount
                    // The retry launches a fresh coroutine with the same map instead of
                    // resubmitting inside this flow.
                    receiveCoupon(map)
                } else {
                    EventTracker.trackEventWithLabel(BaseApplication.getInstance(), "新用户专享", "领取结果 网络异常或接口错误")
                    ToastUtils.showToastRes(R.string.network_err)
                }
            }.collect {
                if (it != null) {
                    // Only status 1 counts as success; any other status is a rejection whose msg
                    // is shown, or an empty toast when msg is null.
                    if (it.status == 1) {
                        EventTracker.trackEventWithLabel(BaseApplication.getInstance(), "新用户专享", "领取成功")
                        couponResult.value = Unit
                    } else {
                        EventTracker.trackEventWithLabel(BaseApplication.getInstance(), "新用户专享", "领取失败$it")

                        message = it.msg ?: ""
                        ToastUtils.showToast(message)
                        if (it.status == 20602015){
                            // Sticky posting keeps the event for subscribers that register after
                            // it is sent.
                            EventBus.getDefault().postSticky(CommentEvent(5,""))
                        }

                    }
                } else {
                    EventTracker.trackEventWithLabel(BaseApplication.getInstance(), "新用户专享", "领取失败数据为空")
                    message = "返回数据错误"
                    ToastUtils.showToast(message)
                }

            }
        }


    }
}
