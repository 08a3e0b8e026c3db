/*
 * Binds a LinkedList of AppInfo download records to download-manager rows, building one
 * BmDownloadItem per appid and keeping it in itemViews so progress and info updates can reach a
 * row directly without a full rebind. A row gets a header label when its position appears in
 * positions, and the matching index in names supplies the text. Row buttons lead into the delete,
 * detail, uninstall and redownload handlers. Those handlers change AppCache, may start a download
 * through DownloadDispatcher, and then call the ChangeListener so the owner can reload the list.
 * setData clears the row cache, so call it whenever the list is replaced, followed by
 * notifyDataSetChanged.
 */
package download.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.download.util.SharedPrefs
import app.download.util.WifiSettings
import app.download.task2.DownloadDispatcher
import app.modules.base.bus.event.AppStateEvent
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.view.BmDownloadItem
import download.cache.AppCache
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.LinkedList

/**
 * 下载管理器列表适配器
 */
class DownloadAdapter @JvmOverloads constructor(context: Context?, private var appList: LinkedList<AppInfo>? = null) : BaseAdapter() {
    /**
     * Positions that start a section. The index of a position in this list picks its text from
     * names, so setData must keep the two in step.
     */
    private var positions: MutableList<Int>? = null   //index 的坐标值
    private var names: Array<out String>? = null   // 头部文字

    /**
     * Rows are reused by appid instead of through convertView, so each app keeps its own view.
     * updateItem and refreshItem find rows here, and setData empties it.
     */
    private val itemViews: MutableMap<Long, BmDownloadItem> = HashMap() //<appId,item>用map存item是为了方便修改数据
    private val context: Context?
    private var listener: ChangeListener? = null

    init {
        this.context = context
    }

    fun getAppList(): List<AppInfo>? {
        return appList
    }

    override fun getCount(): Int {
        return appList?.count() ?: 0
    }

