/*
 * Holds the state of a sub-account recycling screen as LiveData and runs its network requests
 * through repo. Choosing a game sets selectedGameId and gameIdText. selectTrumpet then loads the
 * account for that game, stores its childUserId and calls assessValue, whose result the screen
 * passes back through onAccountValueLoaded. childUserId is the shared key that links selection,
 * valuation and the recycling request; -1 means no account is set. loadRecycleAdvConfig fills the
 * jump URLs and types from a JSON string cached in preferences.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings.CommonConstants
import app.common.EventTracker
import app.common.GsonHolder
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.util.ConvertUtils
import com.torvenix.accounttransaction.util.CentConverter
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TrumpetRecoveryViewModel : AtBaseViewModel() {

    // 状态字段
    val name = MutableLiveData<String>()
    val displayText = MutableLiveData<String>()
    /**
     * Sent as taurusGameId by selectTrumpet; it stays 0 until a game is chosen.
     */
    var selectedGameId = 0
    val availableBmbText = MutableLiveData<String>(appContext.getString(R.string.str_available_bmb_default))
    val errorMsg = MutableLiveData<String>()
    val accountValue = MutableLiveData<AccountValueBean?>()
    val navigateEvent = MutableLiveData<Unit>()
    /**
     * Set only when selectTrumpet finds a usable account, and reset to -1 when a valuation comes
     * back null.
     */
    var childUserId = -1
    var closeServiceJumpUrl: String? = null
    var advJumpUrl: String? = null
    var closeServiceJumpType = 0
    var advJumpType = 0

    /**
     * An empty value is stored but leaves displayText unchanged, so the previous label stays
     * visible.
     */
    var gameIdText = ""
        set(value) {
            field = value
            if (!TextUtils.isEmpty(value)) {
                // Longer than 20 characters keeps the first 19 plus "...", so a 25-character name
                // shows as 22 characters; exactly 20 is shown whole.
                displayText.value = if (field.length > 20) {
                    field.substring(0, 19) + "..."
                } else {
                    field
                }
            }
        }
    var valid = true
    val loading = MutableLiveData<Boolean>()

    // 选择小号请求
    fun selectTrumpet() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            params["taurusGameId"] = selectedGameId
            params["type"] = 2
            // Errors are only printed, so the user sees no message when the request fails.
            repo.selectTrumpet(params).catch {
                it.printStackTrace()
            }.collect { list ->
                if (list != null && list.size == 1) {
                    list[0]?.let {
                        // Only availableness 1 selects the account; 0, 2 and 3 each show a toast,
                        // and any other value does nothing.
                        when (it.availableness) {
                            0 -> ToastUtils.showWithContext(appContext, appContext.getString(R.string.trumpt_frozen_hint))
                            1 -> {
                                name.postValue(it.name)
                                childUserId = it.childUserId
                                // Must run after childUserId is assigned, because assessValue
                                // reads it when building its parameters.
                                assessValue()
                            }
                            2 -> ToastUtils.showWithContext(appContext, "该小号还在确认收货期，暂无法回收或交易，请先确认收货后提交")
                            3 -> ToastUtils.showWithContext(appContext, "该小号为超值捡漏区小号，不支持交易")
                        }
                    }
                }
            }
        }
    }

    // 加载广告配置
    fun loadRecycleAdvConfig() {
        if (!TextUtils.isEmpty(PrefsUtils.getString("bamen_account_recycle_adv"))) {
            val json = PrefsUtils.getString("bamen_account_recycle_adv")
            // A parse failure yields null, which leaves all four jump fields at their previous
            // values.
            val map = try {
                val type = object : TypeToken<Map<String?, Any?>?>() {}.type
                GsonHolder.gson.fromJson<Map<String?, Any?>?>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (map != null) {
                // The two switches are checked on their own, so one block can apply while the
                // other keeps its old URL and type.
                if ("on" == map["accountRecycleAdvSwitch"]) {
                    advJumpUrl = map["jumpUrl"] as String?
                    advJumpType =
                        ConvertUtils.toInt(map["jumpType"] as String?, 0)
                }
                if ("on" == map["closeServiceAdvSwitch"]) {
                    closeServiceJumpUrl = map["closeServiceJumpUrl"] as String?
                    closeServiceJumpType =
                        ConvertUtils.toInt(map["closeServiceJumpType"] as String?, 0)
                }
            }
        }
    }


    // 价值评估
    fun assessValue() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            params["childUserId"] = childUserId
            // Only ApiException posts the message and a null value; other errors end the flow with
            // nothing posted.
            repo.assessValue(params).catch {
                if (it is ApiException) {
                    errorMsg.postValue(it.errorMsg)
                    accountValue.postValue(null)
                }
            }.collect {
                accountValue.postValue(it)
            }
        }
    }

    /**
     * Submits recycling for the current childUserId.
     */
    fun applicationForRecycling() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(appContext)
            params["childUserId"] = childUserId
            // The error toast prefers the server message, then a no-network message, then a
            // generic failure text.
            repo.applyForRecycling(params).catch {
                if (it is ApiException) {
                    ToastUtils.show(it.errorMsg)
                } else if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(appContext.getString(R.string.net_work_not_connect))
                } else {
                    ToastUtils.show("回收失败")
                }
                loading.value = false
            }.collect {
                // Each emitted result sets loading to true; a failure sets it back to false.
                loading.value = true
            }
        }
    }

    // 数据绑定处理
    fun onAccountValueLoaded(accountValueBean: AccountValueBean?) {
        // A null bean is what assessValue posts after an ApiException, so here it clears the
        // selection and marks the screen invalid; otherwise CentConverter formats the amount.
        if (accountValueBean != null) {
            valid = true
            availableBmbText.value = CentConverter.formatAmount(accountValueBean.amount)
        } else {
            valid = false
            childUserId = -1
            availableBmbText.value = "0"
        }
    }

    fun onSelectTrumpetClick(view: View) {
        // A game must be chosen first, because the selection screen receives selectedGameId as a
        // string extra.
        if (TextUtils.isEmpty(gameIdText)) {
            ToastUtils.showWithContext(appContext, appContext.getString(R.string.please_select_game_first))
            return
        }
        ContextCompat.startActivity(
            view.context, Intent(view.context, SelectTrumpetActivity::class.java)
                .putExtra("gameId", selectedGameId.toString()), null
        )
    }

    fun onNavigateClick(view: View) {
        // Emits a bare signal that an observer of navigateEvent turns into navigation.
        navigateEvent.value = Unit
    }

    fun onContactServiceClick(view: View) {
        // The click is tracked before the customer-service URL opens in the web view route.
        EventTracker.trackEventWithLabel(view.context, "小号回收", "联系客服")
        RouterHelper.navigate(Bundle().apply {
            putString("url", CommonConstants.ACCESSOR.customerService)
        }, "/webModule/WebViewActivity")
    }

    fun onAddGameClick(view: View) {
        ContextCompat.startActivity(view.context, Intent(view.context, AddGameActivity::class.java), null)
    }
}
