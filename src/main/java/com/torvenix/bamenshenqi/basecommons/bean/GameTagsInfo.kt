/*
 * Describes one tag classification with its id, name and list of tags; each tag can go through
 * java.io serialization or be written to and read back from an Android Parcel.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class GameTagsInfo : Serializable {
    var classificationId = 0
    var classificationName: String? = null
    var tagList: List<TagListBean>? = null


    open class TagListBean : Parcelable, Serializable {

        var tagId = 0
        var tagName: String? = null
        /**
         * Has no initializer, so the Parcel constructor must assign it.
         */
        var isSelected: Boolean

        /**
         * Reads an int, a string, then a byte, the same order writeToParcel writes them; changing
         * one side alone misreads the fields.
         */
        constructor(parcel: Parcel) {
            tagId = parcel.readInt()
            tagName = parcel.readString()
            isSelected = parcel.readByte().toInt() != 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tagId)
            parcel.writeString(tagName)
            parcel.writeByte(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "{tagId:$tagId,tagName:$tagName}"
        }

        companion object CREATOR : Parcelable.Creator<TagListBean> {
            override fun createFromParcel(parcel: Parcel): TagListBean {
                return TagListBean(parcel)
            }

            override fun newArray(size: Int): Array<TagListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