    override fun getItem(position: Int): Any? {
        // Returns null only when appList is null. An out-of-range position throws.
        return appList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids are list positions, not appids, so they change whenever the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val appInfo = appList?.get(position)
        // convertView is ignored. The row comes from itemViews by appid, and a new one is made the
        // first time an appid is seen. A null appInfo gets a fresh row that is not cached.
        val item = itemViews[appInfo?.appid] ?: BmDownloadItem(context)
        appInfo?.let { itemViews[it.appid] = item }

        item.setIcon(appInfo?.icon)
        // sign "1" and sign "3" each add a fixed prefix to the title. Any other value, including
        // null, shows the bare app name.
        if (TextUtils.equals("1", appInfo?.sign)) {
            item.setTitle("(变速版)" + appInfo?.appname)
        } else if (TextUtils.equals("3", appInfo?.sign)) {
            item.setTitle("(脚本版)" + appInfo?.appname)
        } else {
            item.setTitle(appInfo?.appname)
        }
        appInfo?.let { item.setRate(it) }
        //是否显示头部index
        positions?.let {
            // For example, positions [0, 4] with names ["A", "B"] give the row at position 4 the
            // header "B". A missing name falls back to empty text.
            if (it.contains(position)) {
                val content = names?.get(it.indexOf(position)) ?: ""
                // Clicking the header deletes every entry from this position to the end of the
                // list.
                item.setHeader(content) { v -> onRangeClick(position, v) }
            }
        }

        //设置按钮的点击事件（安装，下载，暂停，删除）
        item.setButtonListener(appInfo)
        // Listeners are bound again on every getView call and capture the appInfo for the current
        // position.
        item.setButtonDeleteListener { view -> onDeleteClick(appInfo, view) }
        item.setIconListener { view -> onItemClick(appInfo, view) }
        item.setRedownloadListener { view -> onRedownloadClick(appInfo, view) }

        // appstatus 2 forces a full bar whatever progress holds.
        if (appInfo != null && appInfo.appstatus == 2) {
            item.setProgressBar(100)
        } else {
            appInfo?.let { item.setProgressBar(it.progress) }
        }

        item.setUninstallListener { view -> onUninstallClick(appInfo, view) }
        // 列表超过5项时，在最后一项显示底部视图
        val isLast = appList?.indexOf(appInfo) == (appList?.size ?: 0) - 1
        if (isLast && (appList?.size ?: 0) > 5) {
            item.viewHeight?.setVisibility(View.VISIBLE)
        } else {
            item.viewHeight?.setVisibility(View.GONE)
        }
        return item
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    /**
     * 更新数据，更新头部
     */
    fun setData(appList: LinkedList<AppInfo>?, positions: MutableList<Int>?, names: Array<out String>) {
        // Without this clear, rows cached for the old list would be handed back for the same
        // appids. This method does not refresh the view itself.
        itemViews.clear()
        this.appList = appList
        this.positions = positions
        this.names = names
    }

    /**
     * 更新item
     */
    fun updateItem(appInfo: AppInfo) {
        // Only rows already built by getView get the progress. Apps that have never been shown are
        // skipped.
        val item = itemViews[appInfo.appid]
        if (item != null) {
            item.updateProgress(appInfo)
        }
    }

    /**
     * 删除确认弹窗
     */
    private fun confirmDelete(appInfo: AppInfo) {
        context?.let {
            DialogFactory.showWarningDialog(it, "删除任务将同时删除已下载的本地文件,确定删除？", object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, switchStatus: Int) {
                    // Only switchStatus 3 acts. Any other value leaves the task alone.
                    when (switchStatus) {
                        3 -> {
                            EventTracker.trackEventWithParam(context, "下载管理器_删除", appInfo.appname ?: "")
                            // The cache entry, task record and files are removed and the listener
                            // reloads before the in-memory state is reset and broadcast.
                            AppCache.delete(appInfo)
                            listener?.onChanged()
                            appInfo.state = -1
                            appInfo.progress = 0
                            // A sticky post lets subscribers that register later still receive
                            // state -1 with progress 0.
                            EventBus.getDefault().postSticky(AppStateEvent(appInfo))
                            (context as DownloadManagerActivity).refreshCounts()
                        }
                    }
                }
            }
            ).show()
        }
    }

    private fun onDeleteClick(appInfo: AppInfo?, view: View?) {
        if (appInfo != null) {
            confirmDelete(appInfo)
        }
    }

    /**
     * 点击详情触发
     */
    private fun onItemClick(appInfo: AppInfo?, view: View?) {
        // The string saved for the package name, empty by default, becomes the jump target for
        // JumpRouter.
        val extraData = SharedPrefs.getPackString(appInfo?.apppackagename ?: "", "")
        val bundle = Bundle()
        // When state is 5 and modListId is nonzero, modDetailsId is sent if it is nonzero,
        // otherwise appid. All other cases send appid. If appInfo is null, the bundle holds the
        // text "null".
        if (appInfo != null && appInfo.state == 5 && appInfo.modListId != 0L) {
            if (appInfo.modDetailsId != 0L) {
                bundle.putString("appId", appInfo.modDetailsId.toString())
                JumpRouter.openJumpUrl(context, extraData, bundle)
            } else {
                bundle.putString("appId", appInfo.appid.toString())
                JumpRouter.openJumpUrl(context, extraData, bundle)
            }
        } else {
            bundle.putString("appId", appInfo?.appid.toString())
            JumpRouter.openJumpUrl(context, extraData, bundle)
        }

    }

    /**
     * 删除整个范围
     */
    private fun onRangeClick(position: Int, view: View?) {
        // Deletes from the last index down to position, inclusive. With 6 items and position 3,
        // indices 5, 4 and 3 are deleted.
        deleteRange((appList?.size ?: 0) - 1, position)
    }

    /**
     * 卸载应用
     */
    private fun onUninstallClick(value: AppInfo?, view: View?) {
        // Only apps present in AppCache are deleted, but the listener is called either way.
        if (value != null && AppCache.contains(value.appid)) AppCache.delete(value)
        listener?.onChanged()
    }

    /**
     * 重新下载应用
     * 1. 有网络的情况下
     * 2. 自动下载在WiFi下
     * 3. 继续下载下载在4G下
     */
    private fun onRedownloadClick(value: AppInfo?, view: View?) {
        if (value != null) {
            redownload(value)
        }
    }

    /**
     * 重新下载应用
     * 1. 有网络的情况下
     * 2. 自动下载在WiFi下
     * 3. 继续下载下载在4G下
     */

    private fun redownload(info: AppInfo) {
        confirmRedownload(info)
    }

    /**
     * Logs the event, then needs a connection. On wifi it resets the task. States 5, 4, 3, -1 and
     * 8 also restart through installItem, while other states are only flagged delSucceed. Off wifi
     * it goes to warnMobileData. With no network it shows a toast.
     */
    private fun confirmRedownload(info: AppInfo) {
        context?.let {
            EventTracker.trackEventWithParam(it, "下载管理器_重新下载", info.appname ?: "")
        }

        //判断有无网络
        if (BmNetWorkUtils.isNetworkConnected()) {
            // isWifi is false when there is no active network, which sends the flow to the
            // mobile-data dialog.
            if (isWifi(context)) {
                if (info.state == 5 ||
                        info.state == 4 ||
                        info.state == 3 ||
                        info.state == -1 ||
                        info.state == 8) {
                    // resetTask must run first. It clears the record and files and sets state -1,
                    // so installItem prepares a clean task.
                    AppCache.resetTask(info)
                    installItem(info)
                } else {
                    info.delSucceed = true
                    AppCache.resetTask(info)
                }
            } else {
                warnMobileData(info)
            }
        } else {
            ToastUtils.show(context, "网络还没准备好，请先连接网络")
        }

    }

    /**
     * 移动网络下提示流量，由用户选择是否继续下载
     */
    private fun warnMobileData(appInfo: AppInfo) {
        // Shows one of two dialogs. When wifi-only is on, continuing with choice 3 also turns that
        // setting off. Otherwise a plain confirm is shown. Both use the same state split as
        // confirmRedownload and also set restartDownload and is4GDownload. Choice 2 clears both
        // flags.
        context?.let {
            val wifiOnly = WifiSettings.isWifiOnly(it)
            if (wifiOnly) {
                DialogFactory.showWarningDialog(it,
                        "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                        object : BmCommonDialog.Callback {
                            override fun onButtonClick(dialog: BmCommonDialog?, i: Int) {
                                when (i) {
                                    2 -> {
                                        appInfo.restartDownload = false
                                        appInfo.is4GDownload = false
                                    }
                                    3 -> {
                                        EventTracker.trackEventWithParam(context, "下载管理器_4G网络重新下载", appInfo.appname ?: "")
                                        // The wifi-only setting is switched off before the task is
                                        // reset or restarted.
                                        WifiSettings.setWifiOnly(context, false)
                                        appInfo.restartDownload = true
                                        if (appInfo.state == 5 ||
                                                appInfo.state == 4 ||
                                                appInfo.state == 3 ||
                                                appInfo.state == -1 ||
                                                appInfo.state == 8) {
                                            AppCache.resetTask(appInfo)
                                            appInfo.is4GDownload = true
                                            installItem(appInfo)
                                        } else {
                                            appInfo.delSucceed = true
                                            AppCache.resetTask(appInfo)
                                        }
                                    }
                                }
                            }
                        }).show()
            } else {
                // The same handling as the wifi-only branch, except that the wifi-only setting is
                // not touched.
                DialogFactory.showDialog(it, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续",
                        object : BmCommonDialog.Callback {
                            override fun onButtonClick(dialog: BmCommonDialog?, i: Int) {
                                when (i) {
                                    2 -> {
                                        appInfo.restartDownload = false
                                        appInfo.is4GDownload = false
                                    }
                                    3 -> {
                                        EventTracker.trackEventWithParam(context, "下载管理器_4G网络重新下载", appInfo.appname ?: "")
                                        appInfo.restartDownload = true
                                        if (appInfo.state == 5 ||
                                                appInfo.state == 4 ||
                                                appInfo.state == 3 ||
                                                appInfo.state == -1 ||
                                                appInfo.state == 8) {
                                            AppCache.resetTask(appInfo)
                                            appInfo.is4GDownload = true
                                            installItem(appInfo)
                                        } else {
                                            appInfo.delSucceed = true
                                            AppCache.resetTask(appInfo)
                                        }
                                    }
                                }
                            }
                        }).show()
            }
        }
    }

    /**
     * 删除item之后刷新剩余的数据
     */
    private fun deleteRange(length: Int, upPosition: Int) {
        val list = appList
        // The guard skips the loop when upPosition lies past the last index. An empty list gives
        // length -1. The listener is still notified.
        if (list != null && upPosition <= length) {
            // Both ends are inclusive. Entries are removed from AppCache only; appList itself is
            // not changed here.
            for (i in length downTo upPosition) {  //从大到小
                AppCache.delete(list[i])
            }
        }
        listener?.onChanged()
    }

    fun getListener(): ChangeListener? {
        return listener
    }

    fun setListener(listener: ChangeListener?) {
        this.listener = listener
    }

    interface ChangeListener {
        fun onChanged()
    }

    // 准备下载信息并重新开始下载
    fun installItem(ent: AppInfo?) {
        // prepare may swap the state (2 to 4, 3 or 4 to 2). It returns a blank AppInfo when there
        // is nothing to prepare. appstatus is reset to 0 before the record goes to the dispatcher.
        val preparedInfo = AppCache.prepare(ent)
        preparedInfo?.appstatus = 0
        DownloadDispatcher.getInstance().startDownloadChecked(context, preparedInfo, true)
        listener?.onChanged()
    }

    /**
     * A built row is updated in place. Otherwise the owner is asked to reload so that a row gets
     * built.
     */
    fun refreshItem(app: AppInfo) {
        val item = itemViews[app.appid]
        if (item != null) {
            item.updateInfo(app)
        } else {
            listener?.onChanged()
        }
    }

    companion object {
        //判断当前网络是否是wifi
        private fun isWifi(context: Context?): Boolean {
            // True only when the active network's type is TYPE_WIFI. A null activeNetworkInfo
            // gives false.
            return (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
