/*
 * Backs an account-trading screen: click handlers gate actions on visitor, login and phone-binding
 * state before routing to activities or web pages, and load functions fetch remote configuration
 * into LiveData, preferences or caches. Each load function launches in viewModelScope, collects a
 * flow from repo or a config API, and hands the result to a private handler that decodes
 * URL-encoded JSON values. handleRefundSwitch fills activityConfig, which the two ad-image click
 * handlers later read. Errors are mostly swallowed or passed to showError, leaving LiveData
 * unchanged, set to null or set to zero depending on the loader.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.lib.common.event.RefreshEvent
import app.settings.AppSettings
import app.common.EventTracker
import app.common.GsonHolder
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.MyTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.TrumpetRecoveryActivity
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.bean.CommonSwitchContent
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.net.URLDecoder

class BmTransactionViewModel : AtBaseViewModel() {

    val tabIndex = MutableLiveData<Int>()
    /**
     * Set to null when loadInitParameters fails, so observers must handle a null value as well as
     * a bean.
     */
    val initParams = MutableLiveData<InitParametersBean?>()

    /**
     * The initializer passes the new LiveData itself because canSell is not yet assigned while
     * apply runs, so refreshCanSell's fallback to canSell cannot be used here.
     */
    val canSell = MutableLiveData<Boolean>().apply { refreshCanSell(this) }

    val treasureUnReadCount = MutableLiveData<Int>()
    val treasureShow = MutableLiveData<Boolean>()

    val officialSelectionList = MutableLiveData<List<AtHomeBean>?>()
    val refundReturnContent = MutableLiveData<String?>()
    val anniversaryConfig = MutableLiveData<Map<String, String>?>()

    /**
     * Plain field rather than LiveData, filled only by handleRefundSwitch; it stays null until
     * that response arrives, so the ad click handlers pass null URLs before then.
     */
    var activityConfig: Map<String, String>? = null

    /**
     * True only when a current user exists, is logged in and has an empty tel; a null user yields
     * false through the elvis.
     */
    fun refreshCanSell(data: MutableLiveData<Boolean>? = null) {
        (data ?: canSell).value =
            SystemUserCache.currentUser()?.run { isLoginStatus && TextUtils.isEmpty(tel) } ?: false
    }

    fun loadOfficialSelectionListData(map: Map<String, Any>): MutableLiveData<List<AtHomeBean>> {
        // Each call creates a fresh LiveData, so callers must observe the returned instance;
        // officialSelectionList is not touched here.
        val data = MutableLiveData<List<AtHomeBean>>()
        viewModelScope.launch {
            repo.getOfficialSelectionList(map)
                .catch { sample ->
                    showError(sample)
                    // On failure the returned LiveData receives null after showError, so observers
                    // see an explicit empty result rather than nothing.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it)
                }
        }
        return data
    }

    /**
     * 拉取文案
     */
    fun loadCopyWrite() {
        viewModelScope.launch {
            // Only a non-null result is URL-decoded and cached under "copyWrite" by saveCopyWrite;
            // failures leave the cache as it was.
            repo.getCommonSingleConfig("yy_account_buy_notice")
                .catch { sample -> showError(sample) }
                .collect { data ->
                    saveCopyWrite(data)
                }
        }
    }

    fun onSellClick(view: View) {
        // Visitors get no feedback at all; the early return also skips event tracking.
        if (SystemUserCache.isVisitor()) return
        EventTracker.trackEventWithLabel(view.context, "交易页", "我要卖号")
        // Only a user that exists and is logged out is sent to login; a null user falls through to
        // the phone check below.
        if (SystemUserCache.currentUser() != null && !SystemUserCache.currentUser()!!.isLoginStatus) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            return
        }
        val phoneNum = SystemUserCache.currentUser()?.tel
        // A null user gives a null tel, which also counts as empty, so that case shows the bind
        // dialog as well.
        if (TextUtils.isEmpty(phoneNum)) {
            val bindTelDialog = DialogFactory.showDialog(
                view.context,
                "出售小号需要绑定手机号，以便在交易出现问题时核实角色信息。",
                "取消",
                "立即绑定",
                BindPhoneDialogListener()
            )
            bindTelDialog.show()
            return
        }
        val basedataIntent = Intent(view.context, IWantSellActivity::class.java)
        view.context.startActivity(basedataIntent)
    }


    fun onTransactionNoticeClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "交易须知")
        val bundle = Bundle()
        bundle.putString("url", AppConfig.INSTRUCTIONS_URL)
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    fun onRecycleClick(view: View) {
        if (SystemUserCache.isVisitor()) return
        EventTracker.trackEventWithLabel(view.context, "交易页", "小号回收")
        // Same gating as onSellClick but without the phone check, so a null user reaches
        // TrumpetRecoveryActivity.
        if (SystemUserCache.currentUser() != null && !SystemUserCache.currentUser()!!.isLoginStatus) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            return
        }
        view.context.startActivity(Intent(view.context, TrumpetRecoveryActivity::class.java))
    }

    fun loadTreasureUnReadCount() {
        // Logged-out or missing users get a synchronous zero and no request.
        if (SystemUserCache.currentUser() == null || !SystemUserCache.currentUser()!!.isLoginStatus) {
            treasureUnReadCount.value = 0
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            repo.getUserTreasureUnReadCount(params)
                .catch {
                    // This catch runs in the collecting coroutine, which viewModelScope places on
                    // the main dispatcher, so setting value directly is allowed here.
                    treasureUnReadCount.value = 0
                }
                .collect { data ->
                    postTreasureCount(data)
                }
        }
    }

    fun loadGuaranteedTransactions() {
        viewModelScope.launch {
            repo.getCommonSingleConfig("guaranteed_transactions")
                .catch { sample ->
                    showError(sample)
                    // A failed load clears the stored switch to an empty string so a stale value
                    // is not reused.
                    PrefsUtils.putStringPref("guaranteed_transactions", "")
                }
                .collect { data ->
                    saveGuaranteedConfig(data)
                }
        }
    }

    fun loadInitParameters() {
        // Params are built with the application context before launching, so the same map is used
        // however late the request runs.
        val params = RequestParams.buildBasicParams(BaseApplication.baseApplication)
        viewModelScope.launch {
            repo.getInitParameters(params)
                .catch { sample ->
                    showError(sample)
                    initParams.postValue(null)
                }
                .collect { data ->
                    applyInitParameters(data)
                }
        }
    }

    fun loadIsShowTreasure() {
        viewModelScope.launch {
            // Unlike loadRefundSwitch there is no flowOn here, so the API call runs in
            // viewModelScope's context.
            flow<CommonSwitchContent?> {
                val apiService =
                    Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                val result = apiService.getVowSwitch("treasure_show_switch")
                emit(result?.data())
            }
                .catch { }
                .collect { data ->
                    handleTreasureShow(data)
                }
        }
    }


    fun onAdImageClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "交易广告图")
        JumpRouter.openJumpUrl(view.context, activityConfig?.get("activity_jump_url"), null)
    }

    fun onAdImageTwoClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "交易广告图二")
        JumpRouter.openJumpUrl(view.context, activityConfig?.get("activity_jump_url_2"), null)
    }


    fun setTabIndex(index: Int) {
        // setValue must be called from the main thread; use postValue if this is ever called from
        // a background thread.
        this.tabIndex.setValue(index)
    }

    fun loadRefundSwitch() {
        viewModelScope.launch {
            flow<CommonSwitchContent?> {
                val apiService =
                    Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                val result =
                    apiService.getVowSwitch("fx_transaction_refund_switch,account_transaction_return_bmd_activity")
                emit(result?.data())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect { data ->
                    handleRefundSwitch(data)
                }
        }
    }


    fun onContactServiceClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "联系客服")
        val bundle = Bundle()
        bundle.putString("url", AppSettings.CommonConstants.ACCESSOR.customerService)
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    fun loadOfficialSelectionList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getOfficialSelectionList(map)
                .catch {
                    // Errors post null without calling showError, unlike
                    // loadOfficialSelectionListData.
                    officialSelectionList.postValue(null)
                }
                .collect { data ->
                    postSelectionList(data)
                }
        }
    }

    fun onRefreshClick(view: View) {
        // Broadcasts a RefreshEvent on the default EventBus; the view is not used.
        EventBus.getDefault().post(RefreshEvent())
    }

    fun onMyTrumpetClick(view: View) {
        if (SystemUserCache.isVisitor()) return
        EventTracker.trackEventWithLabel(view.context, "交易页", "我的小号")
        if (SystemUserCache.currentUser() != null && !SystemUserCache.currentUser()!!.isLoginStatus) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            return
        }
        view.context.startActivity(Intent(view.context, MyTrumpetActivity::class.java))
    }

    fun onTransactionRecordClick(view: View) {
        if (SystemUserCache.isVisitor()) return
        EventTracker.trackEventWithLabel(view.context, "交易页", "交易记录")
        // Unlike the other handlers, a null user here is sent to login instead of falling through.
        if (SystemUserCache.currentUser() != null && SystemUserCache.currentUser()!!.isLoginStatus) {
            view.context.startActivity(Intent(view.context, BmMyTransactionActivity::class.java))
        } else {
            RouterHelper.navigate("/userCenter/LoginActivity")
        }
    }

    private fun saveCopyWrite(data: CommonSingleConfig?) {
        data?.let {
            val copyWrite = URLDecoder.decode(it.value, "UTF-8")
            CacheManager.get(appContext).put("copyWrite", copyWrite)
        }
    }

    private fun postSelectionList(data: List<AtHomeBean>?) {
        officialSelectionList.postValue(data)
    }

    private fun postTreasureCount(data: Map<String, Any>?) {
        var count = 0
        // The value is reset to zero before the real count is set, so observers may see two
        // changes per load.
        treasureUnReadCount.setValue(0)
        val winNum = data?.get("winNum")
        // Any non-numeric or missing winNum leaves count at zero; a numeric value is truncated,
        // e.g. 2.9 becomes 2.
        if (winNum is Number) {
            count = winNum.toInt()
        }
        treasureUnReadCount.setValue(count)
    }

    private fun saveGuaranteedConfig(data: CommonSingleConfig?) {
        data?.let {
            val guaranteedTransactions = URLDecoder.decode(it.value, "UTF-8")
            // If parsing fails the map stays null, so mainSwitch is null and that null is what
            // gets stored.
            var guaranteedTransactionsBean: Map<String, String>? = null
            try {
                guaranteedTransactionsBean = GsonHolder.gson.fromJson(
                    guaranteedTransactions,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            val mainSwitch = guaranteedTransactionsBean?.get("mainSwitch")
            PrefsUtils.putStringPref("guaranteed_transactions", mainSwitch)
        }
    }

    private fun applyInitParameters(data: InitParametersBean?) {
        // The bean is posted before the cached values are updated, even when it is null.
        initParams.postValue(data)
        if (data != null) {
            if (!TextUtils.isEmpty(data.chargeMinAmount)) {
                // A non-numeric string falls back to 0; the value is then integer-divided by 100,
                // e.g. "1050" becomes 10 and "99" becomes 0.
                val chargeMinAmount = ConvertUtils.toInt(data.chargeMinAmount, 0)
                SystemUserCache.setChargeMinAmount(chargeMinAmount / 100)
            }
            // Unlike chargeMinAmount, the proportion is stored without an empty check.
            SystemUserCache.setChargeProportion(data.chargeProportion)
            val switchVo = data.switchVo
            // Without switchVo the recycle and upload flags in SystemUserCache keep their previous
            // values.
            if (switchVo != null) {
                SystemUserCache.setAccountRecycle(switchVo.accountRecycle)
                SystemUserCache.setInsteadOfUpload(switchVo.insteadOfUpload)
            }
        }
    }

    private fun handleTreasureShow(data: CommonSwitchContent?) {
        // Nothing is posted when the response or its treasure_show_switch field is null.
        data?.treasure_show_switch?.let {
            try {
                val treasureShowSwitchStr = URLDecoder.decode(it.value, "UTF-8")
                var treasureShowSwitchMap: Map<String, String>? = null
                try {
                    treasureShowSwitchMap = GsonHolder.gson.fromJson(
                        treasureShowSwitchStr,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                val isShow =
                    treasureShowSwitchMap != null && "on" == treasureShowSwitchMap["switch"]
                treasureShow.postValue(isShow)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun handleRefundSwitch(data: CommonSwitchContent?) {
        data?.fx_transaction_refund_switch?.let {
            try {
                val refundSwitchStr = URLDecoder.decode(it.value, "UTF-8")
                val jsonObject = JSONObject(refundSwitchStr)
                if (jsonObject.has("switchFlag")) {
                    // 开关
                    val switchFlag = jsonObject["switchFlag"] as? String
                    if (jsonObject.has("returnContent")) {
                        // 文案
                        val returnContent = jsonObject["returnContent"] as? String
                        // When the flag is not "true" the existing refundReturnContent is kept,
                        // not cleared.
                        if (TextUtils.equals(switchFlag, "true")) {
                            refundReturnContent.value = returnContent
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        data?.account_transaction_return_bmd_activity?.let {
            try {
                val anniversaryConfigStr = URLDecoder.decode(it.value, "UTF-8")
                // The decoded string is persisted before parsing, so the preference holds it even
                // if JSON parsing fails.
                PrefsUtils.putStringPref("bm_anniversary_config", anniversaryConfigStr)
                var anniversaryConfig: Map<String, String>? = null
                try {
                    anniversaryConfig = GsonHolder.gson.fromJson(
                        anniversaryConfigStr,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // A parse failure sets activityConfig to null and posts null, which also clears
                // any earlier ad URLs.
                activityConfig = anniversaryConfig
                this.anniversaryConfig.postValue(activityConfig)
            } catch (e: Exception) {
                e.printStackTrace()
                // A decoding failure clears the stored preference so an old configuration is not
                // kept.
                PrefsUtils.putStringPref("bm_anniversary_config", "")
            }
        } ?: PrefsUtils.putStringPref("bm_anniversary_config", "")
    }

    private class BindPhoneDialogListener : BmCommonDialog.Callback {
        /**
         * Only code 3 opens the bind-phone screen; every other code does nothing, leaving the
         * dialog to handle its own dismissal.
         */
        override fun onButtonClick(dialog: BmCommonDialog?, code: Int) {
            when (code) {
                3 -> {
                    RouterHelper.navigate("/userCenter/BindTelActivity")
                }

                else -> {
                }
            }
        }
    }
}
