/*
 * Shows a game's exchange-code screen. initData reads an AppInfoEntity and a GiftInfoEntity from
 * the intent extras, binds the game's name, icon, tags, keywords and gift text, wires throttled
 * click handlers, and then sets the action button label once. The label comes from an AppInfo that
 * buildAppInfo derives from the entity, and handleResultEvent later refreshes it for events whose
 * appid matches the shown game. Tapping the code copies exchangeCode to the clipboard. Tapping the
 * button asks for storage access and then starts the download, or reposts a sticky event if a
 * launchable app was uninstalled.
 */
package com.torvenix.bamenshenqi.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.bean.GiftInfoEntity
import com.torvenix.bamenshenqi.databinding.ActivityGameExchangeCodeBinding
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import app.core.buildinfo.base.event.ActivityDestroyEvent
import app.event.AppInfoStickyEvent
import app.common.ToastUtils
import app.common.JumpRouter
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.permission.StoragePermission
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 游戏兑换码详情页面
 */
class GameExchangeCodeActivity : BaseObserverFragmentActivity<ActivityGameExchangeCodeBinding>() {
    /**
     * Left empty; all view setup happens in initData, where the intent extras are available.
     */
    override fun initView() {
    }

    /** 兑换码（用于复制和展示） */
    var exchangeCode: String? = null

