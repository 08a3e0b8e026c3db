package app.register.dialog.guide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.register.dialog.guide.core.GuideController
import app.register.dialog.guide.model.GuideModel

/**
 * Shows a guide once per page name: its pages one after another over the activity, each page's
 * layouts on a dimmed screen; a tap goes to the next page and after the last the guide is gone.
 */
class GuideManager private constructor(private val activity: Activity) : GuideController {
    private var pageName = ""
    private val models = ArrayList<GuideModel>()
    private var index = -1
    private var overlay: FrameLayout? = null

    fun setPageName(name: String): GuideManager = apply { pageName = name }

    fun addPage(model: GuideModel): GuideManager = apply { models += model }

    fun show() {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(pageName, false) || models.none { it.pages.isNotEmpty() }) return
        prefs.edit().putBoolean(pageName, true).apply()
        showNext()
    }

    override fun showNext() {
        remove()
        index++
        val model = models.getOrNull(index) ?: return
        if (model.pages.isEmpty()) return showNext()
        val layer = FrameLayout(activity).apply {
            setBackgroundColor(Color.parseColor("#99000000"))
            isClickable = true
            setOnClickListener { showNext() }
        }
        model.pages.forEach { LayoutInflater.from(activity).inflate(it, layer, true) }
        (activity.window.decorView as ViewGroup).addView(layer)
        overlay = layer
    }

    override fun remove() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    companion object {
        private const val PREFS = "guide_shown"

        @JvmStatic
        fun with(activity: Activity): GuideManager = GuideManager(activity)
    }
}
