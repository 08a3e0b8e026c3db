package app.register.dialog.guide.model

import com.torvenix.bamenshenqi.basecommons.weight.guild.model.RelativeGuide

/** The guide layouts placed beside a highlight. */
class GuideOptions private constructor(val guides: List<RelativeGuide>) {
    class GuideOptionsBuilder {
        private val guides = ArrayList<RelativeGuide>()

        fun addGuide(guide: RelativeGuide): GuideOptionsBuilder = apply { guides += guide }

        fun build(): GuideOptions = GuideOptions(guides)
    }
}
