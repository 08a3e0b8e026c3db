/*
 * Turns one GoodsDetailsBean into the display state of a goods details header and handles the
 * header's clicks for data binding. updateGoodsDetails is the entry point: it stores the bean,
 * builds HTML-derived Spanned texts and visibility values from it, then calls notifyChange once so
 * bound views reread every property. downloadCountText, saleVisibility and clinchTimeSet are
 * observable fields that update bound views on their own. buildAppInfo and the download,
 * open-detail and more-goods handlers read the stored goodsDetails and do nothing while it is
 * null, so updateGoodsDetails must run first. Buy and detail clicks only emit Unit through
 * LiveData for an observer to act on, while the other handlers navigate, post EventBus events or
 * finish the hosting Activity directly.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.event.AppIdEvent
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.event.AppInfoStickyEvent
import app.common.widget.gallery.pattern.GoodsImagePattern
import app.download.listener.DownloadButtonView
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import accounttransaction.model.GoodsGameEvent
import com.torvenix.accounttransaction.util.CentConverter
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.download.view.BmProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

/**
 * 商品详情头部数据变化.
 */
class CommodityDetailsHeadObservable : BaseObservable() {
    val application: Application = BaseApplication.instance()

    /**
     * Last bean passed to updateGoodsDetails; null until then, and while it is null buildAppInfo
     * and the download, open-detail and more-goods handlers do nothing.
     */
    var goodsDetails: GoodsDetailsBean? = null

    var downloadCountText = ObservableField<Spanned>()

    var sortIndex = 0

    var timeInfo: Spanned? = null

    var priceInfo: Spanned? = null

    /**
     * Set only through updateSaleVisibility: VISIBLE when the bean's markDown is 1, otherwise
     * GONE.
     */
    var saleVisibility = ObservableInt()

    /**
     * True when the bean has a non-empty clinchTime; it makes updateGoodsDetails show clinch time
     * and amount instead of shelves time and price.
     */
    @get:JvmName("isClinched")
    var clinched = false

    /**
     * Mirrors clinched as an observable, so bound views follow it without waiting for
     * notifyChange; it starts as true until the first update.
     */
    var clinchTimeSet = ObservableBoolean(true)

    var xiaohaoInfo: Spanned? = null

    /**
     * Starts at 0, the value of View.VISIBLE, and updateGoodsDetails only ever changes it to GONE.
     */
    var serverVisibility = 0

    var serverInfo: Spanned? = null

    var discountInfo: Spanned? = null

    /**
     * Starts at 0, the value of View.VISIBLE, and updateGoodsDetails only ever changes it to GONE
     * when the description is missing or empty.
     */
    var descVisibility = 0

    var productDesc: String? = null

    var relatedTitle = ""

    /**
     * Starts as 8, the value of View.GONE, and becomes VISIBLE only when the bean's gameInfo is
     * non-empty.
     */
    var gameInfoVisibility = 8

    var screenshotPatterns: ArrayList<GoodsImagePattern>? = null

    /**
     * Emits Unit on each buy click; LiveData's value setter must run on the main thread, which is
     * where view click callbacks run.
     */
    val buyClickEvent = MutableLiveData<Unit>()

    val detailClickEvent = MutableLiveData<Unit>()

