/*
 * Hosts an AppCommonListFragment for a "more" list and forwards selected intent extras to it in a
 * new bundle. The "title" extra serves as both the action-bar title and the page name. Unless the
 * "code" extra is "h5Game", the activity adds a button that opens the download manager, with a
 * badge computed from the download service's app list. The activity registers with EventBus in
 * initData and unregisters in onDestroy, and in between download-state and app-deleted events
 * recompute the badge.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.core.base.event.bus.AppDeletedEvent
import app.tabs.ViewClickListener
import app.core.download.data.event.DownloadStateEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBmMoreBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/BmMoreActivity")
class BmMoreActivity : BmBaseActivity<ActivityBmMoreBinding>() {

    var pageTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_more
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        val bundle = intent.extras
        pageTitle = bundle?.getString("title")
        binding?.actionBar?.setMiddleTitleAndColorRes(pageTitle,R.color.black_000000)

        val manageBundle = Bundle()
        // A missing "manage_dataid" is passed on as 0, while missing string extras are passed on
        // as null.
        manageBundle.putInt("manage_dataid", intent.getIntExtra("manage_dataid", 0))
        manageBundle.putString("jump_common_list_filter", intent.getStringExtra("jump_common_list_filter"))
        manageBundle.putString("tdCodeName",pageTitle)
        manageBundle.putString("code",intent.getStringExtra("code"))
        manageBundle.putString("jump_common_ohter_list_http", intent.getStringExtra("jump_common_ohter_list_http"))
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(
            R.id.frame_layout,
            AppCommonListFragment.getInstance(manageBundle)
        )
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, but the transaction can then be lost on restore.
        ft.commitAllowingStateLoss()

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // For "h5Game" no download button is set and the badge is not computed here. The event
        // handlers below still call refreshDownloadBadge for every event.
        if ("h5Game" != intent.getStringExtra("code")){
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    startActivity(Intent(this@BmMoreActivity, DownloadManagerActivity::class.java))
                }
            })
            refreshDownloadBadge()
        }

    }

    override fun initView() {

    }
    override fun getPageName(): String? {
        return pageTitle
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Download-state events are delivered on the main thread. The AppDeletedEvent handler uses
     * EventBus's default mode, so it runs on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(downloadStateEvent: DownloadStateEvent?) {
        refreshDownloadBadge()
    }

    @Subscribe
    fun onEvent(appDeletedEvent: AppDeletedEvent?) {
        refreshDownloadBadge()
    }


    /**
     * 显示下载圆点
     */
    private fun refreshDownloadBadge() {
        // An entry counts when its state is 0 to 4, or its appstatus is 3, and its package is not
        // one of the two excluded names. For example, state 5 with appstatus 0 does not count, and
        // state 2 for com.android.vending does not count either. A null list leaves the badge off.
        var showRedDot = false
        val list = BMDownloadService.getInstance(applicationContext).appInfoList
        if (list != null) {
            for (i in list.indices) {
                if ((list[i].state >= 0 && list[i].state < 5 || list[i].appstatus == 3) && !TextUtils.equals("com.google.android.gms", list[i].apppackagename) && !TextUtils.equals("com.android.vending", list[i].apppackagename)) {
                    showRedDot = true
                }
            }
        }
        if (showRedDot) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

}
