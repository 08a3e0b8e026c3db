package com.torvenix.bamenshenqi.appcenter.data.bean.openservice

import java.io.Serializable

/** A tab of the server-launch table: a time of today (HH:mm) or a date. */
class OpenServiceTimeEntity : Serializable {
    var openServiceDate: String? = null
}
