/*
 * Shows a two-tab dialog: one tab holds a title and an HTML introduction, the other holds VIP
 * price details as either a parsed list or plain HTML text. Callers build it through create() and
 * then chain setTitle, setIntroduction and setVipIntroduction, each of which returns the dialog.
 * The init block inflates the layout, finds the views in initView and wires the close button and
 * tab headers in setListener, so the setters find their views ready. initRecycler records in
 * hasVipList whether parsing gave rows, and the VIP tab's click handler reads that flag to pick
 * which VIP view to show.
 */
package com.torvenix.bamenshenqi.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.VipIntroductionTextVo
import com.torvenix.bamenshenqi.appcenter.ui.adapter.VipIntroductionAdapter

import appcenter.vip.text.VipIntroductionParser
import app.download.util.ConvertUtils
import app.common.DisplayUtils

import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from create(); canceledOnTouchOutside is used
 * once, in init.
 */
class AbnormalWelfareDialog private constructor(
    context: Context,
    canceledOnTouchOutside: Boolean
) : Dialog(context) {

    private var titleView: TextView? = null
    private var introductionView: TextView? = null
    private var abnormalWelfareView: TextView? = null
    private var vipPriceView: TextView? = null
    private var vipPriceIntroView: TextView? = null
    private var vipFormLayout: RelativeLayout? = null
    private var closeButton: ImageView? = null
    private var abnormalWelfareIndicator: View? = null
    private var vipPriceIndicator: View? = null
    private var abnormalWelfareTab: RelativeLayout? = null
    private var vipPriceTab: RelativeLayout? = null
    private var vipRecyclerView: RecyclerView? = null
    private var vipAdapter: VipIntroductionAdapter? = null

    /**
     * Written only by initRecycler and read on each VIP tab click; it stays false when
     * setVipIntroduction is never called or gets null.
     */
    private var hasVipList: Boolean = false

    init {
        // ColorDrawable(0) is fully transparent, so the window draws no background of its own
        // behind the layout.
        this.window?.setBackgroundDrawable(ColorDrawable(0))
        // Android throws if a window feature is requested after content is set, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = this.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        this.window?.attributes = layoutParams
        val view = View.inflate(context, R.layout.dialog_abnormal_welfare, null)
        setContentView(view)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // initView must follow setContentView, because findViewById searches the content just set.
        // setListener must follow initView, because with null fields its null-checked calls would
        // register no listeners at all.
        initView()
        setListener()
    }

    fun initView() {
        titleView = findViewById<TextView>(R.id.tv_abnormal_welfare_title)
        abnormalWelfareIndicator = findViewById<View>(R.id.view_abnormal_welfare)
        vipPriceIndicator = findViewById<View>(R.id.view_vip_price)
        introductionView = findViewById<TextView>(R.id.tv_introduction)
        abnormalWelfareView = findViewById<TextView>(R.id.tv_abnormal_welfare)
        vipPriceIntroView = findViewById<TextView>(R.id.tv_vip_price_introduction)
        vipFormLayout = findViewById<RelativeLayout>(R.id.rl_vip_form)
        vipPriceView = findViewById<TextView>(R.id.tv_vip_price)
        closeButton = findViewById<ImageView>(R.id.iv_close)
        abnormalWelfareTab = findViewById<RelativeLayout>(R.id.rl_abnormal_welfare)
        vipPriceTab = findViewById<RelativeLayout>(R.id.rl_vip_price)
        vipRecyclerView = findViewById(R.id.rv_vip)
    }

    private fun setListener() {
        closeButton?.setOnClickListener {
            dismiss()
        }

        // Restores the first tab: title and introduction are made visible even if setTitle or
        // setIntroduction hid them for empty text, and both VIP views are hidden.
        abnormalWelfareTab?.setOnClickListener {
            abnormalWelfareIndicator?.visibility = View.VISIBLE
            vipPriceIndicator?.visibility = View.GONE
            abnormalWelfareTab?.setBackgroundResource(R.drawable.abnormal_welfare_select)
            vipPriceTab?.setBackgroundResource(R.drawable.vip_price_unchecked)
            abnormalWelfareView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            vipPriceView?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))

            titleView?.visibility = View.VISIBLE
            introductionView?.visibility = View.VISIBLE
            vipPriceIntroView?.visibility = View.GONE
            vipFormLayout?.visibility = View.GONE
        }

        vipPriceTab?.setOnClickListener {
            abnormalWelfareIndicator?.visibility = View.GONE
            vipPriceIndicator?.visibility = View.VISIBLE
            abnormalWelfareTab?.setBackgroundResource(R.drawable.abnormal_welfare_unchecked)
            vipPriceTab?.setBackgroundResource(R.drawable.abnormal_welfare_select)

            abnormalWelfareView?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            vipPriceView?.setTextColor(ContextCompat.getColor(context, R.color.black))

            titleView?.visibility = View.GONE
            introductionView?.visibility = View.GONE
            // Only one VIP view is turned on here, chosen by hasVipList; nothing in this handler
            // hides the other one.
            if (hasVipList) {
                vipFormLayout?.visibility = View.VISIBLE
            } else {
                vipPriceIntroView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so
     * the text lands in titleView; null and "" both hide it.
     */
    fun setTitle(title: String?): AbnormalWelfareDialog {
        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
            titleView?.visibility = View.VISIBLE
        } else {
            titleView?.visibility = View.GONE
        }
        return this
    }

    /**
     * null and "" hide the view; any other text goes through ConvertUtils.htmlToSpanned before it
     * is shown.
     */
    fun setIntroduction(introduction: String?): AbnormalWelfareDialog {
        if (!TextUtils.isEmpty(introduction)) {
            introductionView?.text = ConvertUtils.htmlToSpanned(introduction)
            introductionView?.visibility = View.VISIBLE
        } else {
            introductionView?.visibility = View.GONE
        }
        return this
    }

    /**
     * Only null hides the VIP tab; an empty string still goes through initRecycler.
     */
    fun setVipIntroduction(vipIntroduction: String?): AbnormalWelfareDialog {
        if (vipIntroduction != null) {
            initRecycler(vipIntroduction)
        } else {
            vipPriceTab?.visibility = View.GONE
        }
        return this
    }

    private fun initRecycler(vipIntroduction: String) {
        val vipIntroductionTextVos: List<VipIntroductionTextVo>

        // A single tab anywhere picks "\t" as the separator passed to parseText. "a\tb c<br/>d"
        // therefore uses "\t", while "a b<br/>c" uses " "; "<br/>" is passed either way.
        if (vipIntroduction.contains("\t")) {
            vipIntroductionTextVos = VipIntroductionParser.parseText(vipIntroduction, "<br/>", "\t")
        } else {
            vipIntroductionTextVos = VipIntroductionParser.parseText(vipIntroduction, "<br/>", " ")
        }

        // A non-empty parse result switches the VIP tab to the list. An empty result falls back to
        // showing the raw text as HTML. Either shows only once the VIP tab is chosen.
        if (vipIntroductionTextVos.size > 0) {
            hasVipList = true
            vipAdapter = VipIntroductionAdapter(vipIntroductionTextVos)
            vipRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)
                // Divider that is only drawn where the line stays clear of the list's bottom edge
                val divider = object : DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ) {
                    val tempRect = Rect()
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // drawable is not null once this decoration is attached, because it is
                        // only added after setDrawable receives a loaded drawable below.
                        if (drawable == null) {
                            outRect.set(0, 0, 0, 0)
                        } else {
                            parent.getDecoratedBoundsWithMargins(view, tempRect)
                            val bottom = tempRect.bottom + view.translationY.roundToInt()
                            // The given view's own check decides outRect.
                            val lineTop = bottom - (drawable?.intrinsicHeight ?: 0)
                            // For a 400px list where 7dp is, say, 21px, an item ending at 300 with
                            // a 2px drawable gives lineTop 298, which lies between 0 and 379, so
                            // 2px are reserved; an item ending at 395 gives 393 and gets none.
                            if (lineTop < parent.height - DisplayUtils.dp2pxApp(7f) && lineTop > 0) {
                                // outRect[0, 0, 0] = h is Kotlin's indexed-set form of
                                // outRect.set(0, 0, 0, h), so only the bottom offset takes the
                                // drawable's height.
                                outRect[0, 0, 0] = drawable?.intrinsicHeight ?: 0
                            } else {
                                outRect.set(0, 0, 0, 0)
                            }
                        }
                    }

                    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                        // save and restore keep the clipRect below from limiting anything drawn
                        // after this decoration.
                        canvas.save()
                        var left: Int
                        var right: Int
                        // With clipToPadding the line spans only the area inside the paddings and
                        // is clipped to it; otherwise it spans the full width.
                        if (parent.clipToPadding) {
                            left = parent.paddingLeft
                            right = parent.width - parent.paddingRight
                            canvas.clipRect(
                                left,
                                parent.paddingTop,
                                right,
                                parent.height - parent.paddingBottom
                            )
                        } else {
                            left = 0
                            right = parent.width
                        }
                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val child = parent.getChildAt(i)
                            parent.getDecoratedBoundsWithMargins(child, tempRect)
                            val bottom = tempRect.bottom + child.translationY.roundToInt()
                            val top = bottom - (drawable?.intrinsicHeight ?: 0)
                            // The same band test as getItemOffsets decides each line, which is
                            // drawn in the bottom drawable-height pixels of the child's decorated
                            // bounds.
                            if (top < parent.height - DisplayUtils.dp2pxApp(7f) && top > 0) {
                                drawable?.setBounds(left, top, right, bottom)
                                drawable?.draw(canvas)
                            }
                        }
                        canvas.restore()
                    }
                }
                val breakpointDivider = ContextCompat.getDrawable(
                    context, R.drawable.item_divider_bargain
                )
                // Here it is the drawable, not the RecyclerView; without the drawable, no divider
                // is added at all.
                breakpointDivider?.let {
                    divider.setDrawable(it)
                    vipRecyclerView?.addItemDecoration(divider)
                }
                vipRecyclerView?.setHasFixedSize(true)
                vipRecyclerView?.adapter = vipAdapter
            }
            // The list path hides the plain-text view; the text path below sets the text but
            // leaves visibility to the VIP tab click.
            vipPriceIntroView?.visibility = View.GONE
        } else {
            hasVipList = false
            vipPriceIntroView?.text = ConvertUtils.htmlToSpanned(vipIntroduction)
        }
    }

    companion object {
        @JvmOverloads
        fun create(context: Context, canceledOnTouchOutside: Boolean = true): AbnormalWelfareDialog {
            return AbnormalWelfareDialog(context, canceledOnTouchOutside)
        }
    }
}
