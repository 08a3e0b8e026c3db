/*
 * Binds a list of app entries to one of five row layouts, chosen from the tab settings rather than
 * from each item: plain app rows, ranking rows, share rows and two H5 game variants. While
 * binding, convert records each app id's adapter position in positionById. refreshDownloadItem and
 * refreshProgress look that position up to send an AppInfo payload to one row, and the payload
 * branch of onBindViewHolder then redraws only that row's progress button. Rows share helpers:
 * bindCommonItem fills the info view and order badge, bindDownloadButton handles download state
 * and clicks, and jumpToDetail navigates. setTabInfo must run before binding, because every row's
 * layout is decided from its values.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import appcenter.vip.text.ImageEncoder
import app.core.base.center.tag.TagViewRenderer
import app.core.base.feature.time.TimeUtils
import app.event.AppInfoStickyEvent
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.ToastUtils
import app.config.AppConfig
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.permission.StoragePermission
import app.tabs.ViewClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.bamenshenqi.forum.widget.RotateTextView
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.Plug32Utils
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

open class AppCommonAdapter(data: MutableList<AppInfoEntity>?) : BaseMultiItemQuickAdapter<AppInfoEntity, BaseViewHolder>(data), LoadMoreModule {
    /**
     * Compared against the TAB_TYPE_ constants in getDefItemViewType; together with subtitle it
     * picks the layout for every row at once.
     */
    private var tabType: String? = null
    /**
     * Put in front of every tracked event name; if setEventPrefix is never called, Kotlin's string
     * template writes "null" as the prefix.
     */
    private var eventPrefix: String? = null
    private var subtitle: String? = null

    /**
     * Turns on the first, second and third place badges in bindCommonItem; categories 2 and 8
     * never get a badge even when this is true.
     */
    var rankingEnabled: Boolean = false

    /**
     * Scratch output of updateHeatIcon, read right after the call in bindShareItem; it is shared
     * by all rows and overwritten on each bind.
     */
    private var heatDrawable: Drawable? = null
    private var heatColor: Int = 0
    /**
     * Maps app id to adapter position, header count included, so payload refreshes can target one
     * row. Entries are only added as rows are bound and are removed only by clearPositions, so an
     * app is refreshed only after its row has been bound at least once.
     */
    private val positionById = ConcurrentHashMap<Long, Int>()
    val cardHeight: Int = 144
    private var isModPage: Boolean = false

    init {
        initItemTypes()
    }

    constructor(data: MutableList<AppInfoEntity>?, isModPage: Boolean) : this(data) {
        this.isModPage = isModPage
    }

    /**
     * A rank row hides its info block for the first three entries and binds the full row only from
     * the fourth entry on.
     */
    private fun bindRankItem(holder: BaseViewHolder, entity: AppInfoEntity?) {
        if (entity == null) return
        
        // indexOf returns the first element equal to entity, so equal entries share one rank
        // number.
        val index = data.indexOf(entity)
        
        // 前三位隐藏appinfoLayout
        if (index == 0 || index == 1 || index == 2) {
            holder.setGone(R.id.appinfoLayout, true) // 隐藏整个appinfoLayout
        } else {
            // 第4位及以后显示序号
            holder.setGone(R.id.appinfoLayout, false) // 显示整个appinfoLayout
            // The label is one-based: data index 3 shows "4".
            holder.setText(R.id.id_tv_item_rank, "${index + 1}") // 显示序号
            // Passing true marks the info view as ranking. Because rows reach here only from index
            // 3, the order badge in bindCommonItem ends up invisible for them.
            bindCommonItem(holder, entity, index, true)
        }
    }

    private fun initItemTypes() {
        // Each layout is registered under the type id that getDefItemViewType returns; a type with
        // no layout registered here could not be inflated.
        addItemType(ITEM_TYPE_APP, R.layout.adapter_common_list)
        addItemType(ITEM_TYPE_SHARE, R.layout.adapter_appshare_list)
        addItemType(ITEM_TYPE_RANK, R.layout.adapter_rank_list)
        addItemType(ITEM_TYPE_APP_H5, R.layout.adapter_common_list_h5_game)
        addItemType(ITEM_TYPE_RANK_H5, R.layout.adapter_rank_list_h5_game)
    }

    fun clearPositions() {
        positionById.clear()
    }

    /**
     * The position is ignored, so every row in one adapter gets the same type. For example,
     * tabType "tabTop" with a non-empty subtitle gives ITEM_TYPE_RANK_H5 (7), and an unknown or
     * null tabType gives ITEM_TYPE_APP (0).
     */
    override fun getDefItemViewType(position: Int): Int {
        return when {
            TAB_TYPE_TOP == tabType -> {
                if (!TextUtils.isEmpty(subtitle)) {
                    ITEM_TYPE_RANK_H5
                } else {
                    ITEM_TYPE_RANK
                }
            }
            TAB_TYPE_H5_GAME == tabType -> ITEM_TYPE_APP_H5
            TAB_TYPE_SHARE == tabType -> ITEM_TYPE_SHARE
            else -> ITEM_TYPE_APP
        }
    }

    /**
     * Fills a share row from the optional parts of the entity. Each absent part hides or clears
     * its view, so a recycled row keeps no value from the item it showed before.
     */
    private fun bindShareItem(holder: BaseViewHolder, d: AppInfoEntity?) {
        if (d == null) return
        val bmRoundCardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_cardview)

        // 用户信息
        d.userDetail?.apply {
            // An empty nickname falls back to username. A nickname longer than 10 characters is
            // cut to its first 9 plus "...": a 12-character name shows 9 characters and the dots.
            var nickname = d.userDetail?.nickname ?: ""
            if (TextUtils.isEmpty(nickname)) {
                holder.setText(R.id.share_user_name, d.userDetail?.username)
            } else if (nickname.length > 10) {
                holder.setText(R.id.share_user_name, nickname.substring(0, 9) + "...")
            } else {
                holder.setText(R.id.share_user_name, nickname)
            }

            ImageLoaderUtils.loadImage(
                context,
                d.userDetail?.avatar,
                holder.getViewOrNull<ImageView>(R.id.share_user_icon)
            )
        }
        // Shows the time only when appOnline exists; the biuApp branch below hides it again
        // whenever biuApp is null, because that branch runs later.
        if (d.appOnline != null) {
            holder.setGone(R.id.share_time, false)
                .setText(
                    R.id.share_time,
                    TimeUtils.formatTime(
                        TimeUtils.formatTime(
                            d.appOnline?.createTime
                        )
                    )
                )
        }

        // 更新积分显示 - 根据gainPoints字段动态设置
        if (d.biuApp != null) {
            val rtvRewardNumber = holder.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
            // Points of exactly 0 hide the label. setVisible(false) keeps the label's space in the
            // layout, while share_time uses setGone and gives its space up.
            if (d.biuApp?.gainPoints == 0) {
                // 如果积分为0，隐藏整个view
                holder.setVisible(R.id.rtv_reward_number, false)
            } else {
                // 如果积分不为0，显示并设置文本
                holder.setVisible(R.id.rtv_reward_number, true)
                rtvRewardNumber?.text = "${d.biuApp?.gainPoints}积分"
            }
        } else {
            holder.setGone(R.id.share_time, true)
            holder.setVisible(R.id.rtv_reward_number, false)
        }

        // 设置角标
        bmRoundCardImageView!!.setTagImage(d.appCornerMarks)

        // 游戏概述
        if (d.app != null) {
            val constraintLayout = holder.getViewOrNull<View>(R.id.constraint_layout)
            // ViewClickListener passes clicks through onNoDoubleClick. This row opens the detail
            // as a non-H5 entry.
            constraintLayout!!.setOnClickListener(object : ViewClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    jumpToDetail(d, false)
                }
            })
            holder.setText(R.id.share_game_name, d.app?.name)
            bmRoundCardImageView.setIconImage(d.app?.icon)
        } else {
            holder.setText(R.id.share_game_name, "")
        }

        if (d.appCount != null) {
            // A count of 0 hides the label. From 10000 up, the count is shown in units of 10000
            // with one decimal: 25300 gives "2.5万下载", and 9999 gives "9999次下载".
            if (d.appCount?.downloadNum == 0) {
                holder.setGone(R.id.share_game_downloads, true)
            } else {
                holder.setGone(R.id.share_game_downloads, false)
                val downloadNum: Int = d.appCount?.downloadNum ?: 0
                if (downloadNum >= 10000) {
                    val nf = DecimalFormat("0.0")
                    val format: String = nf.format(downloadNum * 1.0 / 10000) + "万下载"
                    holder.setText(R.id.share_game_downloads, format)
                } else {
                    holder.setText(R.id.share_game_downloads, "$downloadNum"+"次下载")
                }
            }
        } else {
            holder.setGone(R.id.share_game_downloads, true)
        }

        if (ListUtils.isNotEmpty(d.appCount)) {
            val tvDegreeHeat = holder.getView<TextView>(R.id.tv_degree_heat)
            // A null or non-positive heat hides the label. updateHeatIcon must run before
            // setCompoundDrawables, since it sets the shared drawable and color read on the next
            // lines.
            if ((d.appCount?.heatNumber ?: 0) > 0) {
                updateHeatIcon(d.appCount?.heatNumber ?: 0)
                tvDegreeHeat.setCompoundDrawables(heatDrawable, null, null, null)
                holder.setTextColor(R.id.tv_degree_heat, heatColor)
                holder.setText(R.id.tv_degree_heat, "${d.appCount?.heatNumber}℃")
                holder.setGone(R.id.tv_degree_heat, false)
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true)
        }

        if (d.androidPackage != null) {
            holder.setGone(R.id.share_game_size, false)
                .setText(R.id.share_game_size, d.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.share_game_size, true)
        }

        if (d.appDetail != null) {
            holder.setText(
                R.id.share_introduction,
                ConvertUtils.htmlToSpanned(d.appDetail?.features)
            )
        } else {
            holder.setText(R.id.share_introduction, "")
        }

        // Only the tags chosen by renderTags are drawn into share_game_label.
        if (ListUtils.isNotEmpty(d.tags)) {
            holder.setGone(R.id.share_game_label, false)
            d.tags?.let { tags ->
                holder.getViewOrNull<LinearLayout>(R.id.share_game_label)
                    ?.let { layout ->
                        renderTags(tags, R.drawable.tags_drawable_default, layout)
                    }
            }
        } else {
            holder.setGone(R.id.share_game_label, true)
        }

        // Share rows use btn_download, and the payload branch of onBindViewHolder updates the same
        // id for ITEM_TYPE_SHARE.
        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download)
        val downloadLayout = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
        bindDownloadButton(holder, downloadButton, d, downloadLayout)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * An empty payload list means a full rebind through convert. A non-empty list with an AppInfo
     * first only moves the progress button, so the rest of the row is not redrawn during a
     * download. For the H5 types no branch matches, so a payload bind leaves those rows as they
     * are.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        when (holder.itemViewType) {
            ITEM_TYPE_APP,
            ITEM_TYPE_RANK -> {
                val payload = payloads[0]
                // Only the first payload is read; any later payloads queued for the same bind are
                // not looked at.
                if (payload is AppInfo) {
                    holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)?.apply {
                        setProgress(payload.progress)
                        updateInfo(payload)
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }

            ITEM_TYPE_SHARE -> {
                val payload = payloads[0]
                if (payload is AppInfo) {
                    holder.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download)?.apply {
                        setProgress(payload.progress)
                        updateInfo(payload)
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Changing these after rows are shown does not change existing rows until they are bound
     * again, since the type is read at bind time.
     */
    open fun setTabInfo(tabType: String?, subtitle: String?) {
        this.tabType = tabType
        this.subtitle = subtitle
    }

    /**
     * Looks up the row by app id. When the state is not -1 and appstatus is not 2, only that row
     * gets a payload update; otherwise every row is redrawn. Ids that have no recorded position
     * are ignored.
     */
    open fun refreshDownloadItem(info: AppInfo?) {
        if (info != null && positionById.containsKey(info.appid)) {
            val position = positionById[info.appid]
            if (info.state != -1 && info.appstatus != 2) {
                if (position != null) {
                    notifyItemChanged(position, info)
                }
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Records the row's position before binding, so refreshes can find it later. The stored value
     * adds headerLayoutCount because notifyItemChanged takes adapter positions, not data indexes:
     * data index 2 under one header is stored as 3.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val indexInData = data.indexOf(item)
        if (indexInData < data.size) {
            val entity = data[indexInData]
            // Entries with no app or no app id get no position, so download refreshes never reach
            // their rows.
            if (entity.app != null && entity.app?.id != null) {
                positionById[entity.app!!.id.toLong()] = indexInData + headerLayoutCount
            }
        }

        when (holder.itemViewType) {
            ITEM_TYPE_RANK -> bindRankItem(holder, item)
            ITEM_TYPE_SHARE -> bindShareItem(holder, item)
            ITEM_TYPE_APP -> bindCommonItem(holder, item, indexInData,false)
            ITEM_TYPE_APP_H5, ITEM_TYPE_RANK_H5 -> bindH5Item(holder, item, indexInData)
        }
    }

    /**
     * Binds the H5 info view and its play button. The entry opens its detail with the H5 flag set.
     */
    private fun bindH5Item(
        holder: BaseViewHolder,
        entity: AppInfoEntity?,
        index: Int
    ) {
        val bmAppInfoItem = holder.getViewOrNull<BmAppInfoItemView>(R.id.common_h5_item_view)
        bmAppInfoItem?.bind(entity, index)
        bmAppInfoItem?.setOnClickListener {
            jumpToDetail(entity, true)
        }
        val tvItemPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)
        val appPackageH5 = entity?.appPackageH5
        tvItemPlay?.setOnClickListener(View.OnClickListener {
            // A tap does nothing when the entity has no H5 package or the package has no play URL.
            // A missing app id is sent as 0.
            if (ListUtils.isEmpty(appPackageH5)) {
                return@OnClickListener
            }
            if (!TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)) {
                JumpRouter.openWebViewWithId(
                    context,
                    appPackageH5?.playSwitchDownloadUrl,
                    (entity?.app?.id?:0).toLong()
                )
            }
        })
    }

    /**
     * Binds the shared info view, the download area and, when ranking is enabled, the order badge.
     * Passing isRanking as false leaves the view's ranking flag as it was.
     */
    private fun bindCommonItem(
        holder: BaseViewHolder,
        entity: AppInfoEntity,
        index: Int,
        isRanking:Boolean
    ) {
        val bmAppInfoItem = holder.getViewOrNull<BmAppInfoItemView>(R.id.common_item_view)
        if (isRanking && bmAppInfoItem!=null) bmAppInfoItem.ranking = isRanking
        bmAppInfoItem?.bind(entity, index)
        bmAppInfoItem?.setOnClickListener {
            jumpToDetail(entity, false)
        }

        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
        val downloadLayout = holder.getViewOrNull<LinearLayout>(R.id.common_download_layout)
        bindDownloadButton(holder, downloadButton, entity, downloadLayout)

        val ivAppTagOrder = holder.getViewOrNull<ImageView>(R.id.iv_app_tag_order)
        // Category ids 2 and 8 never get an order badge.
        val isSpecialCategory = entity.app?.categoryId == 2 || entity.app?.categoryId == 8

        if (!rankingEnabled || isSpecialCategory) {
            ivAppTagOrder?.visibility = View.INVISIBLE
            return
        }

        // The badge is chosen by the entry's index in data, not by the index passed in: indexes 0,
        // 1 and 2 show the first, second and third badges, and any other index hides it.
        val position = data.indexOf(entity)
        when (position) {
            0 -> {
                holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
                ivAppTagOrder?.visibility = View.VISIBLE
            }

            1 -> {
                holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
                ivAppTagOrder?.visibility = View.VISIBLE
            }

            2 -> {
                holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
                ivAppTagOrder?.visibility = View.VISIBLE
            }

            else -> {
                ivAppTagOrder?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Picks at most two tags: a list longer than 2 keeps only the element at index 1 (four tags
     * give just the second one), and a list of 0 to 2 tags keeps them all. TagViewRenderer then
     * calls back once per kept tag, saying whether that slot is an image tag.
     */
    private fun renderTags(list: List<TagsEntity>, errorDrawable: Int, layout: LinearLayout) {
        val subRecommendTags = mutableListOf<TagsEntity>()
        if (list.size > 2) {
            subRecommendTags.addAll(list.subList(1, 2))
        } else {
            subRecommendTags.addAll(list)
        }
        TagViewRenderer().render(
            context,
            layout,
            subRecommendTags.size,
            "android.widget.TextView"
        ) { tagView, tagIndex, isImage ->
            tagView?.apply {
                if (isImage) {
                    ImageEncoder.applyTag(
                        errorDrawable,
                        subRecommendTags[tagIndex],
                        this as TextView
                    )
                } else {
                    // Text tags get their fill, border and text color set here. The background is
                    // cast to GradientDrawable, so the tag layout must give the view such a
                    // background.
                    val textView = this as TextView
                    textView.text = subRecommendTags[tagIndex].name?.trim()?.toString() ?: ""
                    val drawable = textView.background as GradientDrawable
                    try {
                        drawable.setStroke(2, Color.parseColor("#F67B29"))
                        drawable.setColor(Color.parseColor("#F67B29"))
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        textView.gravity = Gravity.CENTER
                    } catch (e: Exception) {

                    }
                }

            }
        }
    }

    /**
     * Three bands: 90 and up, 70 to 89, and below 70. For example, 95 takes the first icon and
     * color, 75 the second and 50 the third.
     */
    private fun updateHeatIcon(heatNumber: Int) {
        if (heatNumber >= 90) {
            heatDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
            heatColor = ContextCompat.getColor(context, R.color.color_ff3b30)
        } else if (heatNumber >= 70) {
            heatDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
            heatColor = ContextCompat.getColor(context, R.color.color_F67B29)
        } else {
            heatDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
            heatColor = ContextCompat.getColor(context, R.color.color_FFC700)
        }
        if (heatDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here; without bounds the icon would not appear.
            heatDrawable!!.setBounds(
                0,
                0,
                heatDrawable!!.minimumWidth,
                heatDrawable!!.minimumHeight
            )
        }
    }

    /**
     * Shows the download area only when the entity has both app and androidPackage. Otherwise the
     * area is set to INVISIBLE, which keeps its space in the layout.
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder,
        button: BmDetailProgressNewButton?,
        entity: AppInfoEntity,
        downloadLayout: LinearLayout?
    ) {
        if (entity.app != null && entity.androidPackage != null) {
            downloadLayout?.visibility = View.VISIBLE
            val lewanAppScript = entity.lewanAppScript

            // When a script URL exists and the AppInfo built from it reports appstatus 2, the
            // button shows that state and returns early, before the click listener below is set.
            if (lewanAppScript != null && !TextUtils.isEmpty(lewanAppScript.url)) {
                val appInfo = buildAppInfo(entity)
                if (appInfo.appstatus == 2) {
                    button?.setType("blue")
                    button?.setProgress(appInfo.progress)
                    button?.updateInfo(appInfo)
                    return
                }
            }

            // Fields of DownloadInfo are filled from app fields as shown; title becomes "1" when
            // either speedMode or startMode equals AppConfig.PRIORITY_Q, and "0" otherwise.
            val downloadInfo = DownloadInfo().apply {
                this.packageEntity = entity.androidPackage
                this.filePath = entity.app?.name
                this.fileName = entity.app?.masterName
                this.savePath = entity.app?.nameSuffix
                this.versionName = entity.app?.icon
                this.errorCode = entity.app?.startMode ?: 0
                this.status = entity.app?.categoryId ?: 0
                this.type = entity.app?.ageRating ?: 0
                this.title = if (entity.app?.speedMode == AppConfig.PRIORITY_Q) {
                    "1"
                } else if (entity.app?.startMode == AppConfig.PRIORITY_Q) {
                    "1"
                } else {
                    "0"
                }
            }
            val gameAppInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
            // The status is refreshed against the device before the button draws, so progress and
            // label reflect the current install state.
            AppInstallHelper.updateAppStatus(context, gameAppInfo, false)
            button?.setType("blue")
            button?.setProgress(gameAppInfo.progress)
            button?.updateInfo(gameAppInfo)


            button?.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(notUse: View?) {
                    // The AppInfo is rebuilt at click time, so the click acts on the current
                    // install state rather than on the state seen at bind time.
                    val appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                    AppInstallHelper.updateAppStatus(context, appInfo, false)

                    if (lewanAppScript != null) {
                        // This appInfo shadows the outer one only inside this block; the appstatus
                        // check below reads the one built from downloadInfo.
                        val appInfo = buildAppInfo(entity)
                        if (appInfo.appstatus == 2) {
                            PackageUtils.openInstalledApp(context, appInfo.apppackagename)
                            return
                        }
                    }
                    // A status of 2 is only believed if the package is found on the device or in
                    // Plug32Utils' installed list. If neither has it, the status is reset to 0 and
                    // posted as a sticky event so other listeners see it, and no download starts.
                    if (appInfo.appstatus == 2) {
                        val installedOnDevice = PackageUtils.isPackageInstalled(
                            context,
                            appInfo.apppackagename
                        )
                        val installedInPlug32 =
                            Plug32Utils.getInstance().installedPackages
                                .contains(appInfo.apppackagename)
                        if (!installedOnDevice && !installedInPlug32) {
                            ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                            appInfo.appstatus = 0
                            EventBus.getDefault().postSticky(AppInfoStickyEvent(appInfo))
                            return
                        }
                    }
                    // The download starts only from the callback passed to requestAllFilesAccess.
                    StoragePermission.requestAllFilesAccess(context, {
                        startDownload(entity, appInfo, button)
                    })
                }
            })
        } else {
            downloadLayout?.visibility = View.INVISIBLE
        }
        // 空点击，拦截该区域的点击事件
        downloadLayout?.setOnClickListener {

        }
    }

    /**
     * Builds an AppInfo from a different set of entity fields, with title fixed to "3", and
     * refreshes its install status before returning it. Each call creates a new object, so the
     * callers' appstatus checks use fresh data.
     */
    private fun buildAppInfo(entity: AppInfoEntity): AppInfo {
        val downloadInfo = DownloadInfo().apply {
            this.downloadId = entity.androidPackage?.size ?: 0L
            this.appName = entity.androidPackage?.downloadUrl
            this.filePath = entity.app?.name
            this.fileName = entity.app?.masterName
            this.savePath = entity.app?.nameSuffix
            this.versionName = entity.app?.icon
            this.fileSize = entity.app?.id?.toLong() ?: 0L
            this.iconUrl = entity.androidPackage?.packageName
            this.apkUrl = entity.androidPackage?.versionCode
            this.md5 = entity.androidPackage?.signature
            this.title = "3"
            this.desc = entity.androidPackage?.version
            this.version = entity.androidPackage?.speedUrlMd5
            this.status = entity.app?.categoryId ?: 0
            this.type = entity.app?.ageRating ?: 0
        }
        return DownloadInstaller.buildNewAppInfo(downloadInfo).also { info ->
            AppInstallHelper.updateAppStatus(context, info, false)
        }
    }

    /**
     * Unlike refreshDownloadItem, always sends a payload update to the recorded row and never
     * redraws the whole list.
     */
    open fun refreshProgress(info: AppInfo?) {
        if (info != null && positionById.containsKey(info.appid)) {
            positionById[info.appid]?.let {
                notifyItemChanged(it, info)
            }
        }
    }

    private fun startDownload(entity: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton?) {
        // The event is tracked before the download is handed to DownloadInstaller, with the app
        // name, or an empty string if there is none.
        EventTracker.trackEventWithParam(context, "${eventPrefix}_点击下载", entity.app?.name ?: "")
        DownloadInstaller.startDownload(context, info, button, entity.jumpUrl)
    }

    /**
     * An empty jumpUrl opens BmAppDetailActivity. Otherwise the URL is routed with the app id and,
     * for H5 entries, an h5_game_page extra. On a null app the id is sent as the text "null",
     * because toString on a null value gives that.
     */
    private fun jumpToDetail(entity: AppInfoEntity?, isH5: Boolean) {
        entity?.app?.name?.let {
            EventTracker.trackEventWithParam(context, "${eventPrefix}_进应用详情", it)
        }
        val jumpUrl = entity?.app?.jumpUrl
        if (TextUtils.isEmpty(jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity?.app?.id.toString())
            context.startActivity(intent)
        } else {
            val extraData = Bundle()
            extraData.putString("appId", entity?.app?.id.toString())
            if (isH5){
                extraData.putString("h5_game_page", "h5_game_page")
            }
            JumpRouter.openJumpUrl(context, jumpUrl, extraData)
        }
    }

    fun setEventPrefix(prefix: String?) {
        this.eventPrefix = prefix
    }

    companion object {
        private const val TAB_TYPE_TOP = "tabTop"
        private const val TAB_TYPE_H5_GAME = "h5Game"
        private const val TAB_TYPE_SHARE = "tabShare"

        /**
         * These ids must match the addItemType calls in initItemTypes and the branches in convert
         * and onBindViewHolder.
         */
        private const val ITEM_TYPE_APP = 0
        private const val ITEM_TYPE_SHARE = 1
        private const val ITEM_TYPE_RANK = 3
        private const val ITEM_TYPE_APP_H5 = 5
        private const val ITEM_TYPE_RANK_H5 = 7
    }
}
