/*
 * Adds an icon to the inherited TagListEntity fields so the item can be parcelled and shown by a
 * multi-type adapter. writeToParcel and the parcel constructor mirror each other field by field,
 * with icon first and the inherited id, name, dataId, specialCode and rule after it.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.homepage

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity

import kotlin.jvm.JvmField

class NewOfficialStandAloneItemBean() : TagListEntity(), Parcelable, MultiItemEntity {

    var icon: String? = null

    /**
     * Always 0, so the adapter treats every item of this class as the same view type.
     */
    override val itemType: Int
        get() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(dataId)
        dest.writeString(specialCode)
        dest.writeString(rule)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewOfficialStandAloneItemBean> = object : Parcelable.Creator<NewOfficialStandAloneItemBean> {
            override fun createFromParcel(parcel: Parcel): NewOfficialStandAloneItemBean {
                return NewOfficialStandAloneItemBean(parcel)
            }

            override fun newArray(size: Int): Array<NewOfficialStandAloneItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the same order that writeToParcel writes, and any change must be made on both
     * sides.
     */
    constructor(parcel: Parcel) : this() {
        icon = parcel.readString()
        id = parcel.readInt()
        name = parcel.readString()
        dataId = parcel.readInt()
        specialCode = parcel.readString()
        rule = parcel.readString()
    }

}
