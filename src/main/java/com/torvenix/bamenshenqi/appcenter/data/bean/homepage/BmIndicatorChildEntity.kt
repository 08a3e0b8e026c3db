/*
 * Holds one indicator node and its nested child nodes, and moves them across an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the parcel constructor, reached through
 * CREATOR, reads them back in that same order. subTab is written as a list of the same class, so a
 * whole tree of nodes parcels recursively.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.homepage

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class BmIndicatorChildEntity() : Parcelable {

    /**
     * name : 汉化
     * code : BH
     * parentId : 1
     * dataId : 8
     * level : 2
     * filter : code:BH
     * targetId : 12
     * icon :
     * subTab : []
     */

    var name: String? = null
    var code: String? = null
    var parentId = 0
    var dataId = 0
    var level = 0
    var filter: String? = null
    var targetId: String? = null
    var icon: String? = null
    /**
     * flag is not written to the parcel, so an entity rebuilt from a parcel always has flag
     * false.
     */
    var flag = false
    var subTab: List<BmIndicatorChildEntity>? = null
    override fun describeContents(): Int = 0
    /**
     * Every field except flag is written in the exact order the parcel constructor reads it.
     * Reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(parentId)
        dest.writeInt(dataId)
        dest.writeInt(level)
        dest.writeString(filter)
        dest.writeString(targetId)
        dest.writeString(icon)
        dest.writeList(subTab)
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        code = parcel.readString()
        parentId = parcel.readInt()
        dataId = parcel.readInt()
        level = parcel.readInt()
        filter = parcel.readString()
        targetId = parcel.readString()
        icon = parcel.readString()
        // The list is created before readList fills it, so subTab comes back as a list here rather
        // than null.
        subTab = ArrayList<BmIndicatorChildEntity>()
        // The class loader is passed so that each nested child can be rebuilt as a
        // BmIndicatorChildEntity.
        parcel.readList(subTab as ArrayList<BmIndicatorChildEntity>, BmIndicatorChildEntity::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BmIndicatorChildEntity> = object : Parcelable.Creator<BmIndicatorChildEntity> {
            override fun createFromParcel(parcel: Parcel): BmIndicatorChildEntity? {
                return BmIndicatorChildEntity(parcel)
            }

            override fun newArray(size: Int): Array<BmIndicatorChildEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
