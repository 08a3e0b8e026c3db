/*
 * Holds the member-center header state for data binding: avatar, name, login hint, growth, level
 * badges, text color and progress. Every bindable setter stores its value and notifies its id. The
 * defaults show a logged-out user with the level row hidden. The drawables and color are resolved
 * from the application at construction, so BaseApplication must be ready first. currentVisibility
 * and nextVisibility have no storage of their own and forward to progressMax and progressValue.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.usercenter.R
import app.usercenter.BindingVariables

class MemberCenterObservable : BaseObservable() {

    @get:Bindable
    var avatar = ContextCompat.getDrawable(BaseApplication.getBaseApplication(), R.drawable.weidenglu_touxiang)
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.avatar)
        }

    @get:Bindable
    var nickname: CharSequence? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.nickname)
        }

    @get:Bindable
    var loginHint: String? = "您还未登陆"
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.loginHint)
        }

    @get:Bindable
    var growthText: String? = ""
        set(value) {
            // The stored value differs from the assigned one because the fixed label and a space
            // are put in front of it. For example, assigning "120" stores the label followed by "
            // 120". Reading the value and assigning it back adds the label twice, and assigning
            // null stores the label followed by "null".
            field = "成长值 $value"
            notifyPropertyChanged(BindingVariables.growthText)
        }

    @get:Bindable
    var levelName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.levelName)
        }

    @get:Bindable
    var vipBadge: Drawable? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.vipBadge)
        }

    @get:Bindable
    var currentLevelBadge = ContextCompat.getDrawable(BaseApplication.getBaseApplication(), R.drawable.level_up_v0)
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.currentLevelBadge)
        }

    @get:Bindable
    var nextLevelBadge = ContextCompat.getDrawable(BaseApplication.getBaseApplication(), R.drawable.level_up_v1)
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.nextLevelBadge)
        }

    @get:Bindable
    var textColor: Int? =
        BaseApplication.getBaseApplication().resources.getColor(R.color.member_center_text1)
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.textColor)
        }

    @get:Bindable
    var progressMax: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.progressMax)
        }

    @get:Bindable
    var progressValue: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.progressValue)
        }

    @get:Bindable
    var levelVisibility: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.levelVisibility)
        }

    // The level badges' visibility as the page sets it; the binding reads these two through
    // progressMax (current badge) and progressValue (next badge).
    var currentVisibility: Int?
        get() = progressMax
        set(value) {
            // The write goes through progressMax's setter, so it notifies progressMax's id rather
            // than an id of its own.
            progressMax = value
        }

    var nextVisibility: Int?
        get() = progressValue
        set(value) {
            // The same forwarding applies here: the value lands in progressValue and notifies
            // under that id.
            progressValue = value
        }

}
