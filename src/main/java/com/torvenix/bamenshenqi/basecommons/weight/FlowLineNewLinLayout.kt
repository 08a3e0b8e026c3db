package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.util.AttributeSet

/** The tag pages' flow of tag chips (a game's hot tags): a FlowLineLayout under the name their bindings give. */
class FlowLineNewLinLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    FlowLineLayout(context, attrs) {
    /** Whether the flow may grow to any number of lines (FlowLineLayout never limits them). */
    var noMaxLines = true

    constructor(context: Context?, noMaxLines: Boolean) : this(context, null as AttributeSet?) {
        this.noMaxLines = noMaxLines
    }
}
