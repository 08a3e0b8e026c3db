/*
 * Shows every download task held in AppCache as one sectioned RecyclerView list with three groups,
 * and turns row and header taps into detail-page jumps, redownloads, deletions, resumes and
 * pauses. Everything flows through refreshList: classifyDownloads reads AppCache, corrects each
 * record against installed packages and files on disk (saving some fixes to the database), sorts
 * the three groups and rebuilds allItems with header rows, and the adapter either shows that list
 * or an empty view. The downloadingList, waitingInstallList and installedList fields keep the last
 * grouping so header buttons act on what is on screen. State and progress callbacks patch single
 * rows in place and fall back to a full refresh when a task finishes. lazyInit must run first,
 * since refreshList and showEmptyView do nothing while adapter is null.
 */
package com.torvenix.downframework.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.ConvertUtils
import app.download.util.SharedPrefs
import app.download.util.WifiSettings
import app.core.base.event.bus.RestartEvent
import download.cache.AppCache
import app.core.download.data.BmDownloadSection
import app.download.task2.DownloadDispatcher
import app.download.install.DownloadBadgeController
import app.download.install.DownloadFileUtils
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.view.DownloadBar
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.BmDownloadManagerAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.BmFragmentDownloadManagerBinding
import com.lidroid.xutils.exception.DbException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

/**
 * 下载管理界面
 */
class BmDownloadManagerFragment : BaseObserverLazyFragment<BmFragmentDownloadManagerBinding>() {
    /**
     * Created in lazyInit; until then refreshList and showEmptyView return at once.
     */
    private var adapter: BmDownloadManagerAdapter? = null
    /**
     * The same list instance is handed to the adapter constructor and rebuilt by
     * classifyDownloads, with header rows mixed in among task rows.
     */
    private var allItems: MutableList<BmDownloadSection>? = null

    /**
     * Time of the last accepted tap on the action button; rejected taps do not move it, so the
     * clickIntervalMs window counts from the last accepted tap.
     */
    private var lastClickTime = 0L
    /**
     * These three hold the groups from the last classifyDownloads; the header delete, start and
     * stop buttons act on them, so they only change when refreshList runs again.
     */
    var downloadingList: List<BmDownloadSection>? = null
    var waitingInstallList: List<BmDownloadSection>? = null
    var installedList: List<BmDownloadSection>? = null

    // 是否已经触发过全局刷新
    private var hasTriggeredFullRefresh = false


    override fun getLayoutId(): Int = R.layout.bm_fragment_download_manager

    /**
     * Order matters: allItems must exist before the adapter is built around it, and the adapter
     * must be attached before refreshList, which returns early while adapter is null.
     */
    override fun lazyInit() {
        allItems = mutableListOf<BmDownloadSection>()
        // 初始化适配器
        adapter = BmDownloadManagerAdapter(
            R.layout.bm_item_download_manager_head,
            R.layout.bm_item_download_manager,
            allItems
        )
        initAdapterListeners()

        // 设置RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // 初始数据加载
        refreshList()
    }

