/*
 * Fills one reusable app-list row from an AppInfoEntity. The XML constructors first read optional
 * end margins from attributes, then inflate the row and size two spacer views from them. Each bind
 * call sets the name, icon, heat and score, then picks one of two body modes. Keyword mode shows a
 * flow or fixed list of keywords, a TOP rank row and a tag/size line. Introduction mode shows
 * size, first tag and a summary or feature text. The flags showComment, mShowPlaySum,
 * priorityDisplay and ranking are read during bind, so they must be set before it runs, and each
 * mode hides the other mode's views because the row is reused.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.utils.setTemperatureStyle
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.view.ratingbar.RatingBar2
import com.torvenix.bamenshenqi.basecommons.weight.FlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import app.common.ImageLoaderUtils
import app.download.task.ListUtils
import appcenter.vip.text.ImageEncoder
import java.text.DecimalFormat
import kotlin.math.min

class BmAppInfoItemView : FrameLayout {

    /**
     * Every view reference is nullable and assigned in initViews; all later access goes through
     * ?., so an id absent from the inflated layout makes that update a no-op rather than a crash.
     */
    private var ivAppIcon: BmRoundCardImageView? = null
    private var viewSeat: View? = null
    private var tvAppName: TextView? = null
    private var tvAppLabel: TextView? = null
    private var viewNameRightPlaceholder: View? = null
    private var tvDegreeHeat: TextView? = null
    private var llAppKeywords: LinearLayout? = null
    private var llItemAppTagTop: LinearLayout? = null
    private var tvItemAppTagTopCategory: TextView? = null
    private var tvItemAppTagTopName: TextView? = null
    private var flowKeyword: FlowLayout? = null
    private var llAppInfoLayout: LinearLayout? = null
    private var llAppIntroduce: LinearLayout? = null
    private var constraintLayout: View? = null

    //关键字和信息布局指代
    private var tvTagsShow: TextView? = null
    //五星评分
    private var rBRatingsBar: RatingBar2? = null
    //评分
    private var tvGameScore: TextView? = null
    //评论
    private var tvFewComments: TextView? = null
    //下载次数
    private var tvAppDownloadNum: TextView? = null
    //应用大小
    private var tvAppSize: TextView? = null
    //应用分类
    private var tvAppType: TextView? = null
    //应用简介
    private var tvAppContent: TextView? = null
    //内容右侧占位
    private var viewContentRightPlaceholder: View? = null
    private var llAppFlagContainer: LinearLayout? = null
    //用户图标
    private var civUserIcon: CircleImageView? = null

    //是否显示评论标签
    var showComment = false
    //右侧标签布局距离宽度(默认是0)
    private var nameMarginEnd = 0f
    /**
     * Pixel width given to the spacer to the right of the content text; 0 hides the spacer
     * entirely.
     */
    private var contentMarginEnd = 0f
    //应用图标宽高
    private var appIconWidth = 0f
    private var appIconHeight = 0f
    //是否显示在玩人数
    private var mShowPlaySum = false
    /**
     * When true, bind always uses introduction mode, even if the entity carries keywords.
     */
    var priorityDisplay = false

    //需要高亮显示的分类标签ID
    private val TAG_TOP_ID = 144

    //为true时关键字用流式布局显示
    var ranking = true

    /**
     * Attributes are read before initViews because initViews sizes the spacers from nameMarginEnd
     * and contentMarginEnd.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initAttrs(context, attributeSet)
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initAttrs(context, attributeSet)
        initViews()
    }

    /**
     * Without an AttributeSet both margins stay 0f, so both spacers end up GONE.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * getDimension converts each attribute to pixels and falls back to 0f when it is absent; the
     * TypedArray is recycled once all four values are read.
     */
    private fun initAttrs(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.BmAppInfoItemView
        )
        nameMarginEnd = typedArray.getDimension(R.styleable.BmAppInfoItemView_name_margin_end, 0f)
        contentMarginEnd =
            typedArray.getDimension(R.styleable.BmAppInfoItemView_content_margin_end, 0f)
        appIconWidth = typedArray.getDimension(R.styleable.BmAppInfoItemView_app_icon_w, 0f)
        appIconHeight = typedArray.getDimension(R.styleable.BmAppInfoItemView_app_icon_h, 0f)
        typedArray.recycle()
    }

    private fun initViews() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // view and this hold the same children.
        val view = inflate(context, R.layout.common_item_app_info, this)
        ivAppIcon = view.findViewById(R.id.iv_app_icon)
        viewSeat = view.findViewById(R.id.view_seat)
        tvAppName = view.findViewById(R.id.tv_app_name)
        tvAppLabel = view.findViewById(R.id.tv_app_label)
        viewNameRightPlaceholder = view.findViewById(R.id.view_name_right_placeholder)
        tvTagsShow = view.findViewById(R.id.tv_tags_show)
        llAppKeywords = view.findViewById(R.id.ll_app_keywords)
        llItemAppTagTop = view.findViewById(R.id.ll_item_app_tag_top)
        tvItemAppTagTopCategory = view.findViewById(R.id.tv_item_app_tag_top_category)
        tvItemAppTagTopName = view.findViewById(R.id.tv_item_app_tag_top_name)
        flowKeyword = view.findViewById(R.id.flow_keyword)
        rBRatingsBar = view.findViewById(R.id.rb_ratingbar_star)
        tvGameScore = view.findViewById(R.id.tv_game_score)
        tvFewComments = view.findViewById(R.id.tv_few_comments)
        tvAppDownloadNum = view.findViewById(R.id.tv_app_download_num)
        tvAppSize = view.findViewById(R.id.tv_app_size)
        llAppFlagContainer = view.findViewById(R.id.ll_app_flag_container)
        llAppInfoLayout = view.findViewById(R.id.ll_appinfo_layout)
        llAppIntroduce = view.findViewById(R.id.ll_app_introduce)
        tvAppType = view.findViewById(R.id.tv_game_type)
        civUserIcon = view.findViewById(R.id.civ_user_icon)
        tvAppContent = view.findViewById(R.id.tv_app_content)
        viewContentRightPlaceholder = view.findViewById(R.id.view_content_right_placeholder)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        tvDegreeHeat = view.findViewById(R.id.tv_degree_heat)

        // A non-zero margin becomes the spacer's width, truncated to whole pixels (12.7f gives
        // 12). Reassigning layoutParams makes the change take effect.
        if (nameMarginEnd == 0f) {
            viewNameRightPlaceholder?.visibility = GONE
        } else {
            viewNameRightPlaceholder?.visibility = VISIBLE
            val layoutParams = viewNameRightPlaceholder?.layoutParams
            layoutParams?.width = nameMarginEnd.toInt()
            viewNameRightPlaceholder?.layoutParams = layoutParams
        }

        if (contentMarginEnd == 0f) {
            viewContentRightPlaceholder?.visibility = GONE
        } else {
            viewContentRightPlaceholder?.visibility = VISIBLE
            val layoutParams = viewContentRightPlaceholder?.layoutParams
            layoutParams?.width = contentMarginEnd.toInt()
            viewContentRightPlaceholder?.layoutParams = layoutParams
        }

    }

    /**
     * showComment is set to true and never reset, and mShowPlaySum persists too, so later
     * bind(entity) calls on the same view keep both settings.
     */
    fun bind(entity: AppInfoEntity?, showPlaySum: Boolean) {
        this.mShowPlaySum = showPlaySum
        showComment = true
        bind(entity)
    }

    /**
     * 显示信息
     */
    fun bind(entity: AppInfoEntity?, index: Int) {
        // index is not used; this overload only forwards to bind(entity).
        bind(entity)
    }

    /**
     * 显示信息
     */
    fun bind(entity: AppInfoEntity?) {
        // A null entity returns at once and leaves every view showing the previously bound data.
        if (entity == null) return
        ivAppIcon?.setTagImage(entity.appCornerMarks)
        //应用名称显示
        tvAppName?.text = entity.app?.masterName
        //应用名标签显示
        tvAppLabel?.text = entity.app?.nameSuffix
        tvAppLabel?.visibility = if (TextUtils.isEmpty(entity.app?.nameSuffix)) GONE else VISIBLE
        //热度值显示
        ivAppIcon?.setIconImage(entity.app?.icon)
        // Heat is hidden when appCount is missing or heatNumber is zero or below; otherwise 85 is
        // shown as "85℃" and styled by setTemperatureStyle.
        entity.appCount?.let {
            val heatValue = it.heatNumber
            if (heatValue <= 0) {
                tvDegreeHeat?.visibility = GONE
            } else {
                tvDegreeHeat?.text = "${heatValue}℃"
                tvDegreeHeat?.visibility = VISIBLE
                tvDegreeHeat?.setTemperatureStyle(heatValue)
            }
        } ?: run { tvDegreeHeat?.visibility = GONE }
        //应用评分显示
        if (entity.totalScore > 0) {
            rBRatingsBar?.visibility = VISIBLE
            tvGameScore?.text = "${entity.totalScore}"
            tvGameScore?.visibility = VISIBLE
            tvFewComments?.visibility = GONE
            rBRatingsBar?.setStar((entity.totalScore / 2).toFloat())
        } else {
            tvGameScore?.visibility = GONE
            // When showComment is false, tvFewComments keeps whatever visibility it already had.
            if (showComment) tvFewComments?.visibility = VISIBLE
            rBRatingsBar?.visibility = GONE
            rBRatingsBar?.setStar(0f)
        }
        //应用标签显示
        if (priorityDisplay) {  //显示应用介绍
            // A non-null keyword list selects keyword mode even when it is empty; only a null list
            // falls back to introduction mode.
            setPriority(entity)
        } else {
            entity.appKeywords?.let {
                setKeywords(it, entity)
            } ?: setPriority(entity)
        }
        //显示应用人员参与游戏
        if (mShowPlaySum) setPlaySum(entity)
        else setDownTimes(entity)
    }

    //关键字
    private fun setKeywords(
        keywords: List<AppKeywordsEntity>,
        entity: AppInfoEntity
    ) {
        // Keyword mode hides both introduction containers first, so a row reused from introduction
        // mode does not show both bodies.
        llAppInfoLayout?.visibility = View.GONE
        llAppIntroduce?.visibility = View.GONE
        // ranking true rebuilds the FlowLayout with new TextViews, while false reuses the fixed
        // TextView children of llAppKeywords. Neither branch hides the other container.
        if (ranking) {
            flowKeyword?.let { setKeywordFlow(keywords, it, entity) }
            flowKeyword?.visibility = View.VISIBLE
        } else {
            llAppKeywords?.visibility = View.VISIBLE
            llAppKeywords?.let { setKeywordLayout(keywords, it, entity) }
        }

        val stringBuffer = StringBuffer()
        // At most the first two tag names are joined with " · ", then the size string follows
        // after two spaces. Tags [A, B, C] with size "50MB" give "A · B  50MB".
        for (i in 0 until min(entity.tags?.size ?: 0, 2)) {
            val tagName = entity.tags?.get(i)?.name
            if (i == 0) {
                stringBuffer.append(tagName)
            } else {
                stringBuffer.append(" · $tagName")
            }
        }
        entity.androidPackage?.sizeStr?.let {
            stringBuffer.append("  $it")
        }

        tvTagsShow?.visibility = VISIBLE
        tvTagsShow?.text = stringBuffer.toString()

    }

    /**
     * An empty keyword list hides both the keyword row and the TOP row.
     */
    private fun setKeywordLayout(
        keywords: List<AppKeywordsEntity>,
        llAppKeywords: LinearLayout,
        appInfo: AppInfoEntity?
    ) {
        if (keywords.isNotEmpty()) {
            llAppKeywords.visibility = View.VISIBLE
            fillKeywordViews(keywords, llAppKeywords, appInfo?.tagAppTop)
            //设置TOP标签
            setTagTop(appInfo)
        } else {
            llAppKeywords.visibility = View.GONE
            llItemAppTagTop?.visibility = View.GONE
        }
    }

    /**
     * Walks the existing children, each cast to TextView. Child j shows keyword j; children beyond
     * the list and keywords with an empty word are hidden. With a TOP tag, only children 0 and 1
     * can stay visible.
     */
    private fun fillKeywordViews(
        keywords: List<AppKeywordsEntity>?,
        llAppKeywords: LinearLayout,
        tagAppTop: TagAppTop?
    ) {
        keywords ?: return
        val childCount = llAppKeywords.childCount
        var j = 0
        while (j < childCount) {
            val keywordView = llAppKeywords.getChildAt(j) as TextView
            if (j < keywords.size) {
                keywordView.visibility = View.VISIBLE
                val keyword = keywords[j].word
                if (!TextUtils.isEmpty(keyword)) {
                    keywordView.text = keyword
                } else {
                    keywordView.visibility = View.GONE
                }
            } else {
                keywordView.visibility = View.GONE
            }
            // Runs after the keyword assignment, so it overrides it. With four children, three
            // keywords and a TOP tag, children 0 and 1 show and 2 and 3 are hidden.
            if (ListUtils.isNotEmpty(tagAppTop)) {
                if (j > 1) {
                    keywordView.visibility = View.GONE
                }
            }
            j++
        }
    }

    private fun setKeywordFlow(
        keywords: List<AppKeywordsEntity>?,
        flowKeyword: FlowLayout,
        appInfo: AppInfoEntity?
    ) {
        // A null or empty list clears the flow layout and hides the TOP row, so nothing from a
        // previous bind remains.
        if (keywords.isNullOrEmpty()) {
            llItemAppTagTop?.visibility = View.GONE
            flowKeyword.removeAllViews()
            return
        }
        //设置TOP标签
        setTagTop(appInfo)

        // With a TOP tag the flow shows at most two keywords, so five keywords give two chips.
        var keywordCount = keywords.size
        flowKeyword.removeAllViews()
        if (ListUtils.isNotEmpty(appInfo?.tagAppTop)) {
            if (keywordCount > 2) {
                keywordCount = 2
            }
        }
        for (j in 0 until keywordCount) {
            val keyword = keywords[j]
            // Children are created fresh on every bind after removeAllViews, and each is filled by
            // ImageEncoder.bindKeywordView.
            val child = TextView(context)
            ImageEncoder.bindKeywordView(keyword, child)
            flowKeyword.addView(child)
        }
        flowKeyword.visibility = View.VISIBLE
    }

    /**
     * TOP标签填充
     */
    private fun setTagTop(appInfo: AppInfoEntity?) {
        // The category label is shown only when its name is non-empty. The rank text joins tagName
        // and order, so a tagName "X" with order 3 reads "X No.3".
        if (ListUtils.isNotEmpty(appInfo?.tagAppTop)) {
            llItemAppTagTop?.visibility = View.VISIBLE
            val categoryName = appInfo?.category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                tvItemAppTagTopCategory?.visibility = View.VISIBLE
                tvItemAppTagTopCategory?.text = categoryName
            } else {
                tvItemAppTagTopCategory?.visibility = View.GONE
            }

            val tagName = appInfo?.tagAppTop?.tagName
            val order = appInfo?.tagAppTop?.order
            tvItemAppTagTopName?.text = "$tagName No.$order"
        } else {
            llItemAppTagTop?.visibility = View.GONE
        }
    }


    //显示下载次数显示
    private fun setDownTimes(item: AppInfoEntity) {
        // Counts of 10000 or more are shown in units of 10000 with one decimal, so 125000 gives
        // "12.5万下载" and 9999 gives "9999次下载".
        item.appCount?.let {
            val downNum = it.downloadNum
            tvAppDownloadNum?.visibility = View.VISIBLE
            if (downNum >= 10000) {
                val df = DecimalFormat("0.0")
                tvAppDownloadNum?.text = "${df.format(downNum * 1.0 / 10000)}万下载"
            } else {
                tvAppDownloadNum?.text = "${downNum}次下载"
            }
            // The text is set first, then hidden again when the count is zero or below.
            if (item.appCount == null || downNum <= 0) {  //隐藏
                tvAppDownloadNum?.visibility = View.GONE
            }
        } ?: run { tvAppDownloadNum?.visibility = View.GONE }
    }

    //显示在玩人数
    private fun setPlaySum(item: AppInfoEntity) {
        // Uses the same TextView and the same 10000 threshold as setDownTimes but reads h5PlayNum.
        // For example, 23000 gives "2.3万人在玩".
        item.appCount?.let {
            val downNum = it.h5PlayNum
            tvAppDownloadNum?.visibility = View.VISIBLE
            if (downNum >= 10000) {
                val df = DecimalFormat("0.0")
                tvAppDownloadNum?.text = "${df.format(downNum * 1.0 / 10000)}万人在玩"
            } else {
                tvAppDownloadNum?.text = "${downNum}人在玩"
            }
            if (item.appCount == null || downNum <= 0) {  //隐藏
                tvAppDownloadNum?.visibility = View.GONE
            }
        } ?: run { tvAppDownloadNum?.visibility = View.GONE }
    }

    //显示应用介绍数据
    private fun setPriority(item: AppInfoEntity) {
        // Introduction mode shows its containers and hides every keyword-mode view, including the
        // tag/size line.
        llAppInfoLayout?.visibility = VISIBLE
        llAppIntroduce?.visibility = VISIBLE
        llAppKeywords?.visibility = GONE
        llItemAppTagTop?.visibility = GONE
        flowKeyword?.visibility = GONE
        tvTagsShow?.visibility = GONE
        //应用大小显示
        item.androidPackage?.let {
            tvAppSize?.visibility = VISIBLE
            // A size of "0B" leaves the view visible but with empty text; a missing package hides
            // the view.
            tvAppSize?.text = if (!TextUtils.equals("0B", it.sizeStr)) item.androidPackage?.sizeStr else ""
        } ?: run { tvAppSize?.visibility = GONE }

        //应用分类显示
        item.tags?.takeIf { it.isNotEmpty() }?.let {
            tvAppType?.visibility = VISIBLE
            tvAppType?.text = item.tags?.get(0)?.name

            val isTagTop = item.tags?.get(0)?.id == TAG_TOP_ID
            if (isTagTop) {
                tvAppType?.setTextColor(context.resources.getColor(R.color.main_color))
                tvAppType?.setBackgroundResource(R.drawable.bm_shape_bg_color_e5f3ff_r50)
            } else {
                tvAppType?.setTextColor(context.resources.getColor(R.color.color_999999))
                tvAppType?.setBackgroundResource(R.drawable.apptypebg)
            }
        } ?: run { tvAppType?.visibility = GONE }


        // With a user present, the avatar is loaded and features is shown as plain text. A null
        // features value falls back to Html.fromHtml(""), which is empty, and a missing appDetail
        // clears the text.
        if (item.userDetail != null) {
            civUserIcon?.visibility = VISIBLE
            ImageLoaderUtils.loadImage(context, item.userDetail?.avatar, civUserIcon)
            tvAppContent?.text =
                (item.appDetail?.features ?: Html.fromHtml(item.appDetail?.features ?: ""))
            item.appDetail ?: run {
                tvAppContent?.text = ""
            }
        } else {
            civUserIcon?.visibility = GONE
            // Without a user, the avatar is hidden and the app summary is parsed as HTML; a
            // missing app clears the text.
            tvAppContent?.text = Html.fromHtml(item.app?.summary ?: "")
            item.app ?: run { tvAppContent?.text = "" }
        }

    }
}
