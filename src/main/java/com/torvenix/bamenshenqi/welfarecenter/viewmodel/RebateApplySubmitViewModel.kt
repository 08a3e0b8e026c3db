/*
 * Holds the state of the rebate application form and sends it. For a new application the steps are
 * as follows. onGameSelected sets the game and clears earlier picks, and fetchRebateAccounts loads
 * that game's accounts with their rebates. selectInfo and updateInfoFields pick an account, and
 * selectRebateDate with markRebateDate pick one day's rebate. When applicationId is not -1, the
 * form resubmits an existing application: loadApplicationForResubmit shows its fixed game, and
 * submit sends that id. Form text lives in the RebateApplySubmitObservable returned by
 * createProxy, while loading and submitSuccess report on the submit request.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyGameInfosBean.RebateInfosBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyGameInfosBean.RebateInfosBean.ChildUserInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyGameInfosBean.RebateInfosBean.RebateApplicationsBean
import com.torvenix.bamenshenqi.welfarecenter.http.RebateApiRepo
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * 返利申请信息: the game, the account (child user) and the day's rebate picked for a new
 * application, or the application resubmitted (applicationId other than -1); the form shows in
 * RebateApplySubmitObservable.
 */
class RebateApplySubmitViewModel : BaseViewModel() {
    private val apiRepo: RebateApiRepo = RebateApiRepo.getInstanceLazy()
    private val application: Application = BaseApplication.getInstance()
    private val form = RebateApplySubmitObservable()

    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()

    /**
     * -1 means a new application. Any other value is the application to resubmit, and it changes
     * both the checks and the request in submitRebateApply.
     */
    private var applicationId = -1
    private var appInfo: RebateApplyBean? = null
    private var resubmitAppId = 0
    private var selectedInfo: RebateInfosBean? = null
    private var selectedApplication: RebateApplicationsBean? = null
    /**
     * This is zero or negative: how many months before the current one the calendar may reach, set
     * by fetchRebateAccounts.
     */
    private var monthOffset = 0
    var rebateInfos: List<RebateInfosBean>? = null
    var selectedChildUser: ChildUserInfoBean? = null

    fun createProxy(): RebateApplySubmitObservable = form

    fun setApplicationId(id: Int) {
        applicationId = id
    }

    fun getApplicationId(): Int = applicationId

    fun getAppInfo(): RebateApplyBean? = appInfo

    fun getResubmitAppId(): Int = resubmitAppId

    fun getSelectedInfo(): RebateInfosBean? = selectedInfo

    /**
     * Returns a fresh mutable copy, or null until the accounts have loaded.
     */
    fun gerInfoList(): MutableList<RebateInfosBean>? = rebateInfos?.toMutableList()

    fun getMonthOffset(): Int = monthOffset

    /** The days of the selected account that have a rebate to apply for. */
    fun getHighlightedDays(): List<CalendarDay> = selectedInfo?.rebateApplications.orEmpty()
        .mapNotNull { it.rebateDate?.takeIf(String::isNotEmpty)?.let { day -> CalendarDay.from(LocalDate.parse(day)) } }

    /** A new game clears the account and day picked for the last one, then loads its accounts. */
    fun onGameSelected(game: RebateApplyBean) {
        appInfo = game
        form.gameId = game.app?.id?.toString()
        form.gameHint = game.app?.name
        rebateInfos = null
        selectedInfo = null
        selectedChildUser = null
        selectedApplication = null
        form.accountHint = "请选择账号"
        form.dateHint = "请选择日期"
        form.amount = "0"
        // A game without app data fetches nothing, so its account list stays null.
        game.app?.let { fetchRebateAccounts(it.id) }
    }

    /** The accounts of the game with their rebates, and how far back a rebate day may be picked. */
    fun fetchRebateAccounts(appId: Int) {
        val params = RequestParams.buildBasicObjectParams(application)
        params["appId"] = appId
        viewModelScope.launch {
            // An error goes to showError and leaves rebateInfos and monthOffset as they were.
            apiRepo.getRebateApplyGameInfo(params).catch { showError(it) }.collect { info ->
                rebateInfos = info?.rebateInfos
                val now = LocalDate.now()
                val first = now.minusDays((info?.rebateDays ?: 0).toLong())
                // For example, on the 10th of March with rebateDays 70, first falls on the 30th or
                // 31st of the previous December. That gives 1*12 + 3 - 12 = 3, so monthOffset is
                // -3.
                monthOffset = -((now.year - first.year) * 12 + now.monthValue - first.monthValue)
            }
        }
    }

