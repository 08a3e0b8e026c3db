/*
 * Builds an app-details header by inflating a data-bound layout into itself, attaching a view
 * model, and exposing setters that each fill or hide one region: name, size, version, discount,
 * heat, age badge, rebate buttons, rating and keyword chips. Two fields carry state between
 * setters. appDiscount is set by setAppDiscount or a rebate type, and it suppresses the score in
 * setAppComment. nameSuffix is set by setNameSuffixAndAge, and it picks which of two keyword rows
 * receives chips. So those setters must run first for their effect to show. Rebate and rating taps
 * are forwarded as EventBus events.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.common.EventTracker
import app.config.AppConfig
import app.download.task.ListUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.PostCommentEvent
import com.torvenix.bamenshenqi.appcenter.data.event.RebateEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ViewAppDetailsHeaderBinding
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsHeaderVM
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TargetStatisticsEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithDebounce
import com.torvenix.bamenshenqi.basecommons.utils.setTemperatureStyle
import org.greenrobot.eventbus.EventBus

class AppDetailsHeaderView : RelativeLayout {

    /**
     * Assigned by inflateBinding in every constructor; each setter still returns early or uses
     * safe calls, so all of them do nothing if it is null.
     */
    var binding : ViewAppDetailsHeaderBinding? = null
    var nameSuffix : String? = null
    /**
     * Bound to the layout only once, in inflateBinding, so assigning a new instance later does not
     * reach the layout.
     */
    var vm : AppDetailsHeaderVM? = AppDetailsHeaderVM()
    /**
     * Becomes true in setAppDiscount and for either rebate type, and nothing here sets it back to
     * false, not even hideDiscount or TYPE_OTHER; while it is true, setAppComment hides the score.
     */
    private var appDiscount = false

    constructor(context: Context?) : super(context) { inflateBinding() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { inflateBinding() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }
    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become direct children of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(inflater,R.layout.view_app_details_header,this,true)
        binding?.viewModel = vm
    }

    companion object {
        /**
         * Values accepted by setApplyRebate; any value other than the first two falls through to
         * hiding both rebate icons.
         */
        const val TYPE_APPLY_REBATE = 0
        const val TYPE_AUTO_REBATE = 1
        const val TYPE_OTHER = 2
    }



    /**
     * A null or empty name leaves the previous text in place rather than clearing it.
     */
    fun setAppName(name : String?) {
        if (name != null && name.isNotEmpty()) {
            binding?.nameText?.text = name
        }
    }

    fun setAppSize(size : String?) {
        if (size != null && size.isNotEmpty()) {
            binding?.sizeText?.text = size
        }
    }

    /**
     * Writes to downCountText. For type 0, it shows "v" plus rawVersion only when bmenVersion
     * equals AppConfig.PRIORITY_R, so rawVersion "1.2" becomes "v1.2"; otherwise it hides the
     * view. For any other type, it shows version as given.
     */
    @SuppressLint("SetTextI18n")
    fun setVersionText(
        version : String?,
        type : Int,
        rawVersion : String,
        bmenVersion : Int
    ) {
        when (type) {
            0 -> {
                if (bmenVersion == AppConfig.PRIORITY_R) {
                    binding?.downCountText?.text = StringBuilder().apply {
                        append("v")
                        append(rawVersion)
                    }
                    binding?.downCountText?.visibility = VISIBLE
                } else { binding?.downCountText?.visibility = GONE }
            }

            else -> {
                // Returning here leaves both the text and the visibility of downCountText as they
                // were.
                if (version.isNullOrEmpty()) return
                binding?.downCountText?.text = version
                binding?.downCountText?.visibility = VISIBLE
            }
        }
    }

    /**
     * A discount of "8.5" is shown as "8.5折" in versionText; a null discount returns before the
     * flag, so the rating stays eligible.
     */
    @SuppressLint("SetTextI18n")
    fun setAppDiscount(discount : String?) {
        if (discount == null)
            return
        if (binding == null)
            return
        // Set before setAppComment runs so the score is hidden on discounted apps.
        appDiscount = true
        binding!!.versionText.visibility = VISIBLE
        binding!!.versionText.text = "${discount}折"
    }

    fun hideDiscount() {
        binding?.versionText?.visibility = GONE
    }

    @SuppressLint("SetTextI18n")
    fun setDegreeHeat(heat : Int) {
        if (binding == null) {
            return
        }
        // Zero or negative heat hides the label; 36 shows "36℃", tinted by setTemperatureStyle
        // according to the value.
        if (heat > 0) {
            binding!!.heatText.setTemperatureStyle(heat)
            binding!!.heatText.text = "$heat℃"
            binding!!.heatText.visibility = VISIBLE
        } else {
            binding!!.heatText.visibility = GONE
        }
    }

    fun setInterflowIdentification(identification : String?) {
        if (identification.isNullOrEmpty()) {
            binding?.identificationText?.visibility = GONE
        } else {
            binding?.identificationText?.text = identification
            binding?.identificationText?.visibility = VISIBLE
        }
    }

    /**
     * An empty icon URL keeps the current image, but the corner marks are always reapplied, even
     * when the list is null.
     */
    fun setIconAndTags(icon : String?, entity : List<AppCornerMarkEntity>?) {
        if (!icon.isNullOrEmpty()) {
            binding?.appIcon?.setIconCenterCrop(icon)
        }
        binding?.appIcon?.setTagImage(entity)
    }

    /**
     * A non-empty suffix shows the label and moves keyword chips to the second row, otherwise the
     * first row is used; the age badge is updated either way.
     */
    fun setNameSuffixAndAge(
        suffix : String?,//后缀
        appropriateAge : Int    //适龄
    ) {
        nameSuffix = suffix
        if (nameSuffix.isNullOrEmpty() ) {
            binding?.labelText?.visibility = GONE
            binding?.keyWorkLayout?.visibility = VISIBLE
            binding?.keyWorkTwoLayout?.visibility = GONE

        } else {
            binding?.labelText?.text = nameSuffix
            binding?.labelText?.visibility = VISIBLE
            binding?.keyWorkLayout?.visibility = GONE
            binding?.keyWorkTwoLayout?.visibility = VISIBLE

        }
        //设置适龄角标
        setAgeAppropriateIcon(appropriateAge)
    }

    /**
     * 按年龄段显示适龄角标，3岁以下隐藏
     */
    private fun setAgeAppropriateIcon(ageRating : Int) {
        // Made visible first and hidden only in the else branch. The brackets are half-open: 7
        // gives the three badge, 8 gives eight, 17 gives sixteen, 18 and above give eighteen, and
        // anything below 3, including 0 or negative values, hides it.
        binding?.ageAppropriateIcon?.visibility = VISIBLE
        when {
            ageRating in 3 until 8 -> {
                binding?.ageAppropriateIcon?.setImageResource(R.drawable.ic_age_appropriate_three)
            }

            ageRating in 8 until 12 -> {
                binding?.ageAppropriateIcon?.setImageResource(R.drawable.ic_age_appropriate_eight)
            }

            ageRating in 12 until 16 -> {
                binding?.ageAppropriateIcon?.setImageResource(R.drawable.ic_age_appropriate_twelve)
            }

            ageRating in 16 until 18 -> {
                binding?.ageAppropriateIcon?.setImageResource(R.drawable.ic_age_appropriate_sixteen)
            }

            ageRating >= 18 -> {
                binding?.ageAppropriateIcon?.setImageResource(R.drawable.ic_age_appropriate_eighteen)
            }

            else -> {
                binding?.ageAppropriateIcon?.visibility = GONE
            }
        }
    }

    /*
    状态
     */
    fun setApplyRebate(type: Int) {
        // The local non-null copy is what the click listeners capture.
        val binding = binding ?: return
        when (type) {
            TYPE_APPLY_REBATE -> {
                appDiscount = true
                binding.autoRebateIcon.visibility = GONE
                binding.applyRebateIcon.visibility = VISIBLE
                // Posted as sticky so a subscriber that registers after the tap still receives the
                // event; the tracking label reads nameText at tap time.
                binding.applyRebateIcon.setOnClickListener {
                    EventBus.getDefault().postSticky(
                        RebateEvent()
                    )
                    EventTracker.trackEventWithLabel(context, "应用详情_申请返利", binding.nameText.text.toString())
                }
            }

            TYPE_AUTO_REBATE -> {
                appDiscount = true
                binding.applyRebateIcon.visibility = GONE
                binding.autoRebateIcon.visibility = VISIBLE
                binding.autoRebateIcon.setOnClickListener {
                    EventTracker.trackEventWithLabel(context, "应用详情_自动返利", binding.nameText.text.toString())
                    EventBus.getDefault().postSticky(
                        RebateEvent()
                    )
                }
            }

            else -> {
                // Only hides the icons; it neither clears appDiscount nor removes listeners set by
                // an earlier call.
                binding.autoRebateIcon.visibility = GONE
                binding.applyRebateIcon.visibility = GONE
            }
        }
    }

    /**
     * 是否有评价标识评分
     */
    fun setAppComment(targetStatistics: TargetStatisticsEntity?) {
        if (binding == null) {
            return
        }
        // The score shows only with statistics, no discount or rebate flag, and at least 5
        // comments; for example, 4 comments hides it and 5 shows averageScore.
        if(targetStatistics != null && !appDiscount) {
            if (targetStatistics.commentCount < 5) {
                binding!!.markText.visibility = GONE
            }  else {
                binding!!.markText.visibility = VISIBLE
                binding!!.markText.text = targetStatistics.averageScore
            }
        } else {
            binding!!.markText.visibility = GONE
        }
        // Attached whether or not the score is visible; the event is not sticky, so only currently
        // registered subscribers receive it.
        binding!!.markText.clickWithDebounce {
            EventBus.getDefault().post(PostCommentEvent())
        }
    }

    /**
     *  设置关键词标签
     */
    fun setKeywordTags(
        keywords :  List<AppKeywordsEntity>?,//标签
        appTagTop : TagAppTop?,
        category :  CategoryEntity?
    ) {
        // A null list returns before clearing, so earlier chips stay; an empty list clears both
        // rows and adds at most the ranking badge.
        if (binding == null || keywords == null) {
            return
        }
        // Both rows are made visible here, overriding the hiding done in setNameSuffixAndAge,
        // although chips go into only one of them.
        binding!!.keyWorkLayout.visibility = VISIBLE
        binding!!.keyWorkTwoLayout.visibility = VISIBLE
        binding!!.keyWorkLayout.removeAllViews()
        binding!!.keyWorkTwoLayout.removeAllViews()
        // Added before the keywords so the ranking badge comes first in the row; tagName "X" with
        // order 3 reads "X No.3".
        if (ListUtils.isNotEmpty(appTagTop)) {
            val appTagOrderNumView = AppTagOrderNumView(context)
            val params = ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are set in raw pixels, not dp, so their on-screen size varies with density.
            params.leftMargin = 0
            params.bottomMargin = 5
            params.topMargin = 5
            params.rightMargin = 16
            appTagOrderNumView.layoutParams = params
            appTagOrderNumView.setCategoryName(category?.name)
            appTagOrderNumView.setTagName("${appTagTop?.tagName} No.${appTagTop?.order}")

            if (nameSuffix.isNullOrEmpty()) {
                binding!!.keyWorkLayout.addView(appTagOrderNumView)
            } else {
                binding!!.keyWorkTwoLayout.addView(appTagOrderNumView)
            }
        }
        keywords.forEachIndexed { index, item ->
            val textView = TextView(context)
            val params = ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = 0
            params.bottomMargin = 5
            params.topMargin = 5
            params.rightMargin = 16
            setPadding(0, 5, 8, 5)
            textView.layoutParams = params
            // With a single line and end ellipsis, keywords wider than 7 ems are truncated with
            // "…".
            textView.maxEms = 7
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setTextColor(context.resources.getColor(R.color.color_FF3B30))

            // 左、上、右、下
            textView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dp6),
                resources.getDimensionPixelOffset(R.dimen.dp2),
                resources.getDimensionPixelOffset(R.dimen.dp6),
                resources.getDimensionPixelOffset(R.dimen.dp2)
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)

            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp2).toFloat()
            backgroundDrawable.setColor(Color.parseColor("#14ff4d4d"))

            backgroundDrawable.setStroke(
                context.resources.getDimensionPixelOffset(R.dimen.dp_0_5),
                Color.parseColor("#33ff3b30")
            )
            textView.background = backgroundDrawable
            textView.text = item.word
            // Ids run from 1 in list order, so the third keyword gets id 3; the ranking badge gets
            // no id.
            textView.id = (index + 1)

            // Reads nameSuffix at add time, so setNameSuffixAndAge must be called before this
            // method to route chips to the right row.
            if (nameSuffix.isNullOrEmpty()) {
                binding!!.keyWorkLayout.addView(textView)
            } else {
                binding!!.keyWorkTwoLayout.addView(textView)
            }
        }

    }
}
