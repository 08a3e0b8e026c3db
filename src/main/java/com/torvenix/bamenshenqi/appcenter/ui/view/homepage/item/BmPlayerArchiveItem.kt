/*
 * A card that inflates its layout into itself once, keeps its nine child views, and exposes one
 * setter per part: three images go through the shared image loader with one colour resource, the
 * rest are plain text. The setters are independent, so a reused card keeps its old value for any
 * part not set again.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R

/** A cloud save a player shared: the game, the save's name, heat, text, author, date, screenshot. */
class BmPlayerArchiveItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val gameIcon: ImageView
    private val gameName: TextView
    private val archiveName: TextView
    private val heat: TextView
    private val instructions: TextView
    private val userIcon: ImageView
    private val userName: TextView
    private val fileTime: TextView
    private val screenshot: ImageView

    init {
        // Attaching to this makes the layout's views children of this card, which the lookups
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.bm_player_archive_item, this, true)
        gameIcon = findViewById(R.id.iv_archive_game_icon)
        gameName = findViewById(R.id.tv_archive_game_name)
        archiveName = findViewById(R.id.tv_archive_name)
        heat = findViewById(R.id.tv_archive_heat)
        instructions = findViewById(R.id.tv_archive_instructions)
        userIcon = findViewById(R.id.iv_archive_user_icon)
        userName = findViewById(R.id.tv_archive_user_name)
        fileTime = findViewById(R.id.tv_archive_time)
        screenshot = findViewById(R.id.iv_archive_screenshot)
    }

    /**
     * Each one-line setter only forwards its argument; no value is checked or cached.
     */
    fun setGameIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, gameIcon, R.color.color_f4f4f4)
    fun setGameName(text: String?) { gameName.text = text }
    fun setCloudArchiveName(text: String?) { archiveName.text = text }
    /**
     * Heat is shown as its plain decimal number, so 1024 becomes "1024", with no grouping or unit.
     */
    fun setDegreeOfHeat(value: Int) { heat.text = value.toString() }
    fun setArchiveInstructions(text: String?) { instructions.text = text }
    fun setUserIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, userIcon, R.color.color_f4f4f4)
    fun setUserName(text: String?) { userName.text = text }
    fun setFileTime(text: String?) { fileTime.text = text }
    fun setArchiveScreenshot(url: String?) = ImageLoaderUtils.loadImage(context, url, screenshot, R.color.color_f4f4f4)
}
