/*
 * Holds the display state of a profile header for data binding: three count strings that start at
 * "0", an optional VIP drawable and five visibility flags that start at View.GONE. Every setter
 * stores the value and then calls notifyPropertyChanged with its own BR id, so bound views re-read
 * only that property.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

class MineHeadModel : BaseObservable() {
    @get:Bindable
    var vipImg: Drawable? = null
        set(vipImg) {
            // The field is written before the notification, so a binding that re-reads the getter
            // on notification sees the new value.
            field = vipImg
            notifyPropertyChanged(BR.vipImg)
        }

    @get:Bindable
    var bmbCount: String? = "0"
        set(bmbCount) {
            field = bmbCount
            notifyPropertyChanged(BR.bmbCount)
        }


    @get:Bindable
    var cardCount: String? = "0"
        set(cardCount) {
            field = cardCount
            notifyPropertyChanged(BR.cardCount)
        }

    @get:Bindable
    var bmdCount: String? = "0"
        set(bmdCount) {
            field = bmdCount
            notifyPropertyChanged(BR.bmdCount)
        }

    /**
     * Holds a View visibility constant. A handler in MineHeadVM sets it to View.GONE once an
     * unread mark is cleared.
     */
    @get:Bindable
    var cardRedpointVisible: Int? = View.GONE
        set(cardRedpointVisible) {
            field = cardRedpointVisible
            notifyPropertyChanged(BR.cardRedpointVisible)
        }


    @get:Bindable
    var vipRedpointVisible: Int? = View.GONE
        set(vipRedpointVisible) {
            field = vipRedpointVisible
            notifyPropertyChanged(BR.vipRedpointVisible)
        }

    @get:Bindable
    var bmbRedpointVisible: Int? = View.GONE
        set(bmbRedpointVisible) {
            field = bmbRedpointVisible
            notifyPropertyChanged(BR.bmbRedpointVisible)
        }

    @get:Bindable
    var vipImgVisible: Int? = View.GONE
        set(vipImgVisible) {
            field = vipImgVisible
            notifyPropertyChanged(BR.vipImgVisible)
        }

    @get:Bindable
    var settingRedpointVisible: Int? = View.GONE
        set(vipImgVisible) {
            field = vipImgVisible
            notifyPropertyChanged(BR.settingRedpointVisible)
        }



}
