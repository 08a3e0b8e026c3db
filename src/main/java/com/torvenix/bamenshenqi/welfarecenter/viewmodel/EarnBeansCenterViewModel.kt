/*
 * Drives the bean-earning welfare screen: it loads the center info, signs the user in for the day,
 * claims linked goods, points and double receipts, and reports each outcome through LiveData and
 * the shared EarnBeansCenterObservable. loadEarnBeansInfo fills taskSignInfo, taskId and
 * continueSignDay, which sign() and handleSignSuccess later read, so loading should come before
 * signing. onSignClick chooses between signing and claiming goods based on receiveInfo and
 * signedToday. A failed sign is retried after a short delay, and a successful one updates the
 * observable's button, streak and bean text. Each request runs in viewModelScope and posts its
 * result with postValue.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.app.Application
import android.text.Html
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventTracker
import app.common.Logger
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.bamenshenqi.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.bamenshenqi.welfarecenter.bean.TaskSignInfo
import com.torvenix.bamenshenqi.welfarecenter.http.EarnBeanApiRepo
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.EarnBeansCenterObservable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 赚八点中心的viewModel.
 */
class EarnBeansCenterViewModel: BaseViewModel() {

    /**
     * Base bean total shown in the tip text; setBeanCountAndShow replaces it, and additions are
     * made on top of it.
     */
    var beanCount: Int = 0
    /**
     * Marks a sign that should run once data loads; loadEarnBeansInfo replays onSignClick while it
     * is true, and every sign outcome clears it.
     */
    var signPending: Boolean = false
    var receiveInfo: TaskReceiveInfo? = null
    /**
     * Compared with receiveInfo.isReceive to decide whether goods can be claimed; it stays 0
     * because nothing here reassigns it.
     */
    private var receiveStatus: Int = 0
    var signedToday: Boolean = false
    private var taskId: Int = 0
    /**
     * Counts automatic retries of the current sign; handleSignSuccess and the final failure reset
     * it to 0.
     */
    private var signRetryCount: Int = 0
    private var continueSignDay: Int = 0
    var taskSignInfo: TaskSignInfo? = null

    var signStatusLoaded: Boolean = false

    /** 签到失败自动重试的最大次数 */
    private val maxSignRetry = 1

    val earnBeansInfo = MutableLiveData<EarnBeansCenterInfo?>()
    val signStateLiveData = MutableLiveData<Boolean>()
    val collarReceiptLiveData = MutableLiveData<Unit?>()
    val receiveStateLiveData = MutableLiveData<Boolean>()

    val observable = EarnBeansCenterObservable()

    private val appContext: Application = BaseApplication.getApplication()
    private val repo: EarnBeanApiRepo = EarnBeanApiRepo.getInstanceLazy()
    var receiveId: Int? = 0

