/*
 * Holds the display state of the sign-in and earn page as data-binding properties. Each setter
 * stores its value and then calls notifyPropertyChanged with its generated BindingVariables id, so
 * the layout rebinds just that field. Writes must go through the property; changing the backing
 * field directly would not notify. The initial values give a placeholder state before any data
 * arrives: not signed, zero progress, enabled, with no loader or pending state. All default texts
 * are fixed literals except signButtonText, which is read from string resources.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable

import android.app.Application
import android.text.Spanned
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.usercenter.R
import app.download.util.ConvertUtils
import app.usercenter.BindingVariables

class EarnBeansCenterObservable : BaseObservable() {

    /**
     * Read when the object is constructed, so BaseApplication must be set up before any instance
     * exists. It is used only to resolve the default sign button text.
     */
    private val ctx: Application = BaseApplication.getBaseApplication()

    @get:Bindable
    var signed = false
        set(value) {
            field = value
            // Each setter notifies with its own id; pairing a property with another property's id
            // would refresh the wrong view.
            notifyPropertyChanged(BindingVariables.signed)
        }

    @get:Bindable
    var streakText: String? = "已连续签到0天"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.streakText)
        }

    @get:Bindable
    var signButtonText: String = ctx.getString(R.string.sign_immediately)
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.signButtonText)
        }

    @get:Bindable
    var rewardText: String? = "5积分/次"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.rewardText)
        }

    @get:Bindable
    var progressText: Spanned? = ConvertUtils.htmlToSpanned("(今日：" + 0 + "/" + 10 + ")")
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.progressText)
        }

    @get:Bindable
    var enabled = true
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.enabled)
        }

    @get:Bindable
    var tipText: Spanned? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.tipText)
        }

    @get:Bindable
    var signDone = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.signDone)
        }

    @get:Bindable
    var showLoader = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.showLoader)
        }

    @get:Bindable
    var buttonText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.buttonText)
        }

    @get:Bindable
    var subtitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.subtitle)
        }

    @get:Bindable
    var pending = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.pending)
        }

}
