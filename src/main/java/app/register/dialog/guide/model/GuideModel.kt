package app.register.dialog.guide.model

import android.view.View
import com.torvenix.bamenshenqi.basecommons.weight.guild.model.HighLight

/** One page of a guide: the views it lights up and the layouts it shows over the screen. */
class GuideModel {
    val highLights = ArrayList<Pair<HighLight, GuideOptions?>>()
    val pages = ArrayList<Int>()

    fun addHighLight(view: View?, shape: HighLight.Shape, round: Int, padding: Int, options: GuideOptions?): GuideModel = apply {
        highLights += HighLight(view, shape, round, padding) to options
    }

    fun addLayout(layoutRes: Int): GuideModel = apply { pages += layoutRes }
}
