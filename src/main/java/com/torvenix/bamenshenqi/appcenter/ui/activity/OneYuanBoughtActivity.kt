/*
 * Shows a gift bag the user has already bought for one yuan, read by the order number in the
 * launching intent, along with a download button for the linked game. loadGiftBag sends the
 * request through OneYuanBoughtVM. Its giftBag LiveData fills the content through bindGiftBag, and
 * its statusCode LiveData chooses between the fail layout, the empty state and the error state in
 * onStateChanged. The request relies on viewModel being set in initParams and on orderNo being
 * read in initData. Download events from the base class and EventBus keep the button and the
 * action-bar download badge current.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.permission.StoragePermission
import app.tabs.ViewClickListener
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.task.DownloadInfo
import app.core.base.event.bus.AppDeletedEvent
import app.event.AppInfoStickyEvent
import app.core.download.data.event.DownloadStateEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOneYuanBoughtBinding
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanBoughtVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一元礼包 已购买的页面
 */
class OneYuanBoughtActivity : BaseObserverFragmentActivity<ActivityOneYuanBoughtBinding>() {

    /**
     * Read from the "bmbOrderNo" intent extra; when null or empty, the request is sent without an
     * order number.
     */
    private var orderNo: String? = null
    /**
     * Overlays contentLayout with loading, empty or error callbacks until showSuccess removes the
     * overlay.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Set in initParams; while it is null, loadGiftBag and both observers do nothing.
     */
    private var viewModel: OneYuanBoughtVM? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_one_yuan_bought
    }

    override fun initData() {
        binding?.actionBar?.setMiddleTitleAndColorRes(getString(R.string.page_one_bought),R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(::onBackClick)
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.actionBar?.rightBtn?.setOnClickListener(::onDownloadManagerClick)
        // Sets the badge once at start, so it is right before any download event arrives.
        updateDownloadState()
        binding?.giftItem?.extraText?.visibility = View.GONE
        binding?.giftItem?.container?.visibility = View.VISIBLE
        binding?.giftItem?.container?.background = null
        binding?.giftItem?.container?.setPadding(0,2,0,2)

        intent?.let {
            orderNo = it.getStringExtra("bmbOrderNo")
        }
        // Retrying from the empty or error callback shows loading again and repeats the same
        // request.
        loadService = LoadSir.getDefault().register<Any>(binding?.contentLayout) {
            onRetryClick(it)
        }
        // Loading stays up until bindGiftBag or onStateChanged replaces it.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun initView() {
        loadGiftBag()
    }

    override fun getPageName(): String? {
        return getString(R.string.page_one_bought)
    }

    override fun initParams() {
        super.initParams()
        viewModel = getViewModel(OneYuanBoughtVM::class.java)
    }

    override fun initObservers() {
        super.initObservers()
        // A null emission clears the fail layout but leaves the loading overlay and any earlier
        // fields in place.
        viewModel?.giftBag?.observe(this){
            bindGiftBag(it)
        }

        viewModel?.statusCode?.observe(this){
           onStateChanged(it)
        }
    }

    /**
     * Refresh events change only the button status, while result and auth events below also push
     * progress.
     */
    override fun handleRefreshEvent(msg: Any?) {
        super.handleRefreshEvent(msg)
        if (msg is AppInfo) {
            binding?.downloadButton?.updateStatus(msg)
        }
    }

    override fun handleResultEvent(msg: Any?): Int {
        if (msg is AppInfo) {
            binding?.downloadButton?.updateProgress(msg.progress)
            binding?.downloadButton?.updateStatus(msg)
        }

        return super.handleResultEvent(msg)
    }

    override fun handleAuthEvent(msg: Any?) {
        super.handleAuthEvent(msg)
        if (msg is AppInfo) {
            binding?.downloadButton?.updateProgress(msg.progress)
            binding?.downloadButton?.updateStatus(msg)
        }
    }

    /**
     * A deleted app may have been counted as downloading, so the badge is recomputed.
     */
    @Subscribe
    override fun onEvent(appDeletedEvent: AppDeletedEvent?) {
        updateDownloadState()
    }

    /**
     * Runs on the main thread because it changes the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        updateDownloadState()
    }

    private fun loadGiftBag() {
        val map = RequestParams.buildBasicObjectParams(this)
        // The order is added only when it is non-empty, so the fallback to an empty string never
        // reaches the map.
        if (!TextUtils.isEmpty(orderNo)) {
            map["bmbOrderNo"] = orderNo ?: ""
        }

        viewModel?.getOneYuanGiftBag(map)
    }

    private fun onStateChanged(state: Int?) {
        // Resets to the content layout first, so a fail layout shown earlier does not stay after a
        // new state.
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.failLayout?.root?.visibility = View.GONE
        when (state) {
            // 该状态码显示失败页面
            22501040 -> {
                // Removes the LoadSir overlay so the fail layout stays visible while contentLayout
                // is hidden.
                loadService?.showSuccess()
                binding?.contentLayout?.visibility = View.GONE
                binding?.failLayout?.root?.visibility = View.VISIBLE
                binding?.failLayout?.actionButton?.setOnClickListener(::onCoinCenterClick)
            }
            else -> {
                // Any other code, null included, shows the empty state when the network is
                // connected and the error state otherwise, and both can retry.
                if (BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun onDownloadManagerClick(it: View) {
        startActivity(Intent(this, DownloadManagerActivity::class.java))
    }

    private fun onRetryClick(it: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadGiftBag()
    }

    private fun onCoinCenterClick(it: View) {
        RouterHelper.navigate("/userCenter/MyEightGateCoinActivity")
    }

    private fun onCopyCdkClick(giftBag: OneYuanGiftBagEntity, it: View) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The CDK is copied as plain text, and the dialog then shows the gift remark, or an empty
        // message when there is none.
        val clipData = ClipData.newPlainText("text", giftBag.cdk)  //复制的内容
        cmb.setPrimaryClip(clipData) //复制
        val ds = DialogFactory.showDialog(
            this,
            getString(R.string.gift_code_copy_success),
            giftBag.remark ?: "",
            "确定",
            null
        )
        ds.show()
    }

    private fun bindGiftBag(giftBag: OneYuanGiftBagEntity?) {
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.failLayout?.root?.visibility = View.GONE
        giftBag?.let {
            loadService?.showSuccess()

            // 游戏信息
            it.appInfo?.let { appInfo ->
                binding?.appInfoItem?.bind(appInfo)
                // The button is set up only when the gift has app info, and initDownloadButton may
                // still leave it unset.
                binding?.downloadButton?.let { btn ->
                    initDownloadButton(btn,appInfo)
                }
            }

            // 礼包信息
            binding?.giftItem?.nameText?.text = it.name
            binding?.giftItem?.introText?.text = it.introduction
            binding?.giftItem?.expiryText?.text = String.format("截止：%s",it.validEndTimeStr)
            binding?.remarkText?.text = it.remark
            binding?.giftItem?.cdkText?.text = String.format("礼包码：%s",it.cdk)
            // The listener captures the entity bound here, so copying uses the most recently bound
            // CDK.
            binding?.giftItem?.copyButton?.setOnClickListener { v ->
                onCopyCdkClick(it,v)
            }
        }
    }

    private fun initDownloadButton(downloadBtn: BmDetailProgressNewButton,appInfo: AppInfoEntity) {
        // Both the app and its Android package are needed to build download info; otherwise the
        // button keeps its default state.
        if (appInfo.app == null || appInfo.androidPackage == null) {
            return
        }

        val infoItem = DownloadInfo()
        infoItem.packageEntity = appInfo.androidPackage
        infoItem.filePath = appInfo.app?.name

        infoItem.fileName = appInfo.app?.masterName
        infoItem.savePath = appInfo.app?.nameSuffix
        infoItem.versionName = appInfo.app?.icon
        infoItem.errorCode = appInfo.app?.startMode ?: 0
        infoItem.status = appInfo.app?.categoryId ?: 0
        infoItem.type = appInfo.app?.ageRating ?: 0

        // 设置游戏信息
        val info = DownloadInstaller.buildDetailAppInfo(infoItem)
        // Checks the status against the device before the button first shows it.
        AppInstallHelper.updateAppStatus(this, info, false)
        downloadBtn.updateProgress(info.progress)
        downloadBtn.updateStatus(info)
        downloadBtn.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // When the status is 2 but the package is not installed, the status is reset to 0
                // and posted as a sticky event, so later subscribers see the corrected info.
                if (info.appstatus == 2 && !PackageUtils.isPackageInstalled(this@OneYuanBoughtActivity,info.apppackagename)) {
                    ToastUtils.showToast(this@OneYuanBoughtActivity, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                } else {
                    // The download starts only inside the callback of the all-files access
                    // request, with the app's jumpUrl passed along.
                    StoragePermission.requestAllFilesAccess(this@OneYuanBoughtActivity, {
                        DownloadInstaller.startDownload(this@OneYuanBoughtActivity, info, downloadBtn, appInfo.jumpUrl)
                    })
                }
            }
        })
    }

    /**
     * 更新是否有正在下载的游戏
     */
    private fun updateDownloadState() {
        // The badge is on if any entry has state 0 to 4 or appstatus 3, unless its package is one
        // of the two named below. For example, an entry with state 5 and appstatus 3 turns it on,
        // while an entry with state 2 for com.android.vending does not. A null or empty list turns
        // it off.
        val list = BMDownloadService.getInstance(applicationContext).getAppInfoList()
        var hasDownload = false
        if (list != null) {
            for (i in list.indices) {
                // The loop does not stop at the first match, but the result is the same, because
                // the flag is only ever set to true.
                if ((list[i].state in 0..4 || list[i].appstatus == 3) &&
                    !TextUtils.equals("com.google.android.gms", list[i].apppackagename) &&
                    !TextUtils.equals("com.android.vending", list[i].apppackagename)
                ) {
                    hasDownload = true
                }
            }
        }
        binding?.actionBar?.setHasDownload(hasDownload)
    }

}
