/*
 * Carries one permission's code, title and content, and can be passed between Android components
 * either as a Parcelable or through Java serialization.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class AppPermissionsEntity() : Parcelable, Serializable {
    var code: String? = null
    var title: String? = null
    var content: String? = null

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework finds this creator through its name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<AppPermissionsEntity> {
        override fun createFromParcel(parcel: Parcel): AppPermissionsEntity {
            return AppPermissionsEntity(parcel)
        }

        override fun newArray(size: Int): Array<AppPermissionsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
