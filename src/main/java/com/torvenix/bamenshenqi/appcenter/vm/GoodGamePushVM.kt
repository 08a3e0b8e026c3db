/*
 * Loads one push notice's details by id: getNoticeDetails runs the request in viewModelScope and
 * publishes the result, or null on failure, through the shared noticeDetails LiveData, so its
 * observers see every response.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.NoticeDetails
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import app.common.RequestParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GoodGamePushVM: BaseViewModel(){

    private val repo by lazy { AppRepo() }

    // 消息推送
    val noticeDetails = MutableLiveData<NoticeDetails>()
    fun getNoticeDetails(msgId:String){
        // An empty id sends no request and leaves noticeDetails holding whatever it last had.
        if(TextUtils.isEmpty(msgId)){
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
            params["id"] = msgId

            repo.getNoticeDetails(params)
                .catch {
                    // Null tells observers the load failed, which they must tell apart from a
                    // loaded notice.
                    noticeDetails.value = null
                }
                .collect {
                    noticeDetails.postValue(it)
                }
        }
    }


}
