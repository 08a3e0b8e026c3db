package app.module.common.base.view.guide

import android.app.Activity
import android.view.View

/** Guides that walk a user through a screen, one picture a step. */
object GuideProvider {

    /**
     * The rebate form's guide: the rebate-time picture under timeView, then the rebate-amount
     * picture under amountView, each offset by offsetDp below its view.
     */
    @JvmStatic
    fun provideSlidingGuideRebate(activity: Activity, timeView: View?, amountView: View?, timeImage: Int, amountImage: Int, offsetDp: Int) =
        SlidingGuide(activity, listOf(timeView to timeImage, amountView to amountImage), offsetDp)
}
