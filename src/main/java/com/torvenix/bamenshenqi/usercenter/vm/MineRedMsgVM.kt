/*
 * Asks for the unread message count once, when the view model is created, building its params from
 * the application rather than an Activity. A failure only goes to showError and leaves unReadCount
 * without a value.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.msgcenter.http.MessageCenterRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 未读消息总数：创建时向服务器查询一次，给桌面角标用
 */
class MineRedMsgVM : BaseViewModel() {

    val unReadCount = MutableLiveData<Int>()

    init {
        viewModelScope.launch {
            MessageCenterRepo.instance.getUnReadMessageCount(RequestParams.buildBasicObjectParams(BaseApplication.getAppInstance()))
                .catch { showError(it) }
                .collect { unReadCount.postValue(it) }
        }
    }
}
