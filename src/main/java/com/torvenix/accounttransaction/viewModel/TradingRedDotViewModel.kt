/*
 * Fetches trading red-dot and common-tab badge data for the logged-in user and publishes it in two
 * ways: the tab badge list goes to LiveData and the red-dot result goes out as a sticky EventBus
 * event. Each load starts its own coroutine in viewModelScope, and errors are printed and
 * swallowed.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.TradingComTabRedDotBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import app.common.RequestParams
import app.download.util.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TradingRedDotViewModel : BaseViewModel() {

    /**
     * Holds the latest badge list. It has no value until the first successful response, and a
     * failed request keeps the previous value.
     */
    val commonTabBadgeLiveData : MutableLiveData<List<TradingComTabRedDotBean>> = MutableLiveData()

    fun loadCommonTabBadgeRed(){
        val user = SystemUserCache.getCurrentUser()
        // If there is no user or the user is logged out, no request is sent and observers receive
        // nothing.
        if (null != user && user.loginStatus) {
            viewModelScope.launch {
                val params = RequestParams.buildBasicObjectParams(BaseApplication.appContext)
                AccountTransactionRepo.getInstance().getCommonTabBadgeRed(params)
                    .catch {
                        it.printStackTrace()
                    }
                    .collect{
                        // postValue lets the flow emit on any thread.
                        commonTabBadgeLiveData.postValue(it)
                    }
            }
        }
    }

    fun loadTradingRedDot(){
        val user = SystemUserCache.getCurrentUser()
        if (null != user && user.loginStatus) {
            viewModelScope.launch {
                val params = RequestParams.buildBasicObjectParams(BaseApplication.appContext)
                AccountTransactionRepo.getInstance().getTradingRedDot(params)
                    .catch {
                        it.printStackTrace()
                    }
                    .collect{
                        if (it != null){
                            // Posted sticky so that subscribers registering later still get the
                            // latest red-dot bean. Null emissions are dropped and leave the
                            // previous sticky event in place.
                            EventBus.getDefault().postSticky(it)
                        }
                    }
            }
        }
    }
}
