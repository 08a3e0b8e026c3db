/*
 * Shows cached apps that have an update entry, lets the user start an update or ignore one or all
 * of them, and reloads when download or uninstall events arrive. lazyInit runs setupViews, which
 * builds the list with loadUpdateList, binds it to the adapter and only then wires the click
 * listeners. loadUpdateList both filters and rewrites cached entries, and reloadData repeats it
 * and hands the new list to the adapter with setNewInstance. appInfoList is read by the item
 * click, ignore-all and dialog code at click time, so each reload changes what they act on.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBinding
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.PrefsUtils
import app.ui.dialog.DialogFactory
import app.download.task.ListUtils
import app.download.install.DownloadBadgeController
import app.download.install.DownloadFileUtils
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import download.cache.AppCache
import app.modules.base.bus.event.AppStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class DownloadUpdateFragment : BaseObserverLazyFragment<FragmentDownloadUpdateBinding>() {
    var emptyView: View? = null
    private var downloadAdapter: DownloadUpdateAdapter? = null
    /**
     * Replaced on every reload; the listeners read it when tapped, so they always see the latest
     * list rather than the one present when they were attached.
     */
    var appInfoList: MutableList<AppInfo>? = null
    /**
     * While true, taps on the action button are dropped; onMessageOne and onMessageTwo reset it to
     * false.
     */
    private var isProcessing = false

    override fun getLayoutId(): Int = R.layout.fragment_download_update

    override fun lazyInit() {
        setupViews()
    }

    fun setupViews() {
        emptyView = rootView?.findViewById(R.id.id_emptyView)
        emptyView?.findViewById<TextView>(R.id.download_text)?.text = "全部应用均为最新版本"
        
        appInfoList = loadUpdateList() ?: ArrayList()
        // The count sent to the activity is the size of the filtered list, so skipped and
        // uninstalled apps are not counted.
        appInfoList?.let {
            (activity as DownloadManagerActivity?)?.setUpdateCount(it.size)
        }
        
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }
        
        downloadAdapter = DownloadUpdateAdapter(appInfoList).also {
            // Only these two child views reach the child click listener set in setupListeners;
            // other taps on a row go to the item click listener.
            it.addChildClickViewIds(R.id.item_download_list_action, R.id.item_download_opration)
            it.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        
        binding?.recyclerView?.adapter = downloadAdapter
        
        // A null list makes the safe call yield null, which fails the == true test and hides the
        // empty view; only an empty list shows it.
        if (appInfoList?.isNullOrEmpty() == true) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        
        setupListeners()
    }

    private fun setupListeners() {
        downloadAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (position >= adapter.data.size) return@setOnItemChildClickListener
            
            val item = adapter.data[position]
            if (item !is AppInfo) return@setOnItemChildClickListener
            
            when (view.id) {
                R.id.item_download_list_action -> {
                    if (isProcessing) return@setOnItemChildClickListener
                    
                    // State 2 does nothing; every other state, 7 included, ends in update.
                    when (item.state) {
                        7 -> {
                            if (item.modListId == 1L) {
                                update(item)
                            } else {
                                update(item)
                            }
                        }
                        2 -> {
                            return@setOnItemChildClickListener
                        }
                        else -> update(item)
                    }
                }
                R.id.item_download_opration -> showIgnoreConfirm(item, false)
            }
        }
        
        // This listener indexes appInfoList rather than adapter.data and checks only for
        // emptiness, not bounds.
        downloadAdapter?.setOnItemClickListener { adapter, view, position ->
            val list = appInfoList ?: return@setOnItemClickListener
            if (list.isEmpty()) return@setOnItemClickListener
            
            val item = list[position]
            // Only rows in state 7 react: each tap flips item.ignoreUpdate, showing the ignore
            // button when it becomes true and hiding it when false. The view is changed directly,
            // without notifying the adapter.
            if (item.state == 7) {
                activity?.let {
                    EventTracker.trackEventWithParam(it, "下载管理器_被点击应用更新", item.appname ?: "")
                }
                
                val view = view.findViewById<View>(R.id.item_download_opration)
                if (item.ignoreUpdate) {
                    view.visibility = View.GONE
                    item.ignoreUpdate = false
                } else {
                    view.visibility = View.VISIBLE
                    item.ignoreUpdate = true
                }
            }
        }
        
        binding?.btnIgnoreAll?.setOnClickListener {
            // The button itself is only visible with two or more entries, as set in
            // loadUpdateList.
            if (ListUtils.isEmpty(appInfoList)) {
                return@setOnClickListener
            }
            showIgnoreConfirm(null, true)
        }
    }

    private fun loadUpdateList(): MutableList<AppInfo>? {
        // The map values are copied into a new list, so the sort and clear below never touch the
        // map. Sorting by state ascending is stable, e.g. states 7, 2, 7 become 2, 7, 7 with the
        // two 7s in their map order.
        val allApps = (AppCache.getAppInfoMap() as ConcurrentHashMap<Long, AppInfo>).values.toMutableList()
        allApps.sortWith(compareBy { it.state })
        
        val updateList = mutableListOf<AppInfo>()
        val size = allApps.size
        
        for (i in 0 until size) {
            val item = allApps[i]
            
            // Skip Google Play packages
            if ("com.android.vending" == item.apppackagename || 
                "com.google.android.gms" == item.apppackagename) {
                continue
            }
            
            // Only mod list types 1 to 3
            if (!(item.modListId == 1L || 
                  item.modListId == 2L || 
                  item.modListId == 3L)) {
                continue
            }
            
            // An entry reported as finished but whose APK path no longer exists is moved to state
            // 7. Every entry reaching this point gets appstatus 3, including ones dropped just
            // after, and these writes change the shared cached objects.
            if (DownloadBadgeController.isFinishedPending(item.state, item.appstatus) && 
                !DownloadFileUtils.pathExists(item.apksavedpath)) {
                item.state = 7
            }
            item.appstatus = 3
            
            if (PackageUtils.isAppInstalled(activity, item.apppackagename)) {
                updateList.add(item)
            } else {
                // Not installed any more: drop the cached entry
                AppCache.delete(item)
            }
        }
        
        // Only the temporary copy is cleared; the AppInfo objects stay referenced by updateList.
        allApps.clear()
        
        val count = updateList.size
        // E.g. one update hides the ignore-all button and two show it.
        if (count >= 2) {
            binding?.btnIgnoreAll?.visibility = View.VISIBLE
        } else {
            binding?.btnIgnoreAll?.visibility = View.GONE
        }
        
        return updateList
    }

    fun refresh() {
        reloadData()
    }

    /**
     * Unlike setupViews, the new list and empty view are applied only when the adapter exists, so
     * a call before lazyInit only rebuilds appInfoList and sends the count.
     */
    fun reloadData() {
        appInfoList = loadUpdateList()
        appInfoList?.let {
            (activity as DownloadManagerActivity?)?.setUpdateCount(it.size)
        }
        
        downloadAdapter?.let {
            it.setNewInstance(appInfoList)
            if (appInfoList?.isNullOrEmpty() == true) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * The event is cast straight to AppInfo. Progress 0 with state 2 and appstatus 3, or appstatus
     * 3 with progress 100, only redraws the rows; appstatus 2 rebuilds the list through
     * reloadData; anything else leaves it as is. The return is always 0.
     */
    override fun onMessageOne(event: Any?): Int {
        isProcessing = false
        val appInfo = event as AppInfo
        if (appInfo.progress == 0 && 
            appInfo.state == 2 && 
            appInfo.appstatus == 3) {
            downloadAdapter?.notifyDataSetChanged()
        } else if (appInfo.appstatus == 3 && 
                   appInfo.progress == 100) {
            downloadAdapter?.notifyDataSetChanged()
        } else if (appInfo.appstatus == 2) {
            reloadData()
        }
        return 0
    }

    /**
     * Any uninstall event rebuilds the list, and loadUpdateList then drops apps no longer
     * installed from the cache.
     */
    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
        reloadData()
    }

    /**
     * Only clears isProcessing.
     */
    override fun onMessageTwo(event: Any?) {
        isProcessing = false
    }

    /**
     * Works on the entry fetched from AppCache by appid, not the row item; a missing entry or a
     * detached fragment does nothing. The download report runs inside the callback passed to
     * requestAllFilesAccess.
     */
    private fun update(item: AppInfo) {
        val appInfoCache = AppCache.get(item.appid) ?: return
        activity?.let {
            // The lambda is the second argument; the third one keeps its default
            StoragePermission.requestAllFilesAccess(it, { DownloadInstaller.reportDownloadStart(it, appInfoCache, true) })
        }
    }

    /**
     * The entry leaves AppCache, its state and progress are reset, the package name is stored as
     * true in prefs, and a sticky AppStateEvent carries the reset item so subscribers that
     * register later still receive it. Only the tracking event needs an attached activity; the
     * rest runs regardless.
     */
    private fun ignoreUpdate(item: AppInfo?) {
        activity?.let {
            val appName = item?.appname ?: ""
            EventTracker.trackEventWithParam(it, "下载管理器_忽略更新", appName)
        }
        AppCache.delete(item)
        item?.state = -1
        item?.progress = 0
        PrefsUtils.putBoolean(item?.apppackagename, true)
        EventBus.getDefault().postSticky(AppStateEvent(item))
    }

    /**
     * item is used only when isAll is false; with isAll true it is null and every entry in
     * appInfoList is ignored.
     */
    private fun showIgnoreConfirm(item: AppInfo?, isAll: Boolean) {
        activity?.let {
            DialogFactory.showWarningDialog(
                it,
                "忽略更新将删除本地更新数据，不在显示此更新数据",
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                        // Only TYPE_THREE confirms. Any other button closes the dialog and changes
                        // nothing.
                        if (which == BmCommonDialog.TYPE_THREE) {
                            if (!isAll) {
                                // Single item
                                ignoreUpdate(item)
                                reloadData()
                            } else {
                                // All items
                                appInfoList?.forEach { ignoreUpdate(it) }
                                reloadData()
                            }
                        }
                    }
                }
            ).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): DownloadUpdateFragment {
            // The bundle, which may be null, is set as the arguments unchanged.
            return DownloadUpdateFragment().apply {
                arguments = bundle
            }
        }
    }
}
