/*
 * Collects the fields of a rebate application form as bindable properties: account, role, server,
 * game, date hint, amount and submit state. Each setter stores its value and notifies its
 * BindingVariables id, so the form rebinds only that field. The identifiers start null until they
 * are chosen, the hints start as fixed prompt strings, and the amount starts as the string "0".
 * submitStatus and submitType are plain Int codes starting at 0, and this class gives them no
 * meaning.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.usercenter.BindingVariables

class RebateApplySubmitObservable : BaseObservable() {

    @get:Bindable
    var accountId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.accountId)
        }

    @get:Bindable
    var roleName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.roleName)
        }

    @get:Bindable
    var roleId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.roleId)
        }

    @get:Bindable
    var serverName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.serverName)
        }

    @get:Bindable
    var gameId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.gameId)
        }

    @get:Bindable
    var submitStatus: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.submitStatus)
        }

    @get:Bindable
    var submitType: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.submitType)
        }

    @get:Bindable
    var gameHint: String? = "请选择游戏"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.gameHint)
        }

    @get:Bindable
    var accountHint: String? = "请选择账号"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.accountHint)
        }

    @get:Bindable
    var dateHint: String? = "请选择日期"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.dateHint)
        }

    @get:Bindable
    var amount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.amount)
        }

}
