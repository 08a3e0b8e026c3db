/*
 * Lists recent version records for apps and keeps each row in step with download events. initData
 * reads startMode, jumpUrl and one of two record lists from the intent. initView then creates the
 * adapter and fills it through buildUpdateList, which maps whichever list is present into
 * AppCurrencyVersionRecordsEntity rows, each carrying an AppPackageEntity. Refresh, auth and
 * result events are handed to the adapter so the matching row redraws. A result with appstatus 2
 * and state 5 also writes the app id and version name to preferences. buildUpdateList reads the
 * fields that initData sets, so initData must run first for the list to be complete.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityRecentUpdatesBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RecentUpdatesAdapter
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.BiuAppUpgradeRecordEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity

import app.common.PrefsUtils

/**
 * @desc 应用最近更新界面
 */
class RecentUpdatesActivity : BaseObserverFragmentActivity<ActivityRecentUpdatesBinding>() {

    /**
     * When non-null, this list is used and shareVersionRecords is ignored.
     */
    var versionRecords: List<AppVersionRecordsEntity>? = null

    var shareVersionRecords: List<BiuAppUpgradeRecordEntity>? = null

    var adapter: RecentUpdatesAdapter? = null

    /**
     * Defaults to 0 when the extra is absent and is copied into every row.
     */
    var startMode = 0

    var jumpUrl: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_recent_updates
    }

    override fun initData() {
        initActionBar()
        startMode = intent.getIntExtra("startMode", 0)
        jumpUrl = intent.getStringExtra("jumpUrl")
        // The safe cast gives null when the extra is missing or of another type, so the intent can
        // carry either list.
        versionRecords =
            intent.getSerializableExtra("versionRecords") as? MutableList<AppVersionRecordsEntity>
        shareVersionRecords =
            intent.getSerializableExtra("shareVersionRecords") as? MutableList<BiuAppUpgradeRecordEntity>
    }

    override fun initView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@RecentUpdatesActivity)
            // The adapter starts with no data and is then filled. It is kept in the activity field
            // so the event handlers can reach it; the unqualified assignment below sets the
            // RecyclerView's adapter.
            this@RecentUpdatesActivity.adapter = RecentUpdatesAdapter(null)
            this@RecentUpdatesActivity.adapter?.setNewInstance(buildUpdateList())
            adapter = this@RecentUpdatesActivity.adapter
        }
    }

    override fun getPageName(): String {
        return getString(R.string.recent_updates)
    }


    override fun handleRefreshEvent(source: Any?) {
        // A null source is passed through to the adapter unchanged.
        val appInfo = source as AppInfo?
        adapter?.notifyAppItemChanged(appInfo)
    }

    override fun handleAuthEvent(data: Any?) {
        val appInfo = data as AppInfo?
        adapter?.notifyAppItemChanged(appInfo)
    }

    /**
     * data must be an AppInfo; any other type throws here. The method always returns 0.
     */
    override fun handleResultEvent(data: Any): Int {
        val appInfo = data as AppInfo
        adapter?.onDownloadStateChanged(appInfo)
        // Preferences are written only when appstatus is 2 and state is 5. For historyId 9 and
        // appid 42, it stores 42 under "9history" and the version under "42versionName".
        if (appInfo.appstatus == 2) {
            when (appInfo.state) {
                5 -> {
                    PrefsUtils.putInt("${appInfo.historyId}history", appInfo.appid.toInt())
                    PrefsUtils.putStringPref("${appInfo.appid}versionName", appInfo.version)
                }
            }
        }
        return 0
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.recent_updates, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { v: View -> onBackClicked(v) }
    }

    fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * Returns the mapped versionRecords when that list is present, otherwise the mapped
     * shareVersionRecords. If both are null it returns null and the adapter is given no data. An
     * empty list yields an empty result, not null.
     */
    private fun buildUpdateList(): MutableList<AppCurrencyVersionRecordsEntity>? {
        versionRecords?.let {
            val appCurrencyVersionRecords = mutableListOf<AppCurrencyVersionRecordsEntity>()
            for (index in it.indices) {
                val versionRecords = AppCurrencyVersionRecordsEntity().apply {
                    icon = it[index].icon
                    name = it[index].name
                    publishTime = it[index].publishTime
                    // The update text comes from the record's content field here, while the share
                    // branch reads updateContent.
                    updateContent = it[index].content
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode
                    id = it[index].id
                }
                val appPackageEntity = AppPackageEntity().apply {
                    appId = it[index].appId
                    packageName = it[index].packageName
                    downloadUrl = it[index].downloadUrl
                    signature = it[index].signature
                    version = it[index].version
                    versionCode = it[index].versionCode
                    size = it[index].size
                    downloadUrlMd5 = it[index].downloadUrlMd5
                }
                versionRecords.androidPackage = appPackageEntity
                appCurrencyVersionRecords.add(versionRecords)
            }
            return appCurrencyVersionRecords
        }
        shareVersionRecords?.let {
            val appCurrencyVersionRecords = mutableListOf<AppCurrencyVersionRecordsEntity>()
            for (index in it.indices) {
                val versionRecords = AppCurrencyVersionRecordsEntity().apply {
                    icon = it[index].icon
                    name = it[index].name
                    // The share branch takes publishTime from createTime and is the only branch
                    // that sets stateStr.
                    publishTime = it[index].createTime
                    updateContent = it[index].updateContent
                    stateStr = it[index].stateStr
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode
                    id = it[index].id
                }
                val appPackageEntity = AppPackageEntity().apply {
                    // The share record's appId is converted with toInt, while the other branch
                    // assigns it directly.
                    appId = it[index].appId.toInt()
                    packageName = it[index].packageName
                    downloadUrl = it[index].downloadUrl
                    signature = it[index].signature
                    version = it[index].version
                    versionCode = it[index].versionCode
                    size = it[index].size
                    downloadUrlMd5 = it[index].downloadUrlMd5
                }
                versionRecords.androidPackage = appPackageEntity
                appCurrencyVersionRecords.add(versionRecords)
            }
            return appCurrencyVersionRecords
        }
        return null
    }


}
