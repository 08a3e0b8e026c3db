package com.torvenix.bamenshenqi.basecommons.weight.guild.model

import android.view.View
import app.register.dialog.guide.core.GuideController

/**
 * A guide layout shown beside a highlight: the layout, its gravity (Gravity) relative to the
 * highlight and the gap to it; onGuideViewCreated lets the page bind the inflated layout.
 */
open class RelativeGuide(val layoutRes: Int, val gravity: Int, val padding: Int) {
    open fun onGuideViewCreated(view: View, controller: GuideController) {}
}
