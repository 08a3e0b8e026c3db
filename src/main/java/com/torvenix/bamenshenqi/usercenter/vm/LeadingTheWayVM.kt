/*
 * Backs an achievement and task screen by loading data from UserInfoRepo in viewModelScope and
 * publishing it through LiveData, with every load failure sent to showError.
 * loadAchievementTaskList turns one LeadingTheWayEntity into several values: VIP status, month
 * text, limited-time state and the monthly and accumulated list flags. The monthly and accumulated
 * lists are fetched separately, using params supplied by the caller. lockStatus combines
 * activityLockStatus with the plain locked field.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Application
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.LeadingTheWayEntity
import com.torvenix.bamenshenqi.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import app.common.RequestParams
import app.download.util.ConvertUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class LeadingTheWayVM: BaseViewModel() {

    private val userInfoRepo: UserInfoRepo = UserInfoRepo.instance

    private val application: Application = BaseApplication.getInstance()

    val achievementEntity = MutableLiveData<LeadingTheWayEntity>()// 开服福利任务列表

    val vipStatus = MutableLiveData<Boolean>()// vip状态
    val monthText = MutableLiveData<String>()// 月份
    val limitedTimeText = MutableLiveData<Spanned>() // 限时上线
    val monthlyFlag = MutableLiveData<Boolean>()// 每月任务状态
    val accumulatedFlag = MutableLiveData<Boolean>()// 累计任务状态
    private var limitedTimeActive = false
    var locked = false
    val activityLockStatus = MutableLiveData<Boolean>()// 限时活动是否生效
    /**
     * This recomputes only when activityLockStatus changes and reads locked at that moment.
     * Changing locked later has no effect until activityLockStatus is set again.
     */
    val lockStatus: LiveData<Boolean> = Transformations.map(activityLockStatus){
        it && locked
    }

    val accumulatedAmount = MutableLiveData<String>()// 累计获取多少福利

    val monthlyAchievement = MutableLiveData<MonthlyAchievementEntity>()// 每月任务列表
    val accumulatedAchievement = MutableLiveData<AccumulatedAchievementEntity>()// 累计任务列表

    /**
     * 我的成就
     */
    fun loadMyAchievement() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)

            userInfoRepo.getMyAchievement(params)
                .catch { showError(it) }
                .collect {
                    // A null result leaves the previous accumulatedAmount in place.
                    it?.run {
                        accumulatedAmount.value = amount.toString()
                    }
                }
        }
    }

    /**
     * 更新限时上线
     */
    fun updateLimitedTime(entity: LeadingTheWayEntity) {
        // The activity counts as active only when both times are non-empty. For example, if the
        // start is set and the end is empty, the result is false. In that case limitedTimeText is
        // not cleared and keeps any earlier text.
        limitedTimeActive = !TextUtils.isEmpty(entity.multipleStartTime) && !TextUtils.isEmpty(entity.multipleEndTime)
        activityLockStatus.value = limitedTimeActive

        if (limitedTimeActive) {
            limitedTimeActive = true
            limitedTimeText.value = ConvertUtils.htmlToSpanned(
                application.getString(R.string.limited_time, entity.multipleStartTime, entity.multipleEndTime)
            )
        }
    }

    /**
     * 开服福利任务列表
     */
    fun loadAchievementTaskList() {
        val params = RequestParams.buildBasicObjectParams(application)

        viewModelScope.launch {
            userInfoRepo.getAchievementTaskList(params)
                .catch {
                    showError(it)
                    // On failure only achievementEntity is reset to null, so the VIP, month and
                    // flag values keep their last successful state.
                    achievementEntity.value = null
                }
                .collect {
                    if (it != null) {
                        // This is true when vipLevel is zero or below. For example, 0 gives true
                        // and 2 gives false.
                        vipStatus.value = it.vipLevel <= 0
                        monthText.value = it.monthStr
                        // These updates run before achievementEntity is set below. That means
                        // observers of achievementEntity already see the matching flags and lock
                        // state.
                        updateLimitedTime(it)
                        updateMonthlyFlag(it)
                        updateAccumulatedFlag(it)
                    }
                    // This also runs for a null result, which skips the updates above.
                    achievementEntity.value = it
                }
        }
    }

    /**
     * 更新每月任务状态
     */
    fun updateMonthlyFlag(entity: LeadingTheWayEntity) {
        // A null list counts as empty, so the flag is true only when there is at least one item.
        val flag = (entity.monthlyAchievement?.size ?: 0) > 0
        monthlyFlag.value = flag
    }

    /**
     * 每月任务列表
     */
    fun loadMonthlyTask(params: Map<String, Any>) {
        viewModelScope.launch {
            userInfoRepo.getMonthlyTask(params)
                .catch { showError(it) }
                .collect { monthlyAchievement.postValue(it) }
        }
    }

    /**
     * 更新累计任务状态
     */
    fun updateAccumulatedFlag(entity: LeadingTheWayEntity) {
        val flag = (entity.accumulatedAchievement?.size ?: 0) > 0
        accumulatedFlag.value = flag
    }

    /**
     * 累计任务列表
     */
    fun loadAccumulatedTask(params: Map<String, Any>) {
        viewModelScope.launch {
            userInfoRepo.getAccumulatedTask(params)
                .catch { showError(it) }
                .collect { accumulatedAchievement.postValue(it) }
        }
    }

}
