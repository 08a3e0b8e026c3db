/*
 * Shows the top three entries of a ranking list as three fixed slots, each with an icon, a name
 * and a BmRankingProgressBtn. bindRankingList stores the list and fills the slots by position. For
 * each bound entry it calls refreshAppInfo, which builds an AppInfo and hands it to
 * updateAppStatus; that method picks the button whose position holds the same app id. Clicks on a
 * slot or its button go through onClick back to the same list by index, so appInfoList must keep
 * the order it was bound in. Calling setRankingTitle before a click sets the prefix of the
 * tracking event sent when a detail page opens.
 */
package com.torvenix.bamenshenqi.appcenter.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.downframework.data.entity.AppInfo

import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.core.base.download.task.AppDownloadInfo
import app.download.task.ListUtils
import app.event.AppInfoStickyEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils

import org.greenrobot.eventbus.EventBus

/**
 * 榜单前三名游戏的item
 */
class BmRankingItem : LinearLayout, View.OnClickListener {


    /**
     * Set only by the one-argument constructor; the XML constructors leave it null, and the rest
     * of the class reads View.getContext() instead.
     */
    private var context: Context? = null

    /**第二名布局*/
    var linearRankSecond: LinearLayout? = null

    /**第一名布局*/
    var linearRankFirst: LinearLayout? = null

    /**第三名布局*/
    var linearRankThird: LinearLayout? = null

    /**第二名跳转布局*/
    var relatRankSecond: RelativeLayout? = null

    /**第一名跳转布局*/
    var relatRankFirst: RelativeLayout? = null

    /**第三跳转布局 */
    var relatRankThird: RelativeLayout? = null

    /**第二名游戏icon*/
    var gameIconSecond: BmRoundCardImageView? = null

    /**第一名游戏icon*/
    var gameIconFirst: BmRoundCardImageView? = null

    /**第三名游戏icon*/
    var gameIconThird: BmRoundCardImageView? = null

    /**第二名游戏名称*/
    var gameNameSecond: TextView? = null

    /**第一名游戏名称*/
    var gameNameFirst: TextView? = null

    /** 第三名游戏名称 */
    var gameNameThird: TextView? = null

    /* 第二名下载按钮 */
    var btnDownloadSecond: BmRankingProgressBtn? = null

    /* 第一名下载按钮 */
    var btnDownloadFirst: BmRankingProgressBtn? = null

    /* 第三名下载按钮 */
    var btnDownloadThird: BmRankingProgressBtn? = null

    /*底部分隔线 */
    var dividerView: View? = null

    /** 适配数据源 */
    var appInfoList: MutableList<AppInfoEntity>? = null

    /**榜单名称*/
    private var rankingTitle: String? = null

    /**
     * For BmRankingItem to instantiate programmatically, use [BmRankingItem]
     */
    constructor(context: Context?) : super(context) {
        this.context = context
        initViews()
    }

    /**
     * This constructor is using when inflating through layout XML
     * @param context
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     *  This constructor is using when inflating through layout XML and apply style at the same time
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Inflates bm_item_ranking into this view and caches its children. The three slot areas and
     * three buttons all share this class as listener, so onClick tells them apart by view id.
     */
    private fun initViews() {
        inflate(getContext(), R.layout.bm_item_ranking, this)
        linearRankSecond = findViewById(R.id.linear_rank_second)
        linearRankFirst = findViewById(R.id.linear_rank_first)
        linearRankThird = findViewById(R.id.linear_rank_third)
        relatRankSecond = findViewById(R.id.relat_rank_second)
        relatRankFirst = findViewById(R.id.relat_rank_first)
        relatRankThird = findViewById(R.id.relat_rank_third)

        gameIconSecond = findViewById(R.id.game_icon_second)
        gameIconFirst = findViewById(R.id.game_icon_first)
        gameIconThird = findViewById(R.id.game_icon_third)
        gameNameSecond = findViewById(R.id.game_name_second)
        gameNameFirst = findViewById(R.id.game_name_first)
        gameNameThird = findViewById(R.id.game_name_third)

        btnDownloadSecond = findViewById(R.id.btn_download_second)
        btnDownloadFirst = findViewById(R.id.btn_download_first)
        btnDownloadThird = findViewById(R.id.btn_download_third)
        dividerView = findViewById(R.id.recylerviewDivider)

        relatRankSecond?.setOnClickListener(this)
        relatRankFirst?.setOnClickListener(this)
        relatRankThird?.setOnClickListener(this)

        btnDownloadSecond?.setOnClickListener(this)
        btnDownloadFirst?.setOnClickListener(this)
        btnDownloadThird?.setOnClickListener(this)
    }

