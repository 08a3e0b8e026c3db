package com.torvenix.bamenshenqi.basecommons.weight.guild.model

import android.view.View

/** A view a guide page lights up, in a shape, with a corner round and a padding (pixels). */
class HighLight(val view: View?, val shape: Shape, val round: Int, val padding: Int) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
