/*
 * Models one game that can be picked for a rebate application. It can be passed between Android
 * components as a Parcelable and shown as a picker row. The outer bean parcels its nested AppBean
 * first and then rebateHint. Each constructor that takes a Parcel must read values in the same
 * order that writeToParcel writes them. appCornerMarks is not among the parceled values.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

import com.contrarywind.interfaces.IPickerViewData

/**
 * 返利申请游戏列表bean
 */
class RebateApplyBean : Parcelable, IPickerViewData {

    /**
     * Parcels its four fields in the order id, taurusGameId, name, icon; the Parcel constructor
     * reads them back in that same order.
     */
    class AppBean : Parcelable {
        var id: Int = 0
        var taurusGameId: Int = 0
        var name: String? = null
        var icon: String? = null

        constructor()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(taurusGameId)
            parcel.writeString(name)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Swapping any two reads here without changing writeToParcel would put values in the wrong
         * fields.
         */
        constructor(`in`: Parcel) : this() {
            id = `in`.readInt()
            taurusGameId = `in`.readInt()
            name = `in`.readString()
            icon = `in`.readString()
        }

        /**
         * Android looks up a static CREATOR field on Parcelable classes, and naming the companion
         * CREATOR supplies it.
         */
        companion object CREATOR : Parcelable.Creator<AppBean> {
            override fun createFromParcel(source: Parcel): AppBean {
                return AppBean(source)
            }

            /**
             * Returns an array of the requested size filled with nulls.
             */
            override fun newArray(size: Int): Array<AppBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel has null here.
     */
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var app: AppBean? = null
    var rebateHint: String? = null

    constructor()

    /**
     * The picker shows an empty string when app or its name is null.
     */
    override fun getPickerViewText(): String {
        return app?.name ?: ""
    }

    constructor(`in`: Parcel) : this() {
        // Reads app first because writeToParcel writes it before rebateHint; AppBean's class
        // loader lets the Parcel rebuild the nested type.
        app = `in`.readParcelable(AppBean::class.java.classLoader)
        rebateHint = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // app may be null; writeParcelable records the null, and readParcelable then returns null
        // for it.
        dest.writeParcelable(app, flags)
        dest.writeString(rebateHint)
    }

    companion object CREATOR : Parcelable.Creator<RebateApplyBean> {
        override fun createFromParcel(source: Parcel): RebateApplyBean {
            return RebateApplyBean(source)
        }

        override fun newArray(size: Int): Array<RebateApplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
