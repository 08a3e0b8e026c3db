/*
 * Shows the details of one RebateDetailsEntity in a dialog. When the entity has more grade entries
 * than AppConfig.SIZE_THRESHOLD, they are listed in a RecyclerView with a custom divider;
 * otherwise its HTML rebate text is shown. onCreate then fills in the subtitle, gain-way text,
 * rule text and weekend and festival markers, and styles the apply button from gainWay and state.
 * After that setup runs once, the close button dismisses the dialog and the apply button may call
 * applyRebate.
 */
package com.torvenix.bamenshenqi.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.DialogRechargeRebateBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RechargeRebateAdapter
import com.torvenix.bamenshenqi.basecommons.bean.RebateDetailsEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.common.DisplayUtils
import kotlin.math.roundToInt

/**
 * applyRebate is invoked only while rebateDetails.state is 1, and the dialog does not dismiss
 * itself after calling it.
 */
class RechargeRebateDialog(
    context: Context,
    private val subtitle: String?,
    private val rebateDetails: RebateDetailsEntity,
    private val applyRebate: () -> Unit
) : Dialog(context) {
    /**
     * Null until onCreate inflates the layout, so every access goes through safe calls.
     */
    var binding: DialogRechargeRebateBinding? = null
    /**
     * Created only in grade mode; stays null when the plain rebate text is shown.
     */
    var adapter: RechargeRebateAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不需要标题
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogRechargeRebateBinding.inflate(LayoutInflater.from(context), null, false)
        binding?.root?.let { setContentView(it) }
        window?.setWindowAnimations(R.style.IOSAnimStyle)

        // Grade mode needs a non-null list with more than AppConfig.SIZE_THRESHOLD items. The
        // elvis fallback makes a null size equal the threshold, so that case falls to the text
        // branch.
        if (rebateDetails.rechargeRebateGrade != null && (rebateDetails.rechargeRebateGrade?.size ?: AppConfig.SIZE_THRESHOLD) > AppConfig.SIZE_THRESHOLD) {
            binding?.linearGrade?.visibility = View.VISIBLE
            binding?.frameRebateText?.visibility = View.GONE
            adapter = RechargeRebateAdapter(rebateDetails.rechargeRebateGrade)
            binding?.recyclerGrade?.run {
                layoutManager = LinearLayoutManager(this@RechargeRebateDialog.context)
                val divider = object :
                    DividerItemDecoration(this@RechargeRebateDialog.context, DividerItemDecoration.VERTICAL) {
                    // Reused for every child's decorated bounds, in both getItemOffsets and
                    // onDraw.
                    val bounds = Rect()
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        if (null == drawable) {
                            outRect.set(0, 0, 0, 0)
                            return
                        }
                        // Only the child matching the view passed in decides its offset.
                        outRect.set(0, 0, 0, 0)
                        // If view is not currently one of the parent's attached children, no child
                        // matches and the offset stays zero.
                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val child = parent.getChildAt(i)
                            if (child !== view) continue
                            parent.getDecoratedBoundsWithMargins(child, bounds)
                            // This is the item's bottom edge including any animation translation,
                            // and the divider takes the drawable's intrinsic height just above it.
                            val height = bounds.bottom + child.translationY.roundToInt()
                            val top = height - (drawable?.intrinsicHeight ?: 0)
                            // Space is reserved only when the divider starts below the list top
                            // and above the last 7dp. For example, drawable height 2, bottom 100
                            // and parent height 500 at density 3 (7dp = 21px) give top 98. Since 0
                            // < 98 < 479, 2px are added below the item.
                            if (top < parent.height - DisplayUtils.dp2pxApp(7f)
                                && top > 0
                            ) {
                                outRect.set(0, 0, 0, drawable?.intrinsicHeight ?: 0)
                            } else {
                                outRect.set(0, 0, 0, 0)
                            }
                        }
                    }

                    override fun onDraw(
                        canvas: Canvas,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // The save and restore pair keeps the clip below from affecting later
                        // drawing on this canvas.
                        canvas.save()
                        // With clipToPadding set, the divider spans only the padded content area
                        // and drawing is clipped to it; otherwise it spans the full width.
                        val left: Int = if (parent.clipToPadding) {
                            parent.paddingLeft
                        } else {
                            0
                        }
                        val right: Int = if (parent.clipToPadding) {
                            parent.width - parent.paddingRight
                        } else {
                            parent.width
                        }
                        if (parent.clipToPadding) {
                            canvas.clipRect(
                                left,
                                parent.paddingTop,
                                right,
                                parent.height - parent.paddingBottom
                            )
                        }
                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val view = parent.getChildAt(i)
                            parent.getDecoratedBoundsWithMargins(view, bounds)
                            val height = bounds.bottom + view.translationY.roundToInt()
                            // Uses the same position test as getItemOffsets, so items near the
                            // list's top or its last 7dp get no divider drawn.
                            val top = height - (drawable?.intrinsicHeight ?: 0)
                            if (top < parent.height - DisplayUtils.dp2pxApp(7f)
                                && top > 0
                            ) {
                                //只需要最后bottom的值
                                drawable?.setBounds(left, top, right, height)
                                drawable?.draw(canvas)
                            }
                        }
                        canvas.restore()
                    }
                }
                // If the drawable cannot be loaded, no decoration is added and the rows have no
                // divider.
                ContextCompat.getDrawable(this@RechargeRebateDialog.context, R.drawable.item_divider_bargain)
                    ?.let {
                        divider.setDrawable(it)
                        this.addItemDecoration(
                            divider
                        )
                    }
                setHasFixedSize(true)
                adapter = this@RechargeRebateDialog.adapter
            }
        } else {
            binding?.linearGrade?.visibility = View.GONE
            binding?.frameRebateText?.visibility = View.VISIBLE
            binding?.tvRebateText?.text = ConvertUtils.htmlToSpanned(rebateDetails.rechargeRebateText)
        }
        // Shown only when non-empty; otherwise the subtitle keeps the visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(subtitle)) {
            binding?.tvSubtitle?.text = subtitle
            binding?.tvSubtitle?.visibility = View.VISIBLE
        }
        binding?.tvGainWay?.text = rebateDetails.gainWayStr
        // gainWay 1 shows the apply button. State 1 then gives it the can-apply background and
        // shows viewApply, while any other state gives the no-can-apply background and hides
        // viewApply. Other gainWay values hide both.
        if (rebateDetails.gainWay == 1) {
            binding?.tvApply?.visibility = View.VISIBLE
            if (rebateDetails.state == 1) {
                binding?.tvApply?.background =
                    ContextCompat.getDrawable(context, R.drawable.can_apply_bg)
                binding?.viewApply?.visibility = View.VISIBLE
            } else {
                binding?.tvApply?.background =
                    ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
                binding?.viewApply?.visibility = View.GONE
            }
        } else {
            binding?.tvApply?.visibility = View.GONE
            binding?.viewApply?.visibility = View.GONE
        }
        binding?.tvRechargeRule?.text = rebateDetails.rechargeRuleText
        // Weekend and festival markers each appear only when their flag equals
        // AppConfig.FLAG_ENABLED.
        if (rebateDetails.containWeekendRebateFlag == AppConfig.FLAG_ENABLED) {
            binding?.viewWeekend?.visibility = View.VISIBLE
            binding?.tvWeekend?.visibility = View.VISIBLE
        } else {
            binding?.viewWeekend?.visibility = View.GONE
            binding?.tvWeekend?.visibility = View.GONE
        }
        if (rebateDetails.containFestivalRebateFlag == AppConfig.FLAG_ENABLED) {
            binding?.viewFestival?.visibility = View.VISIBLE
            binding?.tvFestival?.visibility = View.VISIBLE
        } else {
            binding?.viewFestival?.visibility = View.GONE
            binding?.tvFestival?.visibility = View.GONE
        }

        binding?.ivClose?.clickNoRepeat {
            dismiss()
        }

        binding?.tvApply?.clickNoRepeat {
            // State is checked again at click time, so a tap on the button in its no-can-apply
            // look does nothing.
            if (rebateDetails.state == 1) {
                applyRebate()
            }

        }


    }

    companion object {
        const val STATE_CAN_APPLY = 1
    }
}
