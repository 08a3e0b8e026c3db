/*
 * Fills each row of an update list from an AppInfo: the title, then an action button whose label,
 * background and text color, a note line and an operation view's visibility all depend on state
 * and appstatus, then the icon. For most rows the note text comes from buildVersionSpan, which
 * splits a version string on "->" and colors each piece. Tapping the icon goes through the
 * companion's openAppDetail, which turns a path stored per package name into a routed jump.
 * LoadMoreModule lets the list load more rows.
 */
package com.torvenix.downframework.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.download.install.DownloadFileUtils
import app.download.util.ConvertUtils
import app.download.util.SharedPrefs
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R

/*
 * List adapter for apps with pending updates
 */

class DownloadUpdateAdapter(lists: MutableList<AppInfo>?) :BaseQuickAdapter<AppInfo,BaseViewHolder>(R.layout.item_download_update,lists),LoadMoreModule {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.item_download_list_title,item.appname)
        // Branches on state: 5 splits again on appstatus, 2 and 4 share one in-progress look, and
        // any other value falls to the default case, which shows the update button.
        when (item.state){
            5 ->{
                if (item.appstatus==2){
                    // Empty, null or the literal text "null" all become "", so the word "null"
                    // never reaches the note.
                    var version = if (TextUtils.isEmpty(item.version) || "null" == item.version)
                    "" else item.version

                    val size = DownloadFileUtils.formatSizeMb(item.gameSize.toDouble())
                    // A blank or "0M" size is dropped, so the note shows only the version.
                    val sizeText =if(TextUtils.isEmpty(size) || TextUtils.equals("0M", size)) "" else size

                    // Unlike the other branches, the version is not split here; the whole string
                    // goes in dark text, followed by the size in grey.
                    val spanned = "<font color='#323232'>$version </font>" +"<font color='#9E9E9E'>$sizeText</font>"

                    // The operation view is hidden here and in the next two branches; only the
                    // default branch can show it.
                    holder.setText(R.id.item_download_list_action,"\u542f\u52a8")
                        .setBackgroundResource(R.id.item_download_list_action,R.drawable.bm_selector_button_newgreen)
                        .setText(R.id.item_download_list_note, ConvertUtils.htmlToSpanned(spanned))
                        .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.color_ffffff))
                        .setGone(R.id.item_download_opration,true)
                }else{
                    val size = DownloadFileUtils.formatSizeMb(item.gameSize.toDouble())
                    var text:Spanned? = null
                    val version =if (TextUtils.isEmpty(item.version) || "null" == item.version)
                        "" else item.version
                    // When version has no "->", buildVersionSpan returns an empty span, so the
                    // note is blank.
                    if (version!=null) text = buildVersionSpan(version, size)
                    holder.setText(R.id.item_download_list_action,"\u5b89\u88c5")
                        .setBackgroundResource(R.id.item_download_list_action,R.drawable.bm_selector_button_newblue)
                        .setText(R.id.item_download_list_note, text)
                        .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.color_ffffff))
                        .setGone(R.id.item_download_opration,true)
                }
            }
            2, 4 ->{
                holder.setText(R.id.item_download_list_action,"\u66f4\u65b0\u4e2d")
                    .setText(R.id.item_download_list_note,"\u66f4\u65b0\u4e2d,\u53ef\u5230\u4e0b\u8f7d\u4efb\u52a1\u4e2d\u67e5\u770b")
                    .setBackgroundResource(R.id.item_download_list_action,R.drawable.bm_shape_downloading)
                    .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.main_color))
                    .setGone(R.id.item_download_opration,true)
            }
            else -> {
                var version = if (TextUtils.isEmpty(item.version) || "null" == item.version)
                    "" else item.version
                val size = DownloadFileUtils.formatSizeMb(item.gameSize.toDouble())
                val text:Spanned? = version?.let { buildVersionSpan(it, size) }

                // The note is set twice and the later call wins, so a row with modListId 3 shows a
                // fixed red message instead of the version span. The operation view stays hidden
                // unless isIgnoreUpdate is true.
                holder.setText(R.id.item_download_list_note, text)
                   .setText(R.id.item_download_list_action,"\u66f4\u65b0")
                    .setText(R.id.item_download_list_note,if(item.modListId == 3L) ConvertUtils.htmlToSpanned("<font color='#E63946'>\u7b7e\u540d\u9519\u8bef\uff01\u8bf7\u66f4\u65b0\u6e38\u620f\u8fdb\u884c\u4fee\u590d</font>") else text)
                    .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_selector_button_newblue)
                    .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.color_ffffff))
                    .setGone(R.id.item_download_opration,!item.isIgnoreUpdate)
            }

        }

        ImageLoaderUtils.ImageLoaderHolder.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.item_download_list_icon))
        // Only the icon, not the whole row, opens the detail page; a layout without the icon view
        // gets no listener.
        holder.getViewOrNull<View>(R.id.item_download_list_icon)?.setOnClickListener {
            openAppDetail(item, this@DownloadUpdateAdapter, it)
        }
    }

    /**
     * Builds "old -> new size" text. For "1.0->1.2" and size "5M" the text is "1.0 -> 1.2 5M":
     * indices 0 to 7 ("1.0 -> ") are dark, 7 to 10 ("1.2") use main_color and 10 to 13 (" 5M") are
     * grey. The offsets add 4 for " -> " and one more for the space before the size. Parts after
     * the second are ignored, and spaces around "->" in the input are kept, because every length
     * is taken from the split parts.
     */
    @SuppressLint("ResourceAsColor")
    private fun buildVersionSpan ( s: String, size: String):SpannableString {
        if (TextUtils.isEmpty(s))
            return SpannableString("")

        var span:SpannableString? = null
        var  versions = s.split("->".toRegex()).toTypedArray()
        // A string without "->" gives one part and an empty result.
        if(versions.size<2) return SpannableString("")
        var text:String
        // Without a usable size, the text ends after the second version and no grey span is added.
        if (TextUtils.isEmpty(size) || TextUtils.equals("0M", size)) {
            text = versions[0] + " -> " + versions[1]
            span =SpannableString(text)
        }else{
            text = versions[0] + " -> " + versions[1] + " " + size
            span =SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#9E9E9E")),
                versions[0].length + versions[1].length + 4,
                versions[0].length + versions[1].length + 5 + size.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#323232")),
            0,
            versions[0].length + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color)),
            versions[0].length + 4,
            versions[0].length + versions[1].length + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return span
    }

    companion object{
            /**
             * Takes appId from modDetailsId when it is non-zero, otherwise from appid
             * (modDetailsId 0 and appid 42 give "42"). It reads a jump path stored under the
             * package name, with "" as the default. Navigation is skipped only when path is null,
             * which happens when the package name is null. The adapter supplies the context.
             */
            fun openAppDetail(
            item: AppInfo,
            adapter: DownloadUpdateAdapter,
            view: View
        ) {
            val packName = item.apppackagename
            val path = packName?.let { SharedPrefs.getPackString(packName, "") }
            val bundle = Bundle()
            if (item.modDetailsId != 0L) {
                bundle.putString("appId", item.modDetailsId.toString())
            } else {
                bundle.putString("appId", item.appid.toString())
            }
            if (path != null) {
                JumpRouter.openJumpUrl(adapter.context, path, bundle)
            }
        }
    }

}