    /**
     * 签到
     */
    private fun sign() {
        // When this stored flag is set, signing stops with a toast and no request is sent.
        if (PrefsUtils.getFlag("sandbox_environment")) {
            ToastUtils.showToast("设备异常，请更换设备")
            return
        }

        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(appContext)
            params["taskId"] = "$taskId"

            // An ApiException with status 21401003 is not retried: it clears signPending and posts
            // the same SignSuccessEvent as a success, but skips handleSignSuccess, so the
            // observable and signedToday are left as they are.
            repo.userSign(params)
                .catch { e: Throwable ->
                    if (e is ApiException && e.statusCode == 21401003) {
                        signPending = false
                        EventBus.getDefault().post(SignSuccessEvent(true))
                    } else {
                        handleSignError()
                    }
                }
                .collect {
                    Logger.logDebug("dev", "签到成功")
                    handleSignSuccess()
                    EventBus.getDefault().post(SignSuccessEvent(true))
                }
        }
    }

    private fun handleSignError() {
        signPending = false
        // With maxSignRetry = 1, the first failure (count 0) waits 500 ms and signs again with
        // count 1. A second failure (count 1 >= 1) resets the count and shows the failure toast.
        if (signRetryCount >= maxSignRetry) {
            signRetryCount = 0
            ToastUtils.showToast(appContext, "签到失败，请重新签到")
        } else {
            viewModelScope.launch {
                delay(500L)
                signRetryCount++
                sign() // 直接签到
            }
        }
    }

    /**
     * Signs only if today is not yet signed; otherwise it posts false to signStateLiveData instead
     * of calling the server.
     */
    private fun trySign() {
        if (!signedToday) {
            sign()
        } else {
            signStateLiveData.postValue(false)
        }
    }

    private fun handleSignSuccess() {
        signedToday = true
        signPending = false
        signRetryCount = 0
        // Locks the sign button and shows the already-signed text. The streak shown is
        // continueSignDay + 1 because continueSignDay still holds the value loaded before this
        // sign.
        observable.pending = true
        observable.enabled = false // 禁用点击事件
        observable.signButtonText = appContext.getString(R.string.str_already_signed) // 设置已签到
        observable.streakText = appContext.getString(R.string.continuous_sign, "${continueSignDay + 1}") // 更新连续签到天数

        val info = receiveInfo

        // If linked goods exist and their isReceive matches receiveStatus, the goods are claimed
        // and signStateLiveData is not posted; otherwise the bean total is updated and true is
        // posted.
        if (!ListUtils.isEmpty(info) && info != null && info.isReceive == receiveStatus) {
            // 满足领取条件，再领取道具
            receiveGoods(info.userGoodsId)
        } else {
            // 暂时不满足领取条件，更新八点数量
            val buttonText = observable.buttonText ?: "".replace("+", "")
            if (!TextUtils.isEmpty(buttonText)) {
                // Adds the button text, parsed as an int with 0 as the fallback, to the total; for
                // example, 100 beans and text "20" give 120.
                setBeanCountAndShow(beanCount + ConvertUtils.toInt(buttonText, 0))
            } else {
                setBeanCountAndShow(beanCount)
            }
            signStateLiveData.postValue(true) // 已签到
        }

        // Updates the cached sign info in place with the incremented streak and task status 1,
        // while the continueSignDay field keeps its old value.
        taskSignInfo?.apply {
            setContinueSignDay(this@EarnBeansCenterViewModel.continueSignDay + 1)
            setTaskStatus(1)
        }
    }

    fun onSignClick() {
        EventTracker.trackEventWithLabel(appContext, "福利中心_去完成", "签到")

        val info = receiveInfo
        if (info != null) {
            // When goods are claimable, an unsigned day signs first and an already signed day
            // claims the goods directly; in every other case the call goes through trySign.
            if (info.isReceive == receiveStatus) {
                if (!signedToday) {
                    // 今日未签到，开始签到
                    sign()
                } else {
                    // 今日已签到，领取道具
                    receiveGoods(info.userGoodsId)
                }
            } else {
                // 签到
                trySign()
            }
        } else {
            // 签到
            trySign()
        }
    }

    fun loadEarnBeansInfo() {
        viewModelScope.launch {
            val params: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(appContext)

            // On failure, null is posted so observers can leave the loading state; on success, the
            // sign fields are refreshed before the info is posted.
            repo.getEarnBeansInfo(params)
                .catch { e ->
                    showError(e)
                    earnBeansInfo.postValue(null)
                }
                .collect { info ->
                    (info)?.taskSign?.let { sign ->
                        taskSignInfo = sign
                        continueSignDay = sign.continueSignDay
                        taskId = sign.taskId
                    }

                    earnBeansInfo.postValue(info)

                    // Replays the sign flow using the taskId and streak just loaded.
                    if (signPending) {
                        onSignClick()
                    }
                }
        }
    }

    private fun receiveGoods(userGoodsId: Int) {
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(appContext)
            params["userGoodsId"] = userGoodsId.toString()
            // Only the claim result is posted, true or false; the bean total is not changed here.
            repo.receive(params)
                .catch { e: Throwable ->
                    showError(e)
                    receiveStateLiveData.postValue(false)
                }
                .collect { receiveStateLiveData.postValue(true) }
        }
    }

    /**
     * Stores the total and renders the formatted string resource as HTML into the observable's tip
     * text.
     */
    fun setBeanCountAndShow(beanCount: Int) {
        this.beanCount = beanCount
        // 更新数量
        val text = appContext.getString(
            R.string.str_earn_bean_bmd, "$beanCount"
        )
        observable.tipText = Html.fromHtml(text)
    }

    fun collarReceipt() {
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(appContext)
            // A null receiveId is sent as "0".
            params["id"] = (receiveId ?: 0).toString()
            repo.doubleReceipt(params)
                .catch { e ->
                    showError(e)
                }
                .collect { collarReceiptLiveData.postValue(Unit) }
        }
    }

    fun receivePoint(taskId: Int) {
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(appContext)
            params["id"] = taskId.toString()
            repo.receivePoint(params)
                .catch { e -> showError(e) }
                .collect { result ->
                    result?.let {
                        setBeanCountAndShow(beanCount + it.amount)
                        ToastUtils.showToast(appContext, "领取成功，+ ${it.amount}积分")
                    }
                    loadEarnBeansInfo()
                }
        }
    }

}
