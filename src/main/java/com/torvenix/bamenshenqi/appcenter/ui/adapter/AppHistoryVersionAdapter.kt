/*
 * Renders a pageable list of app entries, each row holding an app info view, a tappable body that
 * opens the app's detail page, and a download or play button. Each full bind records the app's
 * adapter position in positionById. refreshItemState and refreshItem use that map to push an
 * AppInfo payload into the matching row, and the payload overload of convert then updates only the
 * button. bindDownloadButton picks one of three row modes. A native package gets a download button
 * that waits for storage permission, an H5 package with a play URL gets a play button that opens a
 * web view, and any other row hides the button area.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.utils.setNoDoubleClickListener
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.permission.StoragePermission
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.download.task.DownloadInfo
import app.event.AppInfoStickyEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * 历史版本列表适配器
 */
class AppHistoryVersionAdapter( data: MutableList<AppInfoEntity> ? ,var tdTitle: String?,val code: String?,var identification: Int) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_history_version, data),  LoadMoreModule{
    /**
     * Maps app id to adapter position, including header views. Only convert fills it, so only apps
     * whose rows have already been bound can be refreshed; an unknown id is ignored.
     */
    private val positionById = ConcurrentHashMap<Long, Int>()

    /**
     * Picks between a full rebind and a partial one. State -1 or appstatus 2 redraws every row;
     * any other change sends the AppInfo as a payload to the single row.
     */
    fun refreshItemState(appInfo: AppInfo?) {
        appInfo?.let {
            if (positionById.containsKey(appInfo.appid)) {
                val integer = positionById[appInfo.appid]
                if (appInfo.state == -1 || appInfo.appstatus == 2)
                    notifyDataSetChanged()
                else
                    notifyItemChanged(integer ?: 0, appInfo)
            }
        }
    }

    /**
     * Like refreshItemState, but always a partial update of one row.
     */
    fun refreshItem(appInfo: AppInfo?) {
        appInfo?.let {
            if (positionById.containsKey(appInfo.appid)) {
                val integer = positionById[appInfo.appid]
                notifyItemChanged(integer ?: 0, appInfo)
            }
        }

    }
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // The data index is found by equality on the item, not taken from the holder.
        val indexOf = data.indexOf(item)
        if (indexOf < data.size) {
            val appInfoBean = data[indexOf]
            appInfoBean.app?.id?.apply {
                // Header views come before data rows, so they are added to the index. For example,
                // one header and data index 3 give adapter position 4.
                positionById[toLong()] = headerLayoutCount+indexOf
            }
        }

        holder.getViewOrNull<BmAppInfoItemView>(R.id.itemview)?.bind(item, indexOf)

        // Rows are recycled, so rows without an app clear the listener that a previous item may
        // have set.
        if (item.app!=null){
            holder.getViewOrNull<View>(R.id.constraint_layout)?.let {
                // Repeated taps within 2000 ms are ignored.
                setNoDoubleClickListener(it, 2000L) {
                    openDetail(item)
                }
            }
        } else {
            holder.getViewOrNull<View>(R.id.constraint_layout)?.let {
                it.setOnClickListener(null)
                it.isClickable = false
            }
        }

