package com.torvenix.bamenshenqi.bean

import java.io.Serializable

/**
 * A received gift bag: its name, its exchange code (cdk) and how to use it.
 */
class GiftInfoEntity : Serializable {
    var name: String? = null
    var cdk: String? = null
    var instructions: String? = null
}