    /**
     * 初始化适配器监听器
     */
    private fun initAdapterListeners() {
        // Only the ids listed here reach onItemChildClick, so any new button in the row or header
        // layouts must also be added here.
        adapter?.addChildClickViewIds(
            R.id.down_app_item_header_button, R.id.down_app_item_header_start,
            R.id.down_app_item_header_stop,
            R.id.item_download_list_action,
            R.id.item_download_list_icon, R.id.item_download_redownload,
            R.id.item_download_delete
        )
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    /**
     * 点击卡牌的回调
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Header rows carry no appInfo, so taps on them stop here and only task rows expand.
        val section = adapter.data[position] as BmDownloadSection?
        if (section?.appInfo == null) return
        activity?.let {
            EventTracker.trackEventWithParam(
                it,
                "下载管理器_被点击应用",
                section.appInfo?.appname ?: ""
            )
        }
        val llBottom = view.findViewById<LinearLayout>(R.id.item_download_bottom_container)
        val arrowUp = view.findViewById<ImageView>(R.id.item_arrow_up)
        val arrowDown = view.findViewById<ImageView>(R.id.item_arrow_down)
        val tvRedownload = view.findViewById<TextView>(R.id.item_download_redownload)
        val tvDelete = view.findViewById<TextView>(R.id.item_download_delete)
        // The expand state lives only in this row's views; nothing is stored in the section.
        if (llBottom.visibility == View.VISIBLE) {
            llBottom.visibility = View.GONE
            arrowDown.visibility = View.VISIBLE
            arrowUp.visibility = View.GONE
        } else {
            llBottom.visibility = View.VISIBLE
            arrowDown.visibility = View.GONE
            arrowUp.visibility = View.VISIBLE
        }

        // 设置按钮显示状态
        val appStatus = section.appInfo?.appstatus ?: 0
        val state = section.appInfo?.state ?: -1
        // A failed task keeps only the delete button; every other task shows both redownload and
        // delete.
        val isFailedState = DownloadBadgeController.isFailedState(state, appStatus)

        tvDelete.visibility = View.VISIBLE

        if (isFailedState) {
            // 只显示删除按钮
            tvRedownload.visibility = View.GONE
        } else {
            tvRedownload.visibility = View.VISIBLE
        }
    }

    /**
     * 适配器中子View的点击回调
     */
    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        // Header rows and task rows share this handler; the view id decides which branch runs.
        val bmSection = adapter.data[position] as BmDownloadSection?
        if (bmSection == null) return
        when {

            id == R.id.item_download_list_icon -> {

                if (bmSection.appInfo != null) {
                    // The jump target is a path saved in SharedPrefs under the package name, with
                    // an empty string when none is stored.
                    val path = SharedPrefs.getPackString(
                        bmSection.appInfo.apppackagename ?: "",
                        ""
                    )
                    val bundle = Bundle()
                    // Example: state 5, modListId 3, modDetailsId 42 sends appId "42"; the same
                    // record with modDetailsId 0 sends its appid, as does any record whose state
                    // is not 5 or whose modListId is 0.
                    if (bmSection.appInfo.state == 5 && bmSection.appInfo.modListId != 0L) {
                        if (bmSection.appInfo.modDetailsId != 0L) {
                            bundle.putString("appId", bmSection.appInfo.modDetailsId.toString())
                        } else {
                            bundle.putString("appId", bmSection.appInfo.appid.toString())
                        }
                    } else {
                        bundle.putString("appId", bmSection.appInfo.appid.toString())
                    }
                    JumpRouter.openJumpUrl(context, path, bundle)
                }
            }


            id == R.id.item_download_list_action -> {
                // Example with 2000 ms: taps at 1000 ms and 2500 ms differ by 1500, so the second
                // is ignored; a tap at 3000 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
                    lastClickTime = System.currentTimeMillis()
                    // When offline, the status and size text of the row's DownloadBar is cleared
                    // if its holder is on screen; the permission request below still runs.
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        (binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder?)?.getViewOrNull<DownloadBar>(R.id.item_download_list_progressbar)
                            ?.apply {
                                this.setStatus("")
                                this.setSize("")
                            }
                    }
                    context?.let { ctx ->
                        val accessInstallCallback = {
                            if (bmSection.appInfo != null) {
                                DownloadInstaller.reportDownloadStart(
                                    ctx,
                                    bmSection.appInfo,
                                    true
                                )
                            }
                        }
                        // reportDownloadStart runs only inside the callback given to
                        // requestAllFilesAccess, never directly from this click.
                        StoragePermission.requestAllFilesAccess(ctx, accessInstallCallback)

                    }
                }

            }

            id == R.id.item_download_redownload -> {
                if (bmSection.appInfo != null) {
                    redownload(bmSection.appInfo)
                }
            }

            id == R.id.item_download_delete -> {
                if (bmSection.appInfo != null) {
                    deleteTask(bmSection.appInfo)
                }
            }

