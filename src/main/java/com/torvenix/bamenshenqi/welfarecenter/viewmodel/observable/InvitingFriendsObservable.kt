/*
 * Holds the invite-friends page's display values as bindable properties, and each setter stores
 * its value and notifies its BindingVariables id. The counts are kept as strings starting at "0",
 * so callers format the numbers. The invite tip and code stay null until they are assigned.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable

import android.text.Spanned
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.usercenter.BindingVariables

class InvitingFriendsObservable : BaseObservable() {

    @get:Bindable
    var inviteTip: Spanned? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.inviteTip)
        }

    @get:Bindable
    var inviteCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.inviteCode)
        }

    @get:Bindable
    var invitedCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.invitedCount)
        }

    @get:Bindable
    var rewardCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.rewardCount)
        }

}
