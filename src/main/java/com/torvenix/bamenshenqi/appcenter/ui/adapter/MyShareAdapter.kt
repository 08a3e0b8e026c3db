/*
 * Binds each AppInfoEntity in a user's share list to one my_share_item row, and adds paging
 * through LoadMoreModule. convert first fills the download count, icon, name and size. It then
 * resets the update button and the original-app link. Only when the item carries biuApp does it go
 * on to set the share time and a colored status tag, with a reason line chosen from biuApp.state.
 * The two color arrays are read in parallel, so one index gives a matching text color and
 * background color.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import java.text.DecimalFormat
import app.download.task.ListUtils
import app.common.ImageLoaderUtils

class MyShareAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(
        R.layout.my_share_item,
        data
    ), LoadMoreModule {

    /**
     * Text colors for the status tag and the reason line. Index 0 is used for state 1, 1 for a
     * listed app, 2 for state 3, and 3 for a removed app and for state 4. backgroundColors is read
     * with the same index.
     */
    private val textColors = intArrayOf(
        R.color.color_ecb300,
        R.color.main_color,
        R.color.color_FF3B30,
        R.color.color_909090
    )

    // 字体背景颜色集合
    private val backgroundColors = intArrayOf(
        R.color.color_fefceb,
        R.color.color_e4f2ff,
        R.color.color_ffe6e5,
        R.color.color_f0f0f0
    )

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        val app = item.app
        val biuApp = item.biuApp

        // A null downloadNum inside a non-null appCount also passes this check, since null is not
        // equal to 0, and then shows as "0次下载".
        if (item.appCount != null && item.appCount?.downloadNum != 0) {
            helper.setGone(R.id.myShare_game_download, false)

            var downloadNum = item.appCount?.downloadNum ?: 0
            // Counts of 10000 and above are shown in units of ten thousand with one decimal. For
            // example, 12345 becomes 1.2345 and is formatted as "1.2万下载", while 9999 stays
            // "9999次下载".
            if (downloadNum >= 10000) {
                val df = DecimalFormat("0.0") // 格式化小数，不足的补0
                helper.setText(
                    R.id.myShare_game_download,
                    df.format(downloadNum.times(1.0) / 10000.0) + "万下载"
                )
            } else {
                helper.setText(R.id.myShare_game_download, downloadNum.toString() + "次下载")
            }

        } else {
            helper.setGone(R.id.myShare_game_download, true)
        }

        // A pending upgrade record takes priority over app for the icon and the name, and only its
        // first entry is read. If there is no record and app is null, the icon and name are not
        // set in this call.
        if (!ListUtils.isEmpty(item.biuAppUpgradeRecords)) {
            // 待更新状态，直接使用待更新记录的应用信息
            ImageLoaderUtils.loadRoundedCornerImage(
                context,
                item.biuAppUpgradeRecords?.get(0)?.icon,
                helper.getViewOrNull<ImageView>(R.id.myShare_game_icon), 10, R.color.color_f4f4f4
            )
            helper.setText(R.id.myShare_game_name, item.biuAppUpgradeRecords?.get(0)?.name)
        } else if (app != null) {
            ImageLoaderUtils.loadRoundedCornerImage(
                context,
                app.icon,
                helper.getViewOrNull<ImageView>(R.id.myShare_game_icon), 10, R.color.color_f4f4f4
            )
            helper.setText(R.id.myShare_game_name, app.name)
        }

        // The size text is written only when a package entity is present. Otherwise the view keeps
        // its current text.
        val androidPackage: AppPackageEntity? = item.androidPackage
        if (androidPackage != null) {
            helper.setText(R.id.myShare_game_size, androidPackage.sizeStr)
        }

        (helper.getViewOrNull(R.id.myShare_game_update) as TextView?)?.visibility = View.GONE

        // The original-app link is hidden by default. Only states 3 and 4 with an upgrade record
        // show it.
        helper.setGone(R.id.tv_view_original_app, true)

        // With no biuApp, the share time, status tag and reason are left untouched.
        biuApp ?: return
        helper.setText(R.id.myShare_game_time, biuApp.shareDateStr)

        val tvStatus = helper.getViewOrNull(R.id.myShare_game_status) as TextView?
        val tvReason = helper.getViewOrNull(R.id.myShare_game_reason) as TextView?
        // 状态标签的背景必须是 GradientDrawable，否则抛出异常
        val drawableRoot = tvStatus?.background as GradientDrawable
        // Execution only reaches this point with a non-null tvStatus, because casting a null
        // background to the non-null GradientDrawable type throws. That is why tvStatus is used
        // below without safe calls, while tvReason keeps them.
        when (biuApp.state) {
            // 审核中
            1 -> {
                tvStatus.text = biuApp.stateStr
                tvStatus.setTextColor(ContextCompat.getColor(context, textColors[0]))
                drawableRoot.setColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColors[0]
                    )
                )
                tvReason?.text = context.getString(R.string.wait_official)
                tvReason?.setTextColor(ContextCompat.getColor(context, textColors[0]))
            }

            // 上架
            2 -> {
                // The display for state 2 depends on app.state. A value of 2 shows the listed
                // style with the points text and an update button. A value of 3 shows a fixed
                // removed label with the audit reason. Any other value only clears the tag
                // background and leaves its text as is. If app is null, nothing in the tag
                // changes.
                if (app != null) {
                    if (app.state == 2) {
                        tvStatus.text = biuApp.stateStr
                        tvStatus.setTextColor(ContextCompat.getColor(context, textColors[1]))
                        drawableRoot.setColor(
                            ContextCompat.getColor(
                                context,
                                backgroundColors[1]
                            )
                        )
                        tvReason?.text = biuApp.gainPointsStr
                        tvReason?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                textColors[1]
                            )
                        )
                        (helper.getViewOrNull(R.id.myShare_game_update) as TextView?)?.let {
                            it.text = context.getString(R.string.updata_game)
                            it.visibility = View.VISIBLE
                        }
                    } else if (app.state == 3) {
                        // This label is a fixed string and not biuApp.stateStr, because the share
                        // itself is still in state 2.
                        tvStatus.text = "已下架"
                        tvStatus.setTextColor(ContextCompat.getColor(context, textColors[3]))
                        drawableRoot.setColor(
                            ContextCompat.getColor(
                                context,
                                backgroundColors[3]
                            )
                        )
                        tvReason?.text =
                            context.getString(R.string.string_reason) + biuApp.auditReason
                        tvReason?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                textColors[3]
                            )
                        )
                    } else {
                        drawableRoot.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent
                            )
                        )
                    }
                }
            }

            // 审核拒绝
            3 -> {
                tvStatus.text = biuApp.stateStr
                tvStatus.setTextColor(ContextCompat.getColor(context, textColors[2]))
                drawableRoot.setColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColors[2]
                    )
                )
                tvReason?.text =
                    context.getString(R.string.string_reason) + biuApp.auditReason
                tvReason?.setTextColor(ContextCompat.getColor(context, textColors[2]))

                // A rejected share that has a pending upgrade record shows the update button and
                // the original-app link, so both versions can be reached.
                if (!ListUtils.isEmpty(item.biuAppUpgradeRecords)) {
                    (helper.getViewOrNull(R.id.myShare_game_update) as TextView?)?.let {
                        it.text = context.getString(R.string.updata_game)
                        it.visibility = View.VISIBLE
                    }
                    helper.setGone(R.id.tv_view_original_app, false)
                }
            }

            // State 4 uses the grey style at index 3. With an upgrade record, the button reads
            // re_edit instead of updata_game.
            4 -> {
                tvStatus.text = biuApp.stateStr
                tvStatus.setTextColor(ContextCompat.getColor(context, textColors[3]))
                drawableRoot.setColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColors[3]
                    )
                )
                tvReason?.text =
                    context.getString(R.string.string_reason) + biuApp.auditReason
                tvReason?.setTextColor(ContextCompat.getColor(context, textColors[3]))

                if (!ListUtils.isEmpty(item.biuAppUpgradeRecords)) {
                    (helper.getViewOrNull(R.id.myShare_game_update) as TextView?)?.let {
                        it.text = context.getString(R.string.re_edit)
                        it.visibility = View.VISIBLE
                    }
                    helper.setGone(R.id.tv_view_original_app, false)
                }
            }
        }
    }

}