            // Header rows carry their group name in header: "进行中" maps to downloadingList, "待安装"
            // to waitingInstallList and "已安装" to installedList; the first two ask for
            // confirmation, the last removes at once.
            id == R.id.down_app_item_header_button -> {
                val header = (adapter.data[position] as BmDownloadSection).header
                when (header) {
                    "进行中" -> activity?.let {
                        DialogFactory.showWarningDialog(
                            it,
                            "删除任务将同时删除已下载的本地文件,确定删除？",
                            BmCommonDialog.Callback { _, status ->
                                if (status == BmCommonDialog.TYPE_THREE) {
                                    // Inside this Kotlin lambda, this is the fragment, which
                                    // deleteItems needs in order to reach removeTasks.
                                    deleteItems(this, downloadingList)
                                }
                            }).show()
                    }

                    "待安装" -> activity?.let {
                        DialogFactory.showWarningDialog(
                            it,
                            "删除任务将同时删除已下载的本地文件,确定删除？",
                            BmCommonDialog.Callback { _, status ->
                                if (status == BmCommonDialog.TYPE_THREE) {
                                    deleteItems(this, waitingInstallList)
                                }
                            }).show()
                    }

                    "已安装" -> removeTasks(installedList)
                }
                //全部删除
            }

            // Start and stop act only on the in-progress group from the last classification.
            id == R.id.down_app_item_header_start -> startTasks(downloadingList)
            id == R.id.down_app_item_header_stop -> stopTasks(downloadingList)
        }

    }

    /**
     * Full rebuild: reclassifies all cached tasks and replaces the adapter data, which drops any
     * rows expanded by onItemClick.
     */
    private fun refreshList() {
        if (adapter == null) return
        // 重新分类下载任务
        classifyDownloads()

        // 更新适配器数据
        if ((allItems?.size ?: 0) > 0) {
            // The empty layout is inflated against the RecyclerView's parent only for layout
            // params and is not attached to it.
            adapter?.setList(allItems)
        } else {
            // 显示空态
            val emptyView = LayoutInflater.from(activity).inflate(
                R.layout.view_default_page_downloadlist_empty,
                binding?.recyclerView?.parent as ViewGroup,
                false
            )

            showEmptyView(emptyView)
        }
    }

    /**
     * The adapter data is cleared and notified before the empty view is set, so rows from the
     * previous list are not left on screen.
     */
    private fun showEmptyView(emptyView: View) {
        if (adapter == null) return
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
    }

    /**
     * Three outcomes: offline shows a toast; on WiFi the task is reset here; on any other network
     * a dialog decides. On WiFi, states 5, 4, 3, -1 and 8 are reset and restarted through
     * resetAndRefresh, while other states are only flagged delSucceed and reset, with no restart
     * or refresh here.
     */
    private fun redownload(app: AppInfo) {
        activity?.let { EventTracker.trackEventWithParam(it, "下载管理器_重新下载", app.appname ?: "") }

        if (BmNetWorkUtils.isNetworkConnected()) {
            if (isWifiConnected(context)) {
                if (app.state == 5 || app.state == 4 || app.state == 3
                    || app.state == -1 || app.state == 8
                ) {

                    AppCache.resetTask(app)
                    resetAndRefresh(app)
                } else {
                    app.delSucceed = true
                    AppCache.resetTask(app)
                }
            } else {
                downloadWithNetworkCheck(app)
            }
        } else {
            ToastUtils.showToast(context, "网络还没准备好，请先连接网络")
        }

    }

    /**
     * Chooses the dialog by the WiFi-only setting; the listener passed in does the real reset when
     * the user confirms.
     */
    private fun downloadWithNetworkCheck(app: AppInfo) {
        if (activity == null) return
        val activity = activity ?: return
        if (WifiSettings.isWifiOnly(activity)) {
            DialogFactory.showWarningDialog(
                activity,
                "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                WifiRedownloadListener(activity, app, this)
            ).show()
        } else {
            DialogFactory.showDialog(
                activity,
                "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                "等待WLAN",
                "继续",
                MobileRedownloadListener(activity, app, this)
            ).show()
        }
    }

    /**
     * Public so the dialog listeners can restart a task. The prepared record has appstatus set to
     * 0 before it goes to startDownloadChecked, then the list is rebuilt.
     */
    fun resetAndRefresh(app: AppInfo?) {
        val appDownloadInfo = AppCache.prepare(app)
        appDownloadInfo?.appstatus = 0

        DownloadDispatcher.getInstance().startDownloadChecked(context, appDownloadInfo, true)

        refreshList()
    }

    /**
     * A failed task is removed at once with no dialog; any other task needs confirmation through
     * DeleteConfirmListener, because its local files are deleted as well.
     */
    private fun deleteTask(app: AppInfo) {
        val appStatus = app.appstatus
        val state = app.state
        val isFailedState = DownloadBadgeController.isFailedState(state, appStatus)

        if (isFailedState) {
            // Deletion happens only when AppCache still holds this appid; the list is refreshed
            // either way.
            if (AppCache.contains(app.appid)) {
                AppCache.delete(app)
            }
            refreshList()
        } else {
            if (activity == null) return
            val activity = activity ?: return
            DialogFactory.showWarningDialog(
                activity,
                "删除任务将同时删除已下载的本地文件,确定删除？",
                DeleteConfirmListener(activity, app, this)
            ).show()
        }
    }

    /**
     * Deletes every record in the list from AppCache; records that are not failed also get state
     * -1 and progress 0 on the in-memory object. A null or empty list returns before any refresh,
     * and afterwards the hosting activity recounts its totals.
     */
    private fun removeTasks(apps: List<BmDownloadSection>?) {
        if (apps == null || apps.size <= 0) return
        for (totalDownloadModel in apps) {
            val appStatus = totalDownloadModel.appInfo.appstatus
            val state = totalDownloadModel.appInfo.state
            val isFailedState =
                DownloadBadgeController.isFailedState(state, appStatus)
            AppCache.delete(totalDownloadModel.appInfo)
            if (!isFailedState) {
                totalDownloadModel.appInfo.state = -1
                totalDownloadModel.appInfo.progress = 0
            }
        }
        refreshList()
        if (context != null) {
            (context as DownloadManagerActivity?)?.apply {
                this.refreshCounts()
            }
        }
    }

    /**
     * Resumes each task in turn; a DbException on one task is caught so the rest are still
     * resumed, and rows without appInfo are skipped.
     */
    private fun startTasks(apps: List<BmDownloadSection>?) {
        if (apps == null) return
        val downloadManager = BMDownloadService.getDownloadManager(context)
        for (totalDownloadModel in apps) {
            try {
                val info = totalDownloadModel.appInfo
                if (info != null) {
                    downloadManager.resumeDownload(info, null)
                }
            } catch (e: DbException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same loop as startTasks but pauses; one failing task does not stop the others.
     */
    private fun stopTasks(apps: List<BmDownloadSection>?) {
        if (apps == null) return
        val downloadManager = BMDownloadService.getDownloadManager(context)
        for (totalDownloadModel in apps) {
            try {
                val info = totalDownloadModel.appInfo
                if (info != null) {
                    downloadManager.pauseDownload(info)
                }
            } catch (e: DbException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For each cached record, the corrections below run in a fixed order and change the shared
     * cached objects (only some are written back with saveToDb); the corrected appstatus and state
     * then pick the group, and later steps see the values earlier steps set.
     */
    private fun classifyDownloads() {
        val downloading = mutableListOf<BmDownloadSection>()
        val waiting = mutableListOf<BmDownloadSection>()
        val installed = mutableListOf<BmDownloadSection>()
        val appInfoMap = AppCache.getAppInfoMap()
        appInfoMap?.values?.forEach { app ->
            if (app != null) {
                val isPackageInstalled =
                    PackageUtils.isPackageInstalled(activity, app.apppackagename)
                // A record marked installed whose package is gone drops to appstatus 0 in memory
                // only; it is saved only if a later step saves it.
                if (app.appstatus == 2 && !isPackageInstalled)
                    app.appstatus = 0

                // 异常状态修正：下载成功但文件和安装包都不存在
                // 统一使用 DownloadBadgeController.isFinishedDownload() 判断下载成功
                // 统一使用 DownloadFileUtils.pathExists() 判断文件存在
                if (DownloadBadgeController.isFinishedDownload(app.state, app.appstatus)) {
                    // Finished, yet neither the APK file nor the package exists: set to state 8
                    // with appstatus 0, which routes it away from the waiting group below.
                    if (!DownloadFileUtils.pathExists(app.apksavedpath) && !isPackageInstalled) {
                        app.appstatus = 0
                        app.state = 8
                    }
                    // 如果已安装，修正状态并保存
                    if (isPackageInstalled) {
                        app.appstatus = 2
                        app.state = 5
                        AppCache.saveToDb(app)
                    }
                }

                // 如果 modListId == 0 且应用已安装，同步修正 appstatus
                if (app.modListId == 0L && isPackageInstalled && app.appstatus != 2) {
                    // Catches installed records that the finished-download check above did not
                    // reach, but only when modListId is 0.
                    app.appstatus = 2
                    app.state = 5
                    AppCache.saveToDb(app)
                }

                // appstatus 1 is never kept; it is saved as 0 so the record is grouped by its
                // state.
                if (app.appstatus == 1) {
                    app.appstatus = 0
                    AppCache.saveToDb(app)
                }

                // Group choice: appstatus 2 goes to installed, except records with modListId 1, 2
                // or 3, which show nowhere; otherwise state 5 goes to waiting; anything else goes
                // to in progress unless excluded below.
                if (app.appstatus == 2) {
                    // modListId 为 1/2/3 的记录不展示在"已安装"中
                    val ml = app.modListId
                    val isRemovalMarker = ml == 1L || ml == 2L || ml == 3L
                    if (!isRemovalMarker) {
                        installed.add(BmDownloadSection(app))
                    }
                } else if (app.state == 5) {
                    Log.w(
                        TAG,
                        "name : " + app.appname + " , updataflag = " + app.modListId + " , appStatus = " + app.appstatus
                    )
                    // Example: modListId 5 with appstatus 0 is left out of every group; modListId
                    // 0 always joins waiting.
                    if (app.modListId != 0L) {
                        if (app.appstatus == 0) {
                            // 不添加到待安装列表
                        } else {
                            waiting.add(BmDownloadSection(app))
                        }
                    } else {
                        waiting.add(BmDownloadSection(app))
                    }
                } else {
                    Log.w(
                        TAG,
                        "appid = " + app.appid + " , name : " + app.appname + " , updataflag = " + app.modListId + " , appStatus = " + app.appstatus + " , state = " + app.state
                    )
                    // && binds tighter than ||: a record is skipped when modListId is nonzero and
                    // state is 7 or 8, or when appstatus is 3 and state is 7. Example: modListId
                    // 0, appstatus 0, state 8 still joins in progress.
                    if (app.modListId != 0L && (app.state == 7 || app.state == 8) || app.appstatus == 3 && app.state == 7) {
                        // 不添加到进行中列表
                    } else {
                        downloading.add(BmDownloadSection(app))
                    }
                }
            }
        }

        // Each group is sorted in descending numeric order by a different field: downloading by
        // gameId, waiting by gameName, installed by icon.
        sortByGameId(downloading)
        sortByGameName(waiting)
        sortByIconUrl(installed)

        // 把进行中的数量传给 Activity
        val activity = activity as DownloadManagerActivity?
        activity?.setDownloadCount(downloading.size)

        // Saved before allItems is rebuilt, so the header buttons always work on the same grouping
        // as the rows now shown.
        downloadingList = downloading
        waitingInstallList = waiting
        installedList = installed
        allItems?.clear()
        // Groups always appear in the order "待安装", "进行中", "已安装", each headed by one header row and
        // left out when empty; only the "已安装" header gets true as its third argument. If all three
        // are empty, allItems stays empty and refreshList shows the empty view.
        when {
            downloading.size != 0 && waiting.size != 0 && installed.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "待安装", false))
                allItems?.addAll(waiting)
                allItems?.add(BmDownloadSection(true, "进行中", false))
                allItems?.addAll(downloading)
                allItems?.add(BmDownloadSection(true, "已安装", true))
                allItems?.addAll(installed)
            }

            downloading.size != 0 && waiting.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "待安装", false))
                allItems?.addAll(waiting)
                allItems?.add(BmDownloadSection(true, "进行中", false))
                allItems?.addAll(downloading)
            }

            downloading.size != 0 && installed.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "进行中", false))
                allItems?.addAll(downloading)
                allItems?.add(BmDownloadSection(true, "已安装", true))
                allItems?.addAll(installed)
            }

            waiting.size != 0 && installed.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "待安装", false))
                allItems?.addAll(waiting)
                allItems?.add(BmDownloadSection(true, "已安装", true))
                allItems?.addAll(installed)
            }

            downloading.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "进行中", false))
                allItems?.addAll(downloading)
            }

            waiting.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "待安装", false))
                allItems?.addAll(waiting)
            }

            installed.size != 0 -> {
                allItems?.add(BmDownloadSection(true, "已安装", true))
                allItems?.addAll(installed)
            }

        }
    }


    /**
     * Both strings are read as longs with 0 for null or unparsable values, then the sign of the
     * difference is flipped so larger numbers sort first. Example: "10" against "3" gives 7, so -1
     * and "10" comes first; "abc" against "0" gives 0.
     */
    private fun compareLongIds(s1: String?, s2: String?): Int {
        val result: Long =
            ConvertUtils.toLong(s1, 0L) - ConvertUtils.toLong(
                s2,
                0L
            )
        return if (result > 0) -1 else if (result == 0L) 0 else 1
    }

    /**
     * 下载状态更新事件
     * 当下载状态发生变化时，更新对应的item
     */
    override fun onMessageOne(arg1: Any?): Int {
        // Returns 0 on every path. Events for apps no longer in AppCache are ignored. While
        // unfinished, the first event with progress 0, appstatus 3 and a nonzero modListId
        // rebuilds the list once; later events patch the row in place and clear the flag, so the
        // next such event rebuilds again. Progress 100 or state 5 always rebuilds, so the task
        // moves to its new group.
        val app = arg1 as AppInfo
        if (!AppCache.contains(app.appid)) return 0

        if (app.progress != 100 && app.state != 5) {
            if (app.progress == 0 && app.appstatus == 3 && app.modListId != 0L && !hasTriggeredFullRefresh) {
                hasTriggeredFullRefresh = true
                refreshList()
            } else {
                hasTriggeredFullRefresh = false
                // 找到对应的item并更新
                val index = findItemIndex(app.appid)
                if (index != -1) {
                    updateDownloadSection(index, app)
                }
            }
        } else {
            refreshList()
        }
        return 0
    }

    /**
     * 进度更新事件
     * 只更新特定的item，不增加任务
     */
    override fun onMessageTwo(arg1: Any?) {
        // Only patches a row that already exists and never calls refreshList, so a task not yet in
        // the list stays missing until the next full refresh.
        val app = arg1 as AppInfo

        if (!AppCache.contains(app.appid)) return

        // 找到对应的item并更新
        val index = (0 until (adapter?.data?.size ?: 0)).firstOrNull {
            ((adapter?.data?.get(it)?.appInfo != null) && app.appid == (adapter?.data?.get(it)?.appInfo?.appid))
        } ?: -1
        if (index != -1) {
            updateDownloadSection(index, app)
        }
    }

    /**
     * Linear scan that skips header rows; returns the first row with this appid, or -1 when there
     * is none.
     */
    private fun findItemIndex(appId: Long): Int {
        return (0 until (adapter?.data?.size ?: 0)).firstOrNull {
            ((adapter?.data?.get(it)?.appInfo != null) && appId == (adapter?.data?.get(it)?.appInfo?.appid))
        } ?: -1
    }

    /**
     * The section is passed as the payload, so the adapter can redraw this row in part rather than
     * rebinding it fully.
     */
    private fun updateDownloadSection(position: Int, app: AppInfo) {
        val section = adapter?.data?.get(position)
        section?.appInfo = app
        adapter?.notifyItemChanged(position, section)
    }

    /**
     * 重新下载删除旧资源的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletResumDownloadEvent(event: DeletTaskResumDownloadEvent?) {
        // A null event or null obj ends the handler before anything else runs; it is delivered on
        // the main thread because it ends in refreshList.
        val app: AppInfo? = if (event?.obj != null) {
            (event?.obj as AppInfo?)
        } else {
            return
        }

        if (adapter == null) {
            return
        }
        // The old resources have just been deleted, so delSucceed is cleared and state is set to
        // -1 before the restart; on a mobile network the task is also flagged is4GDownload.
        app?.delSucceed = false
        app?.state = -1
        if (BmNetWorkUtils.isMobileNetwork()) {
            app?.is4GDownload = true
            resetAndRefresh(app)
        } else {
            resetAndRefresh(app)
        }

    }

    /**
     * 卸载应用
     */
    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
        // Uninstalling changes whether packages are installed, which classifyDownloads uses to
        // regroup records.
        refreshList()
    }

    /**
     * 收到 RestartEvent 后刷新列表
     */
    @Subscribe
    fun onRestart(event: RestartEvent) {
        refreshList()
    }

    /**
     * clickIntervalMs is the tap window in milliseconds used with lastClickTime.
     */
    companion object {
        const val TAG = "dev_download"
        const val clickIntervalMs = 2000

        @JvmStatic
        fun newInstance(args: Bundle?): BmDownloadManagerFragment {
            val fragment = BmDownloadManagerFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * True only when there is an active network and it is WiFi; no active network gives false.
         */
        private fun isWifiConnected(context: Context?): Boolean {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo =
                connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * These helpers take the fragment as an argument so callbacks and comparators can reach
         * its private members.
         */
        fun deleteItems(
            fragment: BmDownloadManagerFragment,
            items: List<BmDownloadSection>?
        ) {
            fragment.removeTasks(items)
        }

        fun refreshFragment(fragment: BmDownloadManagerFragment) {
            fragment.refreshList()
        }

        fun compareGameName(
            fragment: BmDownloadManagerFragment,
            section1: BmDownloadSection?,
            section2: BmDownloadSection?
        ): Int {
            return fragment.compareLongIds(
                section1?.appInfo?.gameName,
                section2?.appInfo?.gameName
            )
        }

        fun compareGameId(
            fragment: BmDownloadManagerFragment,
            section1: BmDownloadSection?,
            section2: BmDownloadSection?
        ): Int {
            return fragment.compareLongIds(
                section1?.appInfo?.gameId,
                section2?.appInfo?.gameId
            )
        }

        fun compareIconUrl(
            fragment: BmDownloadManagerFragment,
            section1: BmDownloadSection?,
            section2: BmDownloadSection?
        ): Int {
            return fragment.compareLongIds(
                section1?.appInfo?.icon,
                section2?.appInfo?.icon
            )
        }
    }

    /**
     * The lists are sorted in place; every caller passes a mutable list built in
     * classifyDownloads.
     */
    private fun sortByGameName(items: List<BmDownloadSection>?) {
        if (items == null) return
        Collections.sort(items) { a, b ->
            compareGameName(this, a, b)
        }
    }

    private fun sortByGameId(items: List<BmDownloadSection>?) {
        if (items == null) return
        Collections.sort(items) { a, b ->
            compareGameId(this, a, b)
        }
    }

    private fun sortByIconUrl(items: List<BmDownloadSection>?) {
        if (items == null) return
        Collections.sort(items) { a, b ->
            compareIconUrl(this, a, b)
        }
    }
}