    /** 游戏基础信息实体（包含应用与包信息等） */
    var appInfoEntity: AppInfoEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_game_exchange_code
    }

    /**
     * The title bar is set up before any data is bound, so the back button works even when both
     * extras are missing.
     */
    override fun initData() {
        initActionBar() // 顶部标题栏初始化

        // 从 Intent 中提取传入的数据（Serializable 方式）
        appInfoEntity = intent.getSerializableExtra("appInfo") as? AppInfoEntity
        if (ListUtils.isNotEmpty(appInfoEntity)) {
            bindAppInfo(appInfoEntity)
        }
        // When this extra is absent, exchangeCode stays null and the gift text views are left as
        // the layout defines them.
        val giftInfo = intent.getSerializableExtra("giftInfo") as? GiftInfoEntity
        if (giftInfo != null && ListUtils.isNotEmpty(giftInfo)) {
            bindGiftInfo(giftInfo)
        }

        // Listeners are attached before the first refresh, so the button is clickable even before
        // any result event arrives.
        bindClickListeners()
        // 主动刷新一次按钮展示
        refreshAppInfo()
    }

    /**
     * Builds a fresh AppInfo from appInfoEntity on each call, so the label reflects the current
     * install state rather than a cached one.
     */
    fun refreshAppInfo(){
        updateButtonState(buildAppInfo())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so subscribers learn this screen has closed.
        EventBus.getDefault().post(ActivityDestroyEvent())
    }

    /**
     * 页面名称：供实现者返回当前页面名称。
     * @return 当前页面名称的字符串。
     */
    override fun getPageName(): String {
        return getString(R.string.bm_free_activity_page)
    }

    /**
     * 绑定应用/游戏基本信息到详情组件
     *
     * @param appInfoEntity 聚合后的应用信息实体
     */
    fun bindAppInfo(appInfoEntity: AppInfoEntity?) {
        // 绑定名称与图标
        if (appInfoEntity?.app != null) {
            // Name and icon are bound only when the app part exists, but the corner marks on the
            // next line are set even when the entity is null.
            binding?.includeInfo?.firstText?.text = appInfoEntity.app?.name
            binding?.includeInfo?.roundCardImage?.setIconImage(appInfoEntity.app?.icon)
        }
        // 绑定角标
        binding?.includeInfo?.roundCardImage?.setTagImage(appInfoEntity?.appCornerMarks)

        // 组合大小字段并绑定到标签区域
        val sizeStr = appInfoEntity?.androidPackage?.sizeStr
        // The size is passed separately, so it still shows when the entity has no tags.
        binding?.includeInfo?.secondText?.let { setTagsText(appInfoEntity?.tags, it, sizeStr) }

        // 绑定关键词
        binding?.includeInfo?.linearLayout?.let { showKeywords(appInfoEntity, it) }

    }

    /**
     * 处理结果事件
     * - 仅对匹配 appId 的事件进行按钮文案刷新
     */
    override fun handleResultEvent(state: Any): Int {
        // The cast is unchecked: any state that is not an AppInfo throws ClassCastException.
        val appInfo = state as AppInfo
        // 仅当事件属于当前页面展示的游戏时才更新按钮
        if (appInfo.appid.equals(appInfoEntity?.app?.id)) {
            updateButtonState(appInfo)
        }
        return super.handleResultEvent(state)
    }

    /**
     * 绑定关键词数据到容器中的预留 TextView 上，无数据则隐藏
     *
     * @param appInfoEntity 应用信息实体
     * @param linearLayout  关键词容器（通常为横向线性布局）
     */
    private fun showKeywords(appInfoEntity: AppInfoEntity?, linearLayout: LinearLayout) {
        val entities = appInfoEntity?.appKeywords
        // An empty or null keyword list hides the whole container instead of leaving blank
        // TextViews.
        if (entities != null && !entities.isEmpty()) {
            linearLayout.visibility = View.VISIBLE
            fillKeywordViews(entities, linearLayout)
        } else {
            linearLayout.visibility = View.GONE
        }
    }

    /**
     * 将关键词填充到 linearLayout 下的子视图（View 强转为 TextView），并控制可见性
     *
     * @param list   关键词列表
     * @param parent 关键词父容器
     */
    private fun fillKeywordViews(list: List<AppKeywordsEntity>?, parent: LinearLayout) {
        // Example: with 3 keywords and 5 children, children 0–2 show their words (or hide if a
        // word is empty), and children 3–4 are hidden. Every child must be a TextView or the cast
        // throws.
        if (list != null && list.size > 0) {
            val size = list.size
            val childCount = parent.childCount
            for (index in 0 until childCount) {
                val child = parent.getChildAt(index) as TextView
                if (index < size) {
                    child.visibility = View.VISIBLE
                    val word = list[index].word
                    if (!TextUtils.isEmpty(word)) {
                        child.text = word
                    } else {
                        child.visibility = View.GONE
                    }
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 将前两个标签与大小拼接为一行文本展示（标签之间用 · 分隔）
     *
     * @param tags 标签集合
     * @param view 展示容器
     * @param size 大小字符串（如 12MB、1.2GB）
     */
    private fun setTagsText(tags: List<TagsEntity>?, view: TextView, size: String?) {
        val labelAndSize = StringBuilder()
        // Example: tags [RPG, Action, Idle] with size "12MB" produce "RPG · Action  12MB", because
        // tags after the second are skipped. With no tags the text is just the size.
        if (tags != null && tags.size != 0) {
            val tagsSize = tags.size
            for (index in 0 until tagsSize) {
                if (index == 0) {
                    labelAndSize.append(tags[index].name) // 第一个标签直接追加
                } else if (index == 1) {
                    labelAndSize.append(" · ") // 第二个标签前追加分隔符
                    labelAndSize.append(tags[index].name)
                }
            }
            labelAndSize.append("  ") // 标签与大小之间空格分隔
        }
        labelAndSize.append(size)
        view.text = labelAndSize.toString()
    }

    /**
     * 绑定兑换码信息
     */
    fun bindGiftInfo(giftInfo: GiftInfoEntity) {
        // Stored for the clipboard handler, which reads this field when the code is tapped.
        exchangeCode = giftInfo.cdk
        binding?.helpText?.text = giftInfo.name
        // The format resources receive the code and the instructions as their arguments.
        binding?.inputHint?.text = String.format(getString(R.string.gift_exchange_code), giftInfo.cdk)
        binding?.resultText?.text = String.format(getString(R.string.gift_instructions), giftInfo.instructions)
        binding?.helpText?.visibility = View.VISIBLE
        binding?.inputHint?.visibility = View.VISIBLE
        binding?.subtitleText?.visibility = View.VISIBLE
        binding?.resultText?.visibility = View.VISIBLE
    }

    /**
     * appstatus is checked first: 1 shows "安装中" and 2 shows "启动", whatever the download state.
     * Example: appstatus 2 with state 5 shows "启动", not "安装". A state value not listed below
     * leaves the current label unchanged.
     */
    fun updateButtonState(appInfo: AppInfo?){
        appInfo ?: return
        when (appInfo.appstatus) {
            1 -> {
                setStatusText("安装中")
                return
            }
            2 -> {
                setStatusText("启动")
                return
            }
        }
        when (appInfo.state) {
            -1, 8 -> setStatusText("下载游戏")
            0 -> setStatusText("等待")
            1 -> setStatusText("暂停")
            // Download progress is shown as a percentage. Example: progress 45 shows "45%".
            2 -> setStatusText("${appInfo.progress}%")
            3, 6 -> setStatusText("重试")
            4 -> setStatusText("继续")
            5 -> setStatusText("安装")
            7 -> setStatusText("更新游戏")
        }
    }

    /**
     * 顶部标题栏初始化
     */
    private fun initActionBar() {
        // 设置标题，颜色与黑色字体
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The back button only closes this screen; onDestroy then posts the destroy event.
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    /**
     * 绑定按钮点击事件
     */
    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // 绑定兑换码点击事件（复制兑换码）
        binding?.subtitleText?.let {
            // throttleFirst passes the first tap and drops any further taps within the next 2
            // seconds, so a double tap copies and toasts only once.
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe {
                    // 操作系统剪贴板（ClipboardManager）：用于在不同应用/控件间跨进程、跨组件传递文本/图片/文件 URI等“剪贴板数据”。
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 构造要写入剪贴板的数据对象（ClipData）
                    // - 第一个参数 `null` 是“标签(label)”，可用于标识数据来源，此处不需要可传 null
                    // - exchangeCode 为要复制的文本
                    val clipData = ClipData.newPlainText(null, exchangeCode)
                    // Replaces whatever the system clipboard held before.
                    clipboardManager.setPrimaryClip(clipData)
                    ToastUtils.show(this, "复制成功~")
                }
        }

        // 绑定下载/启动按钮点击事件
        binding?.codeLabel?.let {
            // Taps are ignored until the game entity has been received.
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe  {
                    if (ListUtils.isNotEmpty(appInfoEntity)) {
                        downloadGame()
                    }
                }
        }

        // 头像点击事件（跳转详情）
        binding?.includeInfo?.roundCardImage?.let {
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe {
                    if (ListUtils.isNotEmpty(appInfoEntity)) {
                        val bundle = Bundle()
                        // The id is passed as a string under "appId" together with the game's
                        // jumpUrl.
                        bundle.putString("appId", appInfoEntity?.app?.id.toString())
                        JumpRouter.openJumpUrl(this, appInfoEntity?.app?.jumpUrl,bundle)
                    }
                }
        }
    }

    /**
     * 下载游戏功能
     */
    private fun downloadGame() {
        // The emptiness check and the callback each use their own AppInfo; buildAppInfo is called
        // again for the value the callback uses.
        if (!ListUtils.isEmpty(buildAppInfo())) {
            val app = buildAppInfo()
            // The install checks below run inside the callback passed to
            // StoragePermission.requestAllFilesAccess.
            StoragePermission.requestAllFilesAccess(this@GameExchangeCodeActivity, {
                // For appstatus 2, the package is checked first: if it is gone, appstatus is reset
                // to 0 and a sticky AppInfoStickyEvent is posted so that later subscribers also
                // receive the new state.
                if (app != null && app.appstatus == 2) {
                    if (!PackageUtils.isInstalled(this@GameExchangeCodeActivity, app.apppackagename)) {
                        ToastUtils.show(this@GameExchangeCodeActivity, "发现您已经卸载该应用，请重新安装")
                        app.appstatus = 0
                        val event = AppInfoStickyEvent(app)
                        EventBus.getDefault().postSticky(event)
                    } else {
                        DownloadInstaller.reportDownloadStart(this@GameExchangeCodeActivity, app, true)
                    }
                } else {
                    // Every other status goes straight to reportDownloadStart with the same
                    // arguments.
                    DownloadInstaller.reportDownloadStart(this@GameExchangeCodeActivity, app, true)
                }
            })
        }
    }

    /**
     * 根据实体信息构建 AppInfo，同时同步其安装状态
     */
    private fun buildAppInfo(): AppInfo? {
        var info: AppInfo? = null
        // Both the package and the app parts must be present; otherwise an empty AppInfo is
        // returned.
        if (ListUtils.isNotEmpty(appInfoEntity?.androidPackage) && ListUtils.isNotEmpty(appInfoEntity?.app)) {
            appInfoEntity?.app?.let {
                val onlyid = it.startMode
                // Entity fields are copied into DownloadInfo as written, and
                // DownloadInstaller.buildDetailAppInfo turns the result into the AppInfo.
                val build = DownloadInfo()
                build.packageEntity = appInfoEntity?.androidPackage
                build.filePath = appInfoEntity?.app?.name
                build.fileName = appInfoEntity?.app?.masterName
                build.savePath = appInfoEntity?.app?.nameSuffix
                build.versionName = appInfoEntity?.app?.icon
                build.errorCode = onlyid
                // A null categoryId or ageRating defaults to 0.
                build.status = appInfoEntity?.app?.categoryId ?: 0
                build.type = appInfoEntity?.app?.ageRating ?: 0
                info = DownloadInstaller.buildDetailAppInfo(build)
            }
            // Updates the built info with its current install status before it is returned, so
            // updateButtonState sees current values.
            AppInstallHelper.updateAppStatus(this, info,false)
        } else {
            info = AppInfo()
        }
        return info
    }

    /**
     * The status label and the download button are the same view, codeLabel.
     */
    private fun setStatusText(text: String?){
        binding?.codeLabel?.text = text
    }


}
