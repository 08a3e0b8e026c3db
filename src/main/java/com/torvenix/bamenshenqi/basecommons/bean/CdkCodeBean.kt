/*
 * Pairs a code with an isCopy flag; either may be null.
 */
package com.torvenix.bamenshenqi.basecommons.bean

data class CdkCodeBean(
    var code: String?,
    var isCopy: Boolean?
)