        val ibDownLoad = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        // The button is bound only when both the button and its container exist in the row layout.
        holder.getViewOrNull<LinearLayout>(R.id.download_layout)?.let {ll->
            if (null != ibDownLoad) {
                bindDownloadButton(holder,ibDownLoad,item,ll)
            }
        }
    }

    /**
     * 是否为H5网页游戏
     */
    private fun isH5Game(item: AppInfoEntity): Boolean {
        // Returns true when the entry has an app, no Android package and an H5 package with a
        // non-empty play URL. Otherwise it is true only when code is "searchH5Game".
        if ((item.app == null || item.androidPackage == null)) {
            if (item.app != null && item.androidPackage == null && item.appPackageH5 != null) {
                if (!TextUtils.isEmpty(item.appPackageH5?.playSwitchDownloadUrl)) {
                    return true
                }
            }
        }
        return TextUtils.equals(code, "searchH5Game")
    }
    //局部刷新
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the first payload is read, and only when it is an AppInfo. The other views in the
        // row keep their last full bind.
        if (payloads.isNotEmpty()) {
            val entity = payloads[0]
            if (entity is AppInfo) {
                val ibDownLoad = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
                ibDownLoad?.updateProgress(entity.progress)
                ibDownLoad?.bindAppInfo(entity)
            }
        }
    }

    /**
     * Branch order decides the mode: app plus Android package gives a download, then app plus H5
     * package with a play URL gives play, and anything else hides the button area.
     */
    private fun bindDownloadButton(helper: BaseViewHolder, ibDownLoad: BmDetailProgressNewButton?, item: AppInfoEntity?, downloadLayout: LinearLayout) {
        if (item != null) {
            val app = item.app
            val appInfoBean2Db: AppInfo?
            if (app != null && item.androidPackage!=null) {
                downloadLayout.visibility = View.VISIBLE
                // The cast requires the container's parent to be a ConstraintLayout. The width is
                // 60dp here and 72dp in the H5 branch.
                val parent = downloadLayout.parent as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(parent)
                constraintSet.constrainWidth(  R.id.download_layout, DisplayUtils.dip2px(context,60f) );
                constraintSet.applyTo(parent)

                ibDownLoad?.setType("blue")
                val appInfo = DownloadInfo()
                appInfo.packageEntity = item.androidPackage
                appInfo.filePath = app.name
                appInfo.fileName = app.masterName
                appInfo.savePath = app.nameSuffix
                appInfo.versionName = app.icon
                appInfo.errorCode = app.startMode
                appInfo.installState = identification
                appInfo.status = app.categoryId
                appInfo.type = app.ageRating
                //填充bean,补齐空缺字段
                appInfoBean2Db = DownloadInstaller.buildDetailAppInfo(appInfo)
                // Status is refreshed from the device before binding, so the button starts in the
                // current install state.
                AppInstallHelper.updateAppStatus(context, appInfoBean2Db, false)
                ibDownLoad?.updateProgress(appInfoBean2Db.progress)
                ibDownLoad?.bindAppInfo(appInfoBean2Db)
                ibDownLoad?.setOnButtonListener(object : ViewClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The entry is recorded as installed but the package is missing. Its
                        // status is reset to 0 and a sticky event is posted, and this tap starts
                        // no download.
                        if (appInfoBean2Db.appstatus == 2 && !PackageUtils.isInstalled(context, appInfoBean2Db.apppackagename)) {
                            ToastUtils.showToast(context,"发现您已经卸载该应用，请重新安装")

                            appInfoBean2Db.appstatus = 0
                            val appInfoStickyEvent = AppInfoStickyEvent(appInfoBean2Db)
                            EventBus.getDefault().postSticky(appInfoStickyEvent)

                            return
                        }
                        //检查权限
                        StoragePermission.requestAllFilesAccess(context, onGranted = {
                            startDownload(item, appInfoBean2Db, ibDownLoad)
                        })
                    }
                })
            }
            else if (item.app != null && item.androidPackage == null && item.appPackageH5 != null) {

                if (!TextUtils.isEmpty(item.appPackageH5?.playSwitchDownloadUrl)) {

                    if (item.appCount != null) {
                        helper.setGone(R.id.tv_app_download_num, false) //显示游玩人数
                        // A missing play count is treated as 0, which shows "0人在玩".
                        val h5PlayNum = item.appCount?.h5PlayNum ?: 0
                        // From 10000 up the count is shown in units of 10000 with one decimal,
                        // e.g. 12345 gives "1.2万人在玩". Below that the raw number is shown.
                        if (h5PlayNum >= 10000) {
                            val decimalFormat = DecimalFormat("0.0")
                            helper.setText(R.id.tv_app_download_num, decimalFormat.format(h5PlayNum * 1.0 / 10000) + "万人在玩")
                        } else
                            helper.setText(R.id.tv_app_download_num, "${h5PlayNum}人在玩")
                    } else {
                        helper.setGone(R.id.tv_app_download_num, true)  //隐藏游玩人数
                    }

                    downloadLayout.visibility = View.VISIBLE
                    val parent = downloadLayout.parent as ConstraintLayout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(parent)
                    constraintSet.constrainWidth(  R.id.download_layout, DisplayUtils.dip2px(context,72f) );
                    constraintSet.applyTo(parent)
                    // 显示开始游戏
                    ibDownLoad?.setType("blue")
                    //填充bean,补齐空缺字段
                    appInfoBean2Db = AppInfo()
                    // A new AppInfo holds only the app id (0 when absent) and appstatus 4. Unlike
                    // the native branch, it does not go through DownloadInstaller or the install
                    // status check.
                    appInfoBean2Db.appid = item.app?.id?.toLong() ?: 0
                    appInfoBean2Db.appstatus = 4
                    ibDownLoad?.bindAppInfo(appInfoBean2Db)
                    ibDownLoad?.setOnButtonListener(object : ViewClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            // Opens the H5 play URL in a web view, passing the app id and an empty
                            // final argument.
                            JumpRouter.openWebViewWithId(context, item.appPackageH5?.playSwitchDownloadUrl, item.app?.id?.toLong() ?: 0,"")
                        }
                    })
                }else{
                    // INVISIBLE keeps the button's space in the layout, so row alignment stays the
                    // same.
                    downloadLayout.visibility = View.INVISIBLE
                }
            } else {
                downloadLayout.visibility = View.INVISIBLE
            }
            // 禁止点击事件
            downloadLayout.setOnClickListener { _: View? ->
            }

        }
    }

    //埋点并开始下载
    private fun startDownload(item: AppInfoEntity, appInfoBean2Db: AppInfo, ibDownLoad: BmDetailProgressNewButton?) {
        // The event name is built from tdTitle. When tdTitle is null, the name starts with "null".
        EventTracker.trackEventWithParam(context, "${tdTitle}_点击下载", item.app?.name?:"")
        DownloadInstaller.startDownload(context, appInfoBean2Db, ibDownLoad, item.jumpUrl)
    }

    //收起键盘并打开详情
    private fun openDetail(item: AppInfoEntity) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The adapter context must be an Activity, or this cast throws.
        manager.hideSoftInputFromWindow((context as Activity).window.decorView.windowToken, 0)

        // With no jump URL, the app detail route is opened by path. Otherwise the jump URL is
        // opened with the same bundle.
        if (TextUtils.isEmpty(item.jumpUrl)) {
            val bundle = Bundle()
            // A missing app id is stored as the string "null".
            bundle.putString("appId", item.app?.id.toString())
            if (isH5Game(item)) bundle.putString("h5_game_page", "h5_game_page")
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            //携带参数
            val bundle = Bundle()
            bundle.putString("appId", item.app?.id.toString())
            if (isH5Game(item)) bundle.putString("h5_game_page", "h5_game_page")
            JumpRouter.openJumpUrl(context, item.jumpUrl, bundle)
        }
    }
}
