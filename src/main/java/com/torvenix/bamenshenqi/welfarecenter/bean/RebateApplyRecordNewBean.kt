/*
 * Describes one rebate application entry that can be passed between Android components as a
 * Parcelable and shown in a picker by its app name. writeToParcel writes every field in a fixed
 * order, ending with the corner-mark list. The Parcel constructor reads the values back in that
 * same order. Adding or reordering a field needs the same change in both places, or later reads
 * will take the wrong values.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

import com.contrarywind.interfaces.IPickerViewData

class RebateApplyRecordNewBean : Parcelable, IPickerViewData {

    var appName: String? = null
    var activityName: String? = null
    var icon: String? = null
    var applicationTime: String? = null
    var applicationEndTime: String? = null
    var applicationState: Int = 0
    var appId: Int = 0
    var applicationId: Int = 0
    var activityId: Int = 0
    var failReason: String? = null
    var existCdkStatus: Int = 0
    var masterName: String? = null
    var nameSuffix: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    var type:Int = 0
    var gameActivityId: Int = 0
    var rebateApplicationStr: String? = null
    var activityScope: Int = 0
    var statusStr: String? = null

    /**
     * Used for the no-arg creation path and as the base that the Parcel constructor delegates to
     * before filling fields.
     */
    constructor() : super()

    /**
     * Reads the values in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this() {
        appName = parcel.readString()
        activityName = parcel.readString()
        icon = parcel.readString()
        applicationTime = parcel.readString()
        applicationEndTime = parcel.readString()
        applicationState = parcel.readInt()
        appId = parcel.readInt()
        applicationId = parcel.readInt()
        activityId = parcel.readInt()
        failReason = parcel.readString()
        existCdkStatus = parcel.readInt()
        masterName = parcel.readString()
        nameSuffix = parcel.readString()
        type = parcel.readInt()
        gameActivityId = parcel.readInt()
        rebateApplicationStr = parcel.readString()
        activityScope = parcel.readInt()
        statusStr = parcel.readString()
        // The corner-mark list is read last because it is written last. readArrayList returns null
        // when a null list was written, and the unchecked cast keeps that null.
        appCornerMarks = parcel.readArrayList(AppCornerMarkEntity::class.java.classLoader) as List<AppCornerMarkEntity>?
    }

    /**
     * Write order here defines the layout that the Parcel constructor decodes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(activityName)
        parcel.writeString(icon)
        parcel.writeString(applicationTime)
        parcel.writeString(applicationEndTime)
        parcel.writeInt(applicationState)
        parcel.writeInt(appId)
        parcel.writeInt(applicationId)
        parcel.writeInt(activityId)
        parcel.writeString(failReason)
        parcel.writeInt(existCdkStatus)
        parcel.writeString(masterName)
        parcel.writeString(nameSuffix)
        parcel.writeInt(type)
        parcel.writeInt(gameActivityId)
        parcel.writeString(rebateApplicationStr)
        parcel.writeInt(activityScope)
        parcel.writeString(statusStr)
        // writeList writes a null list as a marker, so a null appCornerMarks survives the round
        // trip as null.
        parcel.writeList(appCornerMarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The picker shows an empty string when appName is null.
     */
    override fun getPickerViewText(): String {
        return appName ?: ""
    }

    /**
     * Android finds the static CREATOR field through this named companion and uses it to rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<RebateApplyRecordNewBean> {
        override fun createFromParcel(parcel: Parcel): RebateApplyRecordNewBean {
            return RebateApplyRecordNewBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Parcel array reads.
         */
        override fun newArray(size: Int): Array<RebateApplyRecordNewBean?> {
            return arrayOfNulls(size)
        }
    }
}
