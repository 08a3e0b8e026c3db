/*
 * Passes each InvitingBean, null included, to invitingLiveData with postValue, so observers
 * receive it on the main thread.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import com.torvenix.bamenshenqi.welfarecenter.bean.InvitingBean
import kotlinx.coroutines.flow.FlowCollector

class InvitingShareCollector(private val model: InvitingFriendsViewModel) : FlowCollector<InvitingBean?> {
    override suspend fun emit(value: InvitingBean?) {
        model.invitingLiveData.postValue(value)
    }
}
