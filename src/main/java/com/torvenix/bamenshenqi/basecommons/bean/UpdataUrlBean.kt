/*
 * Immutable pair of a download URL and an integer status.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class UpdataUrlBean (
    val boxDownloadUrl : String,
    val urlStatus : Int
)
