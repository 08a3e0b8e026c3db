/*
 * Collects the parts of an account sale application (game, child account, title, description,
 * price in yuan and server info) and submits it through the repo. gameId and childUserId stay 0
 * until a game or child is picked, and applyId stays empty for a new application. Calling
 * loadDetail first fills the fields from an application under review and switches submit to a
 * resubmission. Each request posts its result to LiveData from a coroutine in viewModelScope;
 * selectChild first checks the child account and then starts loadServiceName on its own.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.bamenshenqi.accounttransaction.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我要卖号：选游戏、选小号、填写标题描述和售价后提交出售申请；带 id 时为重新编辑已提交的申请。
 */
class IWantSellViewModel : AtBaseViewModel() {
    /**
     * Empty means a new application. loadDetail sets it, which makes submit call
     * restartTransaction and skip the game and child checks, because loadDetail never sets gameId
     * or childUserId.
     */
    var applyId = ""
    var gameId = 0
    var childUserId = 0

    val gameName = MutableLiveData<String>()
    val childName = MutableLiveData<String>()
    val serviceName = MutableLiveData<String?>()
    val detail = MutableLiveData<TransactionDetailsBean>()

    /** 提交成功后的申请 id */
    val submitted = MutableLiveData<String>()

    fun selectGame(id: Int, name: String) {
        // Switching to another game clears the child and its server, so a child of the old game is
        // not sent with the new gameId. Picking the same id again keeps them.
        if (id != gameId) {
            childUserId = 0
            childName.value = ""
            serviceName.value = null
        }
        gameId = id
        gameName.value = name
    }

    /** 选中小号：先确认该小号能交易，再取它所在的区服 */
    fun selectChild(id: Int, name: String) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["childUserId"] = id
        viewModelScope.launch {
            repo.checkChildSupport(params)
                .catch { showError(it) }
                .collect {
                    // The id and name are stored only once checkChildSupport emits. On failure
                    // showError runs and the previous child stays selected.
                    childUserId = id
                    childName.postValue(name)
                    loadServiceName(id)
                }
        }
    }

    private fun loadServiceName(id: Int) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["childUserId"] = id
        // gameId is read when this runs, so it is the game selected at the time the child passed
        // the check.
        params["gameId"] = gameId
        viewModelScope.launch {
            repo.getChildServiceName(params)
                .catch { serviceName.postValue(null) }
                .collect { serviceName.postValue(it?.serviceName) }
        }
    }

    /** 重新编辑：读取申请中的内容 */
    fun loadDetail(id: String) {
        applyId = id
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["id"] = id
        viewModelScope.launch {
            repo.getInAuditDetails(params)
                .catch { showError(it) }
                .collect { bean ->
                    bean ?: return@collect
                    gameName.postValue(bean.gameName ?: "")
                    childName.postValue(bean.childName ?: "")
                    serviceName.postValue(bean.gameServiceInfo)
                    detail.postValue(bean)
                }
        }
    }

    /**
     * 售价以元为单位，6 到 10000 元（含）；通过后以分提交。
     */
    fun submit(title: String, description: String, price: Long, serverInfo: String) {
        // The checks run in this order, and the first failure shows its toast and returns without
        // a request. For example, a price of 5 or 10001 is rejected, while 6 and 10000 pass.
        when {
            gameId == 0 && applyId.isEmpty() -> return ToastUtils.show(appContext.getString(R.string.please_select_game_first))
            childUserId == 0 && applyId.isEmpty() -> return ToastUtils.show(appContext.getString(R.string.str_please_select_trumpet))
            title.isBlank() -> return ToastUtils.show(appContext.getString(R.string.str_please_input_title))
            price !in 6L..10000L -> return ToastUtils.show(appContext.getString(R.string.price_limit_6_10000))
        }
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["gameId"] = gameId
        params["childUserId"] = childUserId
        params["tradeTitle"] = title
        params["productDesc"] = description
        // Converts yuan to cents, for example 12 to 1200.
        params["price"] = price * 100
        params["gameServiceInfo"] = serverInfo
        viewModelScope.launch {
            if (applyId.isEmpty()) {
                repo.applyTransaction(params)
                    .catch { showError(it) }
                    .collect { submitted.postValue(it?.id?.toString() ?: "") }
            } else {
                // The id is added only for a resubmission, and success posts the existing applyId.
                params["id"] = applyId
                repo.restartTransaction(params)
                    .catch { showError(it) }
                    .collect { submitted.postValue(applyId) }
            }
        }
    }
}
