/*
 * Shows a list of AppInfoEntity rows under sticky date headers, with loading handled by the
 * BasePageLoadActivity base class through the hooks overridden here. initParams creates the
 * NewGameStartVM that getViewModel returns. createAdapter keeps its adapter so the header
 * decoration can read the loaded rows. initData sets up the action bar and the decoration, then
 * scans the download service's list once to set the action bar's download flag.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.newGame

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.tabs.ViewClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewTourLaunchBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.NewTourLaunchAdapter
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameStartVM
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.StickyDecoration
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService

@Route(path = "/appCenter/NewTourLaunchActivity")
class NewTourLaunchActivity : BasePageLoadActivity<AppInfoEntity, ActivityNewTourLaunchBinding>() {

    /**
     * Null until initParams assigns it, so a getViewModel call made before then returns null.
     */
    private var viewModel: NewGameStartVM? = null
    /**
     * Assigned only in createAdapter; the sticky decoration reads its data to find each row's
     * date.
     */
    private var tourAdapter: NewTourLaunchAdapter? = null

    public override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    public override fun getRecyclerViewId(): Int = R.id.recycler_view

    public override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    public override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {
        // The adapter starts with a null data list and gets the page-name string as its second
        // argument.
        tourAdapter = NewTourLaunchAdapter(null, getString(R.string.new_game_start))
        return tourAdapter!!
    }

    public override fun getPageName(): String = getString(R.string.new_game_start)

    public override fun getLayoutId(): Int {
        return R.layout.activity_new_tour_launch
    }

    override fun initParams() {
        viewModel = getViewModel(NewGameStartVM::class.java)
    }

    override fun initData() {
        // The base class setup runs before the action bar and decoration are configured here.
        super.initData()
        binding?.actionBar?.setMiddleTitleAndColorRes(
            getString(R.string.new_game_start),
            R.color.black_000000
        )
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            onBackClick()
        }
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                startActivity(Intent(this@NewTourLaunchActivity, DownloadManagerActivity::class.java))
            }
        })
            binding?.recyclerView?.addItemDecoration(
            object : StickyDecoration(this@NewTourLaunchActivity) {
                // Returns the row's date as its group key. A position at or past the data size
                // gives an empty string, as does a row whose date is null or empty. For example,
                // with 10 rows, position 10 gives an empty string.
                override fun getGroupName(position: Int): String {
                    if (tourAdapter != null) {
                        val itemCount: Int = tourAdapter?.data?.size ?: 0
                        if (position < itemCount) {
                            val data = tourAdapter?.data?.get(position)
                            if (!TextUtils.isEmpty(data?.date)) {
                                return data?.date.toString();
                            }
                        }
                    }
                    return ""
                }
            })
        // Despite its name, this only sets the action bar's download flag from the service's
        // current list; it installs no layout manager.
        createLayoutManager()
    }

    private fun onBackClick() {
        finish()
    }

    private fun createLayoutManager() {
        // Stays false when the service returns null or an empty list, or when no entry matches
        // both checks below.
        var isShowDownload = false
        val downloadAppsList =
            BMDownloadService.getInstance(applicationContext).getAppInfoList()
        if (downloadAppsList != null) {
            for (i in downloadAppsList.indices) {
                val appInfo = downloadAppsList[i]
                // && binds tighter than ||, so this reads (0 <= state < 5) or appstatus == 3. For
                // example, state 4 matches, while state 5 matches only when appstatus is 3.
                if (appInfo.state >= 0 && appInfo.state < 5 || appInfo.appstatus == 3) {
                    // Entries with either of these two package names never set the flag. Any other
                    // matching entry sets it, and later entries cannot clear it again.
                    if (!TextUtils.equals(
                            appInfo.apppackagename,
                            "com.google.android.gms"
                        ) && !TextUtils.equals(
                            appInfo.apppackagename,
                            "com.android.vending"
                        )
                    ) {
                        isShowDownload = true
                    }
                }
            }
        }
        binding?.actionBar?.setHasDownload(isShowDownload)
    }
}