    /**
     * 更新商品信息.
     */
    fun updateGoodsDetails(goodsDetails: GoodsDetailsBean?) {
        this.goodsDetails = goodsDetails
        clinched = !TextUtils.isEmpty(goodsDetails?.clinchTime)
        clinchTimeSet.set(clinched)
        // A null bean falls back to a count of 0 and an empty size, which updateDownloadCount
        // shows as "0" with no size suffix.
        val downloadCount = goodsDetails?.downloadCount ?: 0
        val sizeName = goodsDetails?.sizeName ?: ""
        updateDownloadCount(downloadCount, sizeName)
        if (clinched) {
            // Both branches fill the same common_detail template with a label plus "  :  " and a
            // time, and fill price_big with a cent value formatted by CentConverter; clinched
            // goods use amount, others use price.
            timeInfo = ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    "${application.getString(R.string.chengjiao)}  :  ",
                    goodsDetails?.clinchTime
                )
            )
            priceInfo = ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.price_big,
                    CentConverter.formatCent(goodsDetails?.amount)
                )
            )

        } else {
            timeInfo = ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    "${application.getString(R.string.shangjia)}  :  ",
                    goodsDetails?.shelvesTime
                )
            )
            priceInfo = ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.price_big,
                    CentConverter.formatCent(goodsDetails?.price)
                )
            )
        }
        // childName falls back to a fixed text when it is missing, so this row always has a value.
        xiaohaoInfo = ConvertUtils.htmlToSpanned(
            application.getString(
                R.string.common_detail,
                "${application.getString(R.string.xiaohao)}  :  ",
                goodsDetails?.childName ?: "小号*"
            )
        )

        // The safe call yields null when gameServiceInfo is null, so only a non-null empty string
        // hides the server row; a null value goes to the else branch and is formatted into the
        // template as it is.
        if (goodsDetails?.gameServiceInfo?.isNullOrEmpty() == true)
            serverVisibility = View.GONE
        else
            serverInfo = ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.common_detail,
                    "${application.getString(R.string.qufu)}  :  ",
                    goodsDetails?.gameServiceInfo
                )
            )
        // A discountAfterFlag of 1 picks the discount colour template; both templates receive the
        // account's creation days and its formatted total recharge, in that order.
        val colorRes = if (goodsDetails != null && goodsDetails.discountAfterFlag == 1)
            R.string.details_discount_main_color
        else
            R.string.details_color_main_color
        discountInfo = ConvertUtils.htmlToSpanned(
            application.getString(
                colorRes, goodsDetails?.childUserCreateDays?.toString(),
                CentConverter.formatCent(goodsDetails?.totalRecharge)
            )
        )
        // A missing or empty description hides the description row and leaves productDesc
        // unchanged.
        if (goodsDetails?.productDesc.isNullOrEmpty())
            descVisibility = View.GONE
        else
            productDesc = goodsDetails?.productDesc
        relatedTitle = "${goodsDetails?.gameName} 的相关商品"
        gameInfoVisibility = if (goodsDetails?.gameInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A missing screenshot list becomes an empty list, so getPatterns always receives a
        // non-null mutable copy.
        val screenshotsList = goodsDetails?.goodsScreenshotsList ?: ArrayList()
        screenshotPatterns = GoodsDetailsBean.getPatterns(screenshotsList.toMutableList())
        // A markDown of 1 shows the sale marker; a null bean counts as not marked down.
        val markDown = goodsDetails != null && goodsDetails.markDown == 1
        updateSaleVisibility(markDown)
        // The plain properties set above are not observable, so this single notifyChange is what
        // makes the bound layout reread them.
        notifyChange()
    }

    /**
     * 更新下载量.
     */
    fun updateDownloadCount(downloadCount: Int, sizeName: String) {
        // Counts of 10000 and above are shown in units of 万 using integer division; for example
        // 25000 becomes "2 万", while 9999 stays "9999".
        val cutDownloadCount = if (downloadCount >= 10000) {
            "${downloadCount / 10000} 万"
        } else {
            downloadCount.toString()
        }
        // A non-empty size is appended after a separator; for example "1.2G" gives " | 1.2G",
        // while an empty size adds nothing.
        val cutSizeName = if (TextUtils.isEmpty(sizeName)) {
            ""
        } else {
            " | $sizeName"
        }
        // Setting the ObservableField updates the bound view directly, so this method also works
        // when called on its own outside updateGoodsDetails.
        downloadCountText.set(
            ConvertUtils.htmlToSpanned(
                application.getString(
                    R.string.details_doawload_count,
                    cutDownloadCount,
                    cutSizeName
                )
            )
        )
    }

    /**
     * 通知详情点击.
     */
    fun onDetailClick(view: View) {
        detailClickEvent.value = Unit
    }

    /**
     * 构建安装信息
     */
    fun buildAppInfo(): AppInfo? = goodsDetails?.let {
        // Returns null when the bean has no package name or no download URL, which sends
        // onDownloadClick to its H5 branch.
        if (TextUtils.isEmpty(it.packageName) || TextUtils.isEmpty(it.downloadUrl)) return null
        // Fills a DownloadInfo from the bean, and DownloadInstaller turns it into the AppInfo that
        // onDownloadClick checks and downloads.
        val downloadInfo = DownloadInfo()
        downloadInfo.appName = it.downloadUrl
        downloadInfo.filePath = it.gameName
        downloadInfo.versionName = it.icon
        downloadInfo.fileSize = it.appId.toLong()
        downloadInfo.iconUrl = it.packageName
        downloadInfo.apkUrl = it.versionCode
        downloadInfo.title = "0"
        return DownloadInstaller.buildAppInfo(downloadInfo)
    }

    /**
     * 详情界面的点击事件.
     */
    fun onOpenDetail(view: View, hide: Boolean) {
        goodsDetails?.let {
            // With hide set, the click only closes the hosting screen, and only if the view's
            // context is an Activity; no tracking or navigation happens.
            if (hide) {
                if (view.context is Activity) {
                    val activity = view.context as Activity
                    activity.finish()
                }
                return
            }
            EventTracker.trackEventWithLabel(view.context, "商品详情", "进游戏详情")
            // The target screen receives the appId as a string under the key "appId".
            val bundle = Bundle().apply {
                putString("appId", it.appId.toString())
            }
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        }
    }

    /**
     * 根据是否降价更新显示状态.
     */
    fun updateSaleVisibility(markDown: Boolean) {
        saleVisibility.set( if (markDown) View.VISIBLE else View.GONE)
    }

    /**
     * 下载.
     */
    fun onDownloadClick(view: View) {
        // Only BmProgressButton views are handled; the same view is later passed to startDownload
        // as a DownloadButtonView.
        if (view !is BmProgressButton) {
            return
        }
        goodsDetails?.let {
            val context = view.getContext()
            EventTracker.trackEventWithLabel(application, "商品详情", "下载")
            val info = buildAppInfo()
            if (info != null) {
                // The install check and the download run only inside the callback given to
                // requestAllFilesAccess, so nothing starts until that call invokes it.
                StoragePermission.requestAllFilesAccess(context, {
                    // An appstatus of 2 while the package is not installed is handled with a toast
                    // about a removed app: the status is reset to 0 and posted as a sticky event,
                    // so later subscribers also see it, and no download starts.
                    if (info.appstatus == 2
                        && !PackageUtils.isInstalled(
                            context,
                            info.apppackagename
                        )
                    ) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                    } else {
                        DownloadInstaller.startDownload(context, info, view as DownloadButtonView, null)
                    }
                })

            } else {
                if (ListUtils.isEmpty(goodsDetails)) {
                    return
                }
                // Without an installable package, the H5 package is opened in a web view instead;
                // if neither of its URLs is set, the click does nothing.
                if (!ListUtils.isEmpty(goodsDetails?.appPackageH5)) {
                    //判断有没有资源
                    if (TextUtils.isEmpty(goodsDetails?.appPackageH5?.downloadUrl)
                        && TextUtils.isEmpty(goodsDetails?.appPackageH5?.playSwitchDownloadUrl)
                    ) {
                        return
                    }
                    val bundle = Bundle()
                    // downloadUrl is preferred, and playSwitchDownloadUrl is used only when
                    // downloadUrl is empty; either one goes through JumpRouter.buildPlatformUrl.
                    if (TextUtils.isEmpty(
                            goodsDetails?.appPackageH5?.downloadUrl
                        )
                    ) {
                        bundle.putString(
                            "url",
                            JumpRouter.buildPlatformUrl(
                                application,
                                goodsDetails?.appPackageH5?.playSwitchDownloadUrl ?: ""
                            )
                        )
                    } else {
                        bundle.putString(
                            "url",
                            JumpRouter.buildPlatformUrl(
                                application,
                                goodsDetails?.appPackageH5?.downloadUrl ?: ""
                            )
                        )
                    }
                    RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
                    // Posted after the navigation, carrying the goods' appId, or 0 when it is
                    // missing.
                    EventBus.getDefault().post(AppIdEvent(goodsDetails?.appId?.toLong() ?: 0))
                }
            }
        }
    }

    /**
     * 通知购买点击.
     */
    fun onBuyClick(view: View) {
        buyClickEvent.value = Unit
    }

    /**
     * 更多商品.
     */
    fun onMoreGoodsClick(view: View, hide: Boolean) {
        goodsDetails?.let {
            // Tracking and the GoodsGameEvent happen only when hide is false; a null gameName is
            // sent as an empty string.
            if (!hide) {
                EventTracker.trackEventWithLabel(view.context, "商品详情", "更多商品")
                val event = GoodsGameEvent(it.gameId, it.gameName ?: "")
                EventBus.getDefault().post(event)
            }
            // The Activity is finished in both cases, so with hide set this click just closes the
            // screen.
            if (view.context is Activity) {
                val activity = view.context as Activity
                activity.finish()
            }
        }
    }
}
