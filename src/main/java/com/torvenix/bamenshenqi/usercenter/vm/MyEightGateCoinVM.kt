/*
 * Backs a screen that shows a user's bean balance and opens recharge channels, exposing each
 * result through its own LiveData. loadUserExtend sends basic params to MineRepo and posts the
 * result to peasLiveData, or null on failure. A recharge click checks the network, logs an event,
 * then calls switchChannel, which posts the channel list to channelsLiveData. The two loads run
 * separately in viewModelScope and share only the lazily created repo.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventTracker
import app.common.QqUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.ChannelBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyEightGateCoinVM : BaseViewModel() {

    val channelsLiveData = MutableLiveData<MutableList<ChannelBean>>()

    /**
     * Observers must handle null, since a failed extend request posts null here instead of keeping
     * the old value.
     */
    val peasLiveData = MutableLiveData<BamenPeas?>()

    /**
     * Created on first use, so a view model that never loads anything never builds a MineRepo.
     */
    val repo by lazy { MineRepo() }

    fun loadUserExtend() {
        val params = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            val flow = repo.getUserExtend(params)
            flow.catch {
                it.printStackTrace()
                peasLiveData.postValue(null)
            }.collect {
                peasLiveData.postValue(it)
            }
        }
    }

    private fun switchChannel(params: Map<String, Any>) {
        viewModelScope.launch {
            val flow = repo.channelSwitch(params)
            // A response whose data() is null posts a null list, not an empty one.
            flow.map { it.data()?.toMutableList() }.catch {
                it.printStackTrace()
                // Only an ApiException with a non-empty message raises a toast; other errors are
                // just printed, and nothing is posted, so channelsLiveData keeps its previous
                // list.
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    ToastUtils.showMessage(BaseApplication.getBaseApplication(), it.errorMsg)
                }
            }.collect {
                channelsLiveData.postValue(it)
            }
        }
    }

    fun onRechargeClick(view: View){
        val netFlag = BmNetWorkUtils.isNetworkConnected()
        // When offline, the method toasts and returns before both the tracking event and the
        // channel request.
        if (!netFlag) {
            ToastUtils.showToast(view.context, com.torvenix.bamenshenqi.usercenter.R.string.network_err)
            return
        }
        EventTracker.trackEventWithLabel(view.context, "我的_平台币", "充值")

        val params = RequestParams.buildBasicObjectParams(view.context)
        switchChannel(params)
    }

    fun onQqServiceClick(view: View) {
        QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
    }

}
