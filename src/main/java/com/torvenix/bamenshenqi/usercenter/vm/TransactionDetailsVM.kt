/*
 * Confirms a recharge for the current user and exposes the resulting bean through
 * rechargeLiveData. It also offers two click handlers that open the coin mall web page or the
 * member center by router path.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import app.common.RequestParams
import app.common.RouterHelper
import app.config.AppConfig
import app.download.util.SystemUserCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TransactionDetailsVM : BaseViewModel() {
    val repo: MineRepo by lazy { MineRepo() }

    val rechargeLiveData = MutableLiveData<BmRechargeBean>()

    fun rechargeSucceed() {
        val map = RequestParams.buildBasicObjectParams(BaseApplication.getAppInstance())
        // The user id comes from the cached current user and is added to the basic request
        // parameters as a string.
        val user = SystemUserCache.getCurrentUser()
        map["userId"] = user?.id.toString()
        viewModelScope.launch {
            // On failure the stack trace is printed and null is posted. Observers therefore see
            // null both for an error and for a null result from the repo.
            repo.rechargeSucceed(map).catch { e ->
                e.printStackTrace()
                rechargeLiveData.postValue(null)
            }.collect(object : FlowCollector<BmRechargeBean?> {
                override suspend fun emit(value: BmRechargeBean?) {
                    rechargeLiveData.postValue(value)
                }

            })
        }
    }

    /**
     * Sends the coin mall URL and page title to the shared web view route in a bundle, under the
     * keys "url" and "title".
     */
    fun openCoinMall(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.COIN_MALL_URL)
        bundle.putString("title", "平台币商城")
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    /**
     * Navigates to the member center without passing any extra arguments.
     */
    fun openMemberCenter(view: View) {
        RouterHelper.navigate("/userCenter/MemberCenterActivity")
    }

}
