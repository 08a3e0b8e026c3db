/*
 * Base for home-list item providers that set up and show a two-page onboarding guide. `showGuides`
 * first lets `showGuide` add the mod-tab highlight and layout to the first page model. It then
 * shows both models in order under the page name "homepage", but only when the first model has
 * pages. The provider's context must be an Activity.
 */
package app.homepage.menu.base

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.weight.guild.model.HighLight
import com.torvenix.bamenshenqi.basecommons.weight.guild.model.RelativeGuide
import app.common.DisplayUtils
import app.common.GuideSettings
import app.register.dialog.guide.GuideManager
import app.register.dialog.guide.model.GuideModel
import app.register.dialog.guide.model.GuideOptions
import app.register.dialog.guide.core.GuideController

/**
 * 首页引导层的基类
 */
abstract class GuideProvider<T> : BaseItemProvider<T>() {

    fun showGuides(pageMod: GuideModel, pageBt: GuideModel) {
        showGuide(pageMod)
        // When pageMod has null or empty pages, neither model is shown, even though showGuide has
        // already changed pageMod.
        if (pageMod.pages != null && pageMod.pages.size > 0) {
            // The cast throws ClassCastException if the provider's context is not an Activity.
            GuideManager.with(context as Activity)
                .setPageName("homepage")
                .addPage(pageMod)
                .addPage(pageBt)
                .show()
        }
    }

    /**
     * 初始化引导页
     */
    private fun showGuide(guide: GuideModel) {
        // Each guide part is added only when its GuideSettings flag is enabled; the home-tab guide
        // goes beside the mod-tab highlight.
        var options: GuideOptions? = null
        if (GuideSettings.isHomeTabGuideEnabled()) {
            // The 10dp offset is converted to pixels for the current screen density. If this flag
            // is off, options stays null and the highlight below is added without options.
            options = GuideOptions.GuideOptionsBuilder().addGuide(HomeTabGuide(R.layout.view_guide_home_tab, DisplayUtils.dip2px(context, 10f))).build()
        }

        if (GuideSettings.isModTabGuideEnabled()) {
            // The 16dp value is converted to pixels before being passed with the rounded-rectangle
            // shape; the layout on the next line is added right after this highlight.
            guide.addHighLight(GuideSettings.getModTabHighLightTarget(), HighLight.Shape.ROUND_RECTANGLE, 0xC, DisplayUtils.dip2px(context, 16f), options)
            guide.addLayout(R.layout.view_guide_home_mod_tab)
        }
    }

    class HomeTabGuide(subView: Int, offset: Int) : RelativeGuide(subView, 0x50, offset) {
        /**
         * Left empty, so the inflated guide view gets no extra setup or listeners.
         */
        override fun onGuideViewCreated(view: View, controller: GuideController) {
        }
    }
}
