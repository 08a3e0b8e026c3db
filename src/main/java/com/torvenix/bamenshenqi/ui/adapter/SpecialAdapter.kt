/*
 * Binds information items into adapter_special rows, showing the title, the description, a
 * formatted update time and pattern images, with load-more support from LoadMoreModule.
 */
package com.torvenix.bamenshenqi.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.bean.information.InformationBean
import com.torvenix.bamenshenqi.forum.widget.PatternListView
import java.text.SimpleDateFormat
import java.util.Date

class SpecialAdapter: BaseQuickAdapter<InformationBean, BaseViewHolder>(R.layout.adapter_special), LoadMoreModule {
  companion object {
    /**
     * Formats a timestamp given in seconds; falls back to the default pattern when none is given.
     */
    private fun formatSeconds(s: String?, dateFormat: String?): String {
      var str = ""
      // Null, empty or the literal text null yields an empty string instead of a date.
      if (s == null || s.isEmpty() || s == "null") {
        return str
      }
      val pattern = if (dateFormat.isNullOrEmpty()) {
        "yyyy-MM-dd HH:mm:ss"
      } else {
        dateFormat
      }
      // SimpleDateFormat here uses the device's default locale and time zone.
      val simpleDateFormat = SimpleDateFormat(pattern)
      // Appending three zeros turns seconds into milliseconds: for example, "120" becomes 120000.
      // Non-numeric input makes toLong throw.
      val lt = (s + "000").toLong()
      str = simpleDateFormat.format(Date(lt))
      return str
    }

    const val datePattern = "yyyy-MM-dd HH:mm:ss"
  }
    override fun convert(holder: BaseViewHolder, bean: InformationBean) {
        bean?.run {
            holder.setText(R.id.tv_special_title,title)
                .setText(R.id.tv_special_content,description)
                .setText(R.id.tv_special_time,formatSeconds(updatetime,datePattern))
            //patterns
            val patternsView = holder.getView<PatternListView>(R.id.tv_special_image)
            // The view receives the context and the bean's patterns list, and renders the images
            // from them.
            patternsView.setPatternImages(context, patterns)
        }
    }

}
