package com.torvenix.bamenshenqi.basecommons.bean

/**
 * A notice of a system fault, shown to the user as a title and a text.
 */
class SystemAbnormalityEntity {
    var title: String? = null
    var content: String? = null
}