    fun selectInfo(list: List<RebateInfosBean>, index: Int) {
        // This check compares identity. Reselecting the same account keeps its picked day and
        // amount, while a different account clears them. The account's own form fields are written
        // separately by updateInfoFields.
        if (selectedInfo !== list[index]) {
            selectedApplication = null
            form.dateHint = "请选择日期"
            form.amount = "0"
        }
        selectedInfo = list[index]
        selectedChildUser = list[index].childUserInfo
    }

    fun updateInfoFields(list: List<RebateInfosBean>, index: Int) {
        form.accountId = list[index].childUserInfo?.childUserId?.toString()
        form.accountHint = list[index].childUserInfo?.nickname
    }

    fun selectSubItem(list: List<RebateInfosBean>, index: Int, subIndex: Int) {
        // An out-of-range subIndex clears the pick instead of throwing; index must still be in
        // range.
        selectedApplication = list[index].rebateApplications?.getOrNull(subIndex)
    }

    fun updateSubItemFields(list: List<RebateInfosBean>, index: Int, subIndex: Int) {
        // An out-of-range subIndex leaves the form unchanged.
        val rebate = list[index].rebateApplications?.getOrNull(subIndex) ?: return
        form.roleName = rebate.gameRoleName
        form.serverName = rebate.gameServiceName
        form.amount = rebate.rebateAmount.toString()
        form.dateHint = rebate.rebateDate
    }

    /** The day picked on the calendar: its rebate becomes the one applied for. */
    fun selectRebateDate(list: List<RebateInfosBean>, index: Int, appIndex: Int) = selectSubItem(list, index, appIndex)

    /**
     * This must receive the same indices as selectRebateDate, so that the form shows the rebate
     * that will be submitted.
     */
    fun markRebateDate(list: List<RebateInfosBean>, index: Int, appIndex: Int) = updateSubItemFields(list, index, appIndex)

    /** The application to resubmit: its game is fixed. */
    fun loadApplicationForResubmit() {
        val params = RequestParams.buildBasicObjectParams(application)
        params["id"] = applicationId
        viewModelScope.launch {
            apiRepo.getRebateRecordGameInfo(params).catch { showError(it) }.collect { info ->
                resubmitAppId = info?.app?.id ?: 0
                form.gameHint = info?.app?.name
            }
        }
    }

    /** The guide page shows the form filled with an example. */
    fun loadGuideData() {
        form.gameHint = "示例游戏"
        form.accountHint = "示例账号"
        // The example date is today's date in yyyy-MM-dd form, the format that getHighlightedDays
        // parses.
        form.dateHint = LocalDate.now().toString()
        form.roleName = "示例角色"
        form.serverName = "1服"
        form.amount = "100"
    }

    fun submitRebateApply() {
        val rebate = selectedApplication
        // These checks run only for a new application. The toast names the first missing pick in
        // the order game, account, day.
        if (applicationId == -1 && (appInfo == null || selectedChildUser == null || rebate == null)) {
            ToastUtils.show(application, if (appInfo == null) "请选择游戏" else if (selectedChildUser == null) "请选择账号" else "请选择日期")
            return
        }
        val params = RequestParams.buildBasicObjectParams(application)
        // A null role field is left out of the request rather than sent empty.
        form.roleName?.let { params["gameRoleName"] = it }
        form.roleId?.let { params["gameRoleId"] = it }
        form.serverName?.let { params["gameServiceName"] = it }
        viewModelScope.launch {
            // A resubmit sends the application id and the role fields, but not the game, account,
            // day or amount.
            val request = if (applicationId != -1) {
                params["rebateApplicationId"] = applicationId
                apiRepo.requestReApplySubmit(params)
            } else {
                params["appId"] = appInfo?.app?.id ?: 0
                params["childUserId"] = selectedChildUser?.childUserId ?: 0
                // For a new application these fallbacks are never reached, because the check above
                // returns when rebate is null.
                params["rebateDate"] = rebate?.rebateDate ?: ""
                params["rebateAmount"] = rebate?.rebateAmount ?: 0
                apiRepo.requestApplySubmit(params)
            }
            // loading turns true when collection starts and false when it ends, whether or not an
            // error occurred. submitSuccess is posted for each value the request emits, and errors
            // go to showError.
            request.onStart { loading.postValue(true) }
                .onCompletion { loading.postValue(false) }
                .catch { showError(it) }
                .collect { submitSuccess.postValue(true) }
        }
    }
}
