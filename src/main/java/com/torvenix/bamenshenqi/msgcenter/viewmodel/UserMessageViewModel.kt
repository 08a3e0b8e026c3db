package com.torvenix.bamenshenqi.msgcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.http.MessageCenterRepo
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class UserMessageViewModel : BasePageLoadViewModel<UserMessageEntity>(){

    private val repo = MessageCenterRepo.instance

    val messageCount = MutableLiveData<MessageCountEntity>()

    var msgType = -1

    var targetId : Any? = null

    var targeted = false


    /**
     * 批量标记某一类型消息为已读
     */
    fun markTypeRead(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.setMsgReadTypeState(params).catch {
                it.printStackTrace()
                showError(it)
            }.collect {

            }
        }
    }


    /**
     * 按消息id标记为已读
     */
    fun markIdRead(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.setMsgReadIdState(params).catch {
                showError(it)
            }.collect {

            }
        }
    }

    override suspend fun fetchPage(): Flow<List<UserMessageEntity>?> {

        val params: MutableMap<String, Any> =
            RequestParams.buildBasicObjectParams(appInstance)
        params["type"] = msgType
        params["pageNum"] = page
        params["pageSize"] = 10

        // 指定目标时直接返回子列表，不更新消息数
        if(targeted){
            targetId?.let { params["targetId"] = it }
            return repo.getUserMessageSubList(params)
        }

        return repo.getUserMessageList(params).transform {
            if (page == 1 && it != null) {
                val messageCount = MessageCountEntity.getInstance()
                messageCount.replyPraiseTotalNum = it.replyPraiseTotalNum
                messageCount.replyNum = it.replyNum
                messageCount.praiseNum = it.praiseNum
                messageCount.noticeNum = it.noticeNum
                messageCount.systemNum = it.systemNum
                this@UserMessageViewModel.messageCount.postValue(messageCount)
            }
            emit(it?.messages)
        }

    }


}