    /*** 数据绑定*/
    fun bindRankingList(list: MutableList<AppInfoEntity>?) {
        // Kept for later clicks and status updates, which index into it by the same slot
        // positions.
        appInfoList = list
        list?.let {
            // Position decides the slot: index 0 is first place, 1 second, 2 third. Entries whose
            // app is null are skipped but still use up their index, so a null app at index 1
            // leaves the second slot unbound.
            for (i in 0 until it.size) {
                val itemInfo: AppInfoEntity = it[i]
                itemInfo.app?.let { infoEntity ->
                    when (i) {
                        0 -> {
                            bindCardImage(itemInfo.appCornerMarks, gameIconFirst, infoEntity.icon)
                            bindNameText(gameNameFirst, infoEntity.masterName)
                            linearRankFirst?.visibility = VISIBLE           //显示游戏布局内容
                        }
                        1 -> {
                            bindCardImage(itemInfo.appCornerMarks, gameIconSecond, infoEntity.icon)
                            bindNameText(gameNameSecond, infoEntity.masterName)
                            linearRankSecond?.visibility = VISIBLE           //显示游戏布局内容
                        }
                        2 -> {
                            bindCardImage(itemInfo.appCornerMarks, gameIconThird, infoEntity.icon)
                            bindNameText(gameNameThird, infoEntity.masterName)
                            linearRankThird?.visibility = VISIBLE           //显示游戏布局内容
                        }
                        else -> {

                        }
                    }
                    // Only entries with a non-null app reach here, so every bound slot also gets
                    // its button state refreshed. The loop ends after index 2 only when that entry
                    // has an app. With five entries that all have apps it binds 0, 1 and 2 and
                    // stops. If index 2 has no app it runs on, and later entries fall into the
                    // empty else branch while refreshAppInfo still runs for them.
                    refreshAppInfo(itemInfo)
                }
                // 只展示前三名
                if (itemInfo.app != null && i >= 2) break
            }
        }

        // Shown after every bind, including when the list is null or empty.
        dividerView?.visibility = VISIBLE
    }

    /*** 适配下载按钮 */
    fun refreshAppInfo(appListInfo: AppInfoEntity) {
        // A missing or empty package entity is replaced by a blank AppPackageEntity, so a button
        // state can still be built for apps without one.
        var appInfoEntity: AppPackageEntity? = appListInfo.androidPackage
        if (ListUtils.isEmpty(appInfoEntity)) {
            appInfoEntity = AppPackageEntity()
        }
        val appDetailInfo: AppEntity? = appListInfo.app
        appDetailInfo?.let {
            // Carries the app's fields into the download layer with the same field mapping as
            // onDownloadClick. DownloadInstaller.buildDetailAppInfo turns the result into the
            // AppInfo that the buttons render.
            val info = AppDownloadInfo()
            info.packageEntity = appInfoEntity
            info.filePath = it.name
            info.fileName = it.masterName
            info.savePath = it.nameSuffix
            info.versionName = it.icon
            info.errorCode = it.startMode
            info.status = it.categoryId
            info.type = it.ageRating
            updateAppStatus(DownloadInstaller.buildDetailAppInfo(info))
        }

    }

    /**更新下载按钮*/
    fun updateAppStatus(info: AppInfo?) {
        // Matches the app id against positions 0 to 2 of the bound list, binds the button of the
        // first match, then returns. For example, if info.appid equals the app id at index 1, only
        // btnDownloadSecond is updated. Ids found only at index 3 or later, or not at all, change
        // nothing.
        if (info == null) return
        appInfoList?.run {
            val size = this.size
            for (i in 0 until size) {
                this[i].app?.let {

                    if (info.appid == it.id && i == 0) {
                        btnDownloadFirst?.bindAppInfo(info)
                        return
                    }

                    if (info.appid == it.id && i == 1) {
                        btnDownloadSecond?.bindAppInfo(info)
                        return
                    }

                    if (info.appid == it.id && i == 2) {
                        btnDownloadThird?.bindAppInfo(info)
                        return
                    }
                }
            }
        }
    }

    /*** 赋值TagImage*/
    fun bindCardImage(
        appCornerMarks: MutableList<AppCornerMarkEntity>?,
        gameIcon: BmRoundCardImageView?,
        icon: String?
    ) {
        // Corner marks are applied even when the icon URL is empty. The icon is set only for a
        // non-empty string, so an empty one keeps whatever image the view already shows.
        gameIcon?.setTagImage(appCornerMarks)
        if (!TextUtils.isEmpty(icon))
            gameIcon?.setIconImage(icon)
    }

    /*** 赋值TextView*/
    fun bindNameText(gameName: TextView?, masterName: String?) {
        // An empty or null name leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(masterName))
            gameName?.text = masterName
    }

    /*** 点击事件跳转*/
    override fun onClick(view: View) {
        // Each branch checks the list size before using an index, so a tap on a slot with no entry
        // does nothing; with two entries, for example, the third slot and its button are ignored.
        // Nothing happens while no list has been bound.
        appInfoList?.let { list ->
            when (view.id) {
                R.id.relat_rank_second -> {
                    if (list.size > 1)
                        openDetailPage(1)
                }

                R.id.relat_rank_first -> {
                    if (list.size > 0)
                        openDetailPage(0)
                }

                R.id.relat_rank_third -> {
                    if (list.size > 2)
                        openDetailPage(2)
                }

                R.id.btn_download_second -> {
                    if (list.size > 1)
                        onDownloadClick(list[1], btnDownloadSecond)
                }

                R.id.btn_download_first -> {
                    if (list.isNotEmpty())
                        onDownloadClick(list[0], btnDownloadFirst)
                }

                R.id.btn_download_third -> {
                    if (list.size > 2)
                        onDownloadClick(list[2], btnDownloadThird)
                }
                else -> {}
            }
        }
    }

    /**触发事件来源类型*/
    fun setRankingTitle(type: String?) {
        // Stored as is and put in front of the tracking label in openDetailPage.
        rankingTitle = type
    }

    /*** 跳转详情页*/
    private fun openDetailPage(i: Int) {
        // The caller keeps i within the list. An entry with a null app neither sends the tracking
        // event nor navigates. Otherwise the app id goes into the bundle as a string under appId,
        // and JumpRouter opens the app's jumpUrl.
        appInfoList?.let {
            val data: AppInfoEntity = it[i]
            data.app?.let { app ->
                EventTracker.trackEventWithParam(
                    getContext(),
                    rankingTitle + "进入了详情页面",
                    app.name ?: "")
                val bundle = Bundle()
                data.app?.let { appEntity ->
                    bundle.putString("appId", appEntity.id.toString())
                    JumpRouter.openJumpUrl(getContext(), appEntity.jumpUrl, bundle)
                }
            }
        }
    }

    /** 下载点击 */
    fun onDownloadClick(appListInfo: AppInfoEntity, btn: BmRankingProgressBtn?) {
        // Both the package and the app must be non-empty per ListUtils, otherwise the click is
        // ignored. The AppInfo is built as in refreshAppInfo, with null numeric fields turned to
        // 0. AppInstallHelper.updateAppStatus refreshes its status before the decision below.
        val appInfoEntity = appListInfo.androidPackage
        val appDetailInfo = appListInfo.app
        if (ListUtils.isNotEmpty(appInfoEntity) && ListUtils.isNotEmpty(appDetailInfo)) {
            val info = AppDownloadInfo()
            info.packageEntity = appInfoEntity
            info.filePath = appDetailInfo?.name
            info.fileName = appDetailInfo?.masterName
            info.savePath = appDetailInfo?.nameSuffix
            info.versionName = appDetailInfo?.icon
            info.errorCode = appDetailInfo?.startMode ?: 0
            info.status = appDetailInfo?.categoryId ?: 0
            info.type = appDetailInfo?.ageRating ?: 0
            val appInfo = DownloadInstaller.buildDetailAppInfo(info)
            AppInstallHelper.updateAppStatus(getContext(), appInfo, false)
            val appContext = getContext()
            // The branch runs in the block given to StoragePermission.requestAllFilesAccess. If
            // appstatus is 2 (which BmRankingProgressBtn labels as launch) and the package is no
            // longer installed, it shows a reinstall toast, resets appstatus to 0 and posts a
            // sticky AppInfoStickyEvent carrying the reset. In any other case it starts the
            // download bound to btn and records a tracking event.
            StoragePermission.requestAllFilesAccess(appContext) {
                if (appInfo.appstatus == 2 && !PackageUtils.isInstalled(this@BmRankingItem.getContext(), appInfo.apppackagename)) {
                    ToastUtils.showToast(this@BmRankingItem.getContext(), "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault()
                        .postSticky(AppInfoStickyEvent(appInfo))
                } else {
                    DownloadInstaller.startDownload(appContext, appInfo, btn, appListInfo.jumpUrl)
                    EventTracker.trackEventWithParam(
                        getContext(),
                        "游戏榜单下载按钮被点击了",
                        appInfo.appname + "被下载了")
                }
            }
        }
    }

}
