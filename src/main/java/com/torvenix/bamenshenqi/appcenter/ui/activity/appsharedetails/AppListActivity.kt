/*
 * Lists the installed apps a user can share, lets them search the list by name or pinyin, and
 * hands the chosen app to the view model for sharing. initView scans packages on a new thread,
 * builds one bean per app, assigns each a first letter, sorts, and binds the adapter; text changes
 * and the keyboard search action run filterApks. A tap checks login and network, asks for
 * confirmation on mobile data, and then calls requestShareInfo. When the view model reports
 * success, the APK file is hashed off the main thread, the bean is posted over EventBus and the
 * screen closes; on failure the message is shown.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppListBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ApkListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.appsharedetails.AppListVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils

import app.lang.text.pinyin.PinyinConverter
import com.jakewharton.rxbinding2.widget.RxTextView
import shared.app.base.sort.comparator.ApkLetterComparator
import app.common.RequestParams
import app.common.HashUtil
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.download.install.AppInstallHelper
import app.ui.dialog.DialogFactory

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.text.Regex

import org.greenrobot.eventbus.EventBus

class AppListActivity : BmBaseActivity<ActivityAppListBinding>(), OnItemClickListener {
    val viewModel: AppListVM by viewModels()


    /**
     * The item last tapped; requestShareInfo and the success observer both read it, so onItemClick
     * must set it before either runs.
     */
    var selectedApk: ApkListBean = ApkListBean()
    private var adapter: ApkListAdapter? = null
    private var installedPackages: List<PackageInfo>? = null
    private var allApks: MutableList<ApkListBean>? = null
    private var filteredApks: MutableList<ApkListBean>? = null
    /**
     * True when the search text is empty and the adapter shows allApks; false after a non-empty
     * query, when it shows filteredApks. onItemClick uses it to decide which list the tapped
     * position indexes.
     */
    private var searchActive = false
    private var letterComparator: ApkLetterComparator? = null
    override fun getLayoutId(): Int = R.layout.activity_app_list

    override fun initData() {
        initActionBar()
        binding?.progressBar?.show()
    }



    @SuppressLint("CheckResult")
    override fun initView() {
        // Emits a single list and never completes; the package scan, icon loading and label
        // loading run on a new thread, and the result is handled on the main thread.
        Flowable.create({ e: FlowableEmitter<List<ApkListBean>> ->
            val local = packageManager
            installedPackages = local.getInstalledPackages(0)
            e.onNext(buildApkList(this, installedPackages as MutableList<PackageInfo>))
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                binding?.progressBar?.hide()
                binding?.emptyText?.visibility = View.GONE
                if (list != null) {
                    // computeLetters writes a letter into each bean, and the sort uses the same
                    // comparator instance that filterApks reuses later.
                    allApks = computeLetters(list)
                    letterComparator = ApkLetterComparator()
                    Collections.sort(allApks, letterComparator)
                    adapter = ApkListAdapter(allApks)

                    adapter?.setOnItemClickListener(this@AppListActivity)
                    binding?.recyclerView?.layoutManager = LinearLayoutManager(this@AppListActivity)
                    binding?.recyclerView?.adapter = adapter
                    // Text typed while the list was still loading is applied as soon as the list
                    // arrives.
                    val query = binding?.searchInput?.text?.toString()
                    if (!TextUtils.isEmpty(query)) filterApks(query)
                }
            }
        binding?.searchInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                binding?.titleText?.visibility =
                    if (b) View.GONE else View.VISIBLE
            }

        binding?.searchInput?.run {

            // A zero-millisecond debounce passes every change straight through, so each keystroke
            // re-filters; clearing the box restores the full list.
            RxTextView.textChanges(this).debounce(0, TimeUnit.MILLISECONDS).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {

                if (it != null && !TextUtils.isEmpty(it.toString())) {
                    filterApks(it.toString())
                    searchActive = false
                } else {
                    adapter?.setNewInstance(allApks)
                    searchActive = true
                }
            }

        }
        // An empty query shows a toast and returns false, leaving the event unhandled; a non-empty
        // query filters and consumes it.
        binding?.searchInput?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            //搜索功能在此处理
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEARCH
            ) {

                val content = binding?.searchInput?.text.toString()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this@AppListActivity, getString(R.string.search_content_null))
                    return@OnEditorActionListener false
                } else {
                    filterApks(content)
                    return@OnEditorActionListener true
                }
            }
            false
        })
    }

    override fun initObservers() {
        // Both observers hide the progress bar and the empty text, which requestShareInfo shows
        // while the request runs.
        viewModel.shareSuccess().observe(this, onShareFileReadyObserver)
        viewModel.shareError().observe(this, onShareErrorObserver)
    }




    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var selectedApk: ApkListBean? = null
        val user = SystemUserCache.systemUserCache
        // A null cached user counts as logged out, because TextUtils.isEmpty(null) is true even
        // though the id check gives null rather than -1.
        if (user?.id?.toInt() == -1 || TextUtils.isEmpty(user?.token)) {
            ToastUtils.show(this, "请先登录")
        } else {
            // The position is looked up in whichever list the adapter currently shows; if the
            // lookup yields null, the previous selection stays in place.
            if (searchActive) {
                selectedApk = allApks?.get(position)
            } else {
                selectedApk = filteredApks?.get(position)
            }
            selectedApk?.let {
                this.selectedApk = it
            }


            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(this, "断网了，请检查网络")
            } else if (BmNetWorkUtils.isMobileNetwork()) { //流量情况下提示
                // Only the confirm button (AppConfig.DIALOG_BUTTON_CONFIRM) sends the request; the
                // other button just closes the dialog.
                DialogFactory.showDialog(
                    this, "检测到当前处于移动网络,分享游戏需要上传将消耗流量,是否继续?", "等待WLAN",
                    "继续", object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == AppConfig.DIALOG_BUTTON_CONFIRM) {
                                requestShareInfo()
                            }
                        }
                    }
                )
                    .show()

            } else {
                requestShareInfo()
            }


        }
    }

    override fun getPageName(): String {
        return getString(R.string.bm_game_list_page)
    }


    private fun requestShareInfo() {
        binding?.progressBar?.show()
        binding?.emptyText?.visibility = View.VISIBLE
        val params: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(this)
        params["packageName"] = selectedApk.packageName.toString()
        // The hash input is the plain string concatenation of package name, version code, size and
        // user id, e.g. "com.a.b" + 12 + 3456 + 7 gives "com.a.b1234567"; a missing user id adds
        // the text "null".
        params["identification"] = HashUtil.md5(
            selectedApk.packageName.toString() + selectedApk.appVersionCode + selectedApk.appSize + SystemUserCache.systemUserCache?.id
        )

        viewModel.shareApp(params)
    }

    /**
     * 搜索过滤
     */


    private fun filterApks(search: String?) {
        // Before the first load finishes, searching does nothing.
        if (allApks == null) {
            return
        }
        filteredApks = ArrayList()
        //搜索框内容为空
        if (TextUtils.isEmpty(search)) {
            // For an empty query the master list itself is used, so the later sort works on
            // allApks in place.
            filteredApks = allApks
        } else {
            filteredApks?.clear()
            for (info in allApks!!) {
                val name = info.name.toString()
                //名称包含或拼音开头匹配
                if (name.contains(search!!)
                    || PinyinConverter.toPinyin(name, "/").startsWith(search)
                    || PinyinConverter.toPinyin(name, "/").lowercase().startsWith(search)
                    || PinyinConverter.toPinyin(name, "/").uppercase().startsWith(search)
                ) {
                    filteredApks?.add(info)
                }
            }
        }

        Collections.sort(filteredApks, letterComparator)
        // Replaces the adapter data, so positions in onItemClick now refer to filteredApks.
        adapter?.setNewInstance(filteredApks)
    }

    private fun isStoreOrPlayService(packageName: String?): Boolean {
        // These two packages stay in the list even when flagged as system apps.
        return packageName == "com.android.vending" || packageName == "com.google.android.gms"
    }


    /**
     * Runs on the main thread when the view model reports that sharing succeeded.
     */
    private val onShareFileReadyObserver =
        Observer { _: Unit ->
            binding?.progressBar?.hide()
            binding?.emptyText?.visibility = View.GONE
            // The file hash is computed only after the upload succeeds. It runs on a background
            // thread before the bean is posted and the screen closes.
            val apk = selectedApk
            // The hash is computed on an IO thread so large APKs do not block the UI; apk is
            // captured so a later change to selectedApk does not affect it.
            Flowable.fromCallable {
                apk.md5 = AppInstallHelper.fileHash(
                    this@AppListActivity,
                    apk.path,
                    "MD5"
                )
                apk
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Subscribers receive the bean with md5 filled in, and the screen closes only
                    // after the post.
                    EventBus.getDefault().post(it)
                    finish()
                }

        }

    private val onShareErrorObserver =
        Observer { s: String? ->
            binding?.progressBar?.hide()
            binding?.emptyText?.visibility = View.GONE
            if (!TextUtils.isEmpty(s)) {
                // An empty or null message hides the progress without showing a toast.
                ToastUtils.show(this, s)
            }
        }
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleAndColor("分享游戏", "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The back button just finishes the activity, the same as leaving after a successful
        // share.
        binding?.actionBar?.backBtn?.setOnClickListener { view: View? -> onBackClick(view) }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * build a list of the installed, non-system apps
     */
    private fun buildApkList(
        ctx: Context,
        packs: MutableList<PackageInfo>
    ): MutableList<ApkListBean> {

        // Skips this app and system apps, and reads the path from publicSourceDir, falling back to
        // sourceDir; apps with neither are dropped.
        val pkManager = ctx.packageManager
        val apks: MutableList<ApkListBean> = ArrayList()
        for (packInfo in packs) {
            if (ctx.applicationInfo.packageName == packInfo.packageName) { //过滤掉本应用
                continue
            }
            if (isSystemPackage(packInfo)) { //过滤掉系统应用
                continue
            }

            val appInfo = packInfo.applicationInfo
            var sourceDir = appInfo.publicSourceDir
            if (null == sourceDir) {
                sourceDir = appInfo.sourceDir
            }
            if (null == sourceDir) {
                continue
            }

            val xInfo = ApkListBean()
            xInfo.packageName = packInfo.packageName
            xInfo.appVersion = packInfo.versionName
            xInfo.appVersionCode = packInfo.versionCode
            xInfo.isFastOpen = true
            xInfo.path = sourceDir
            xInfo.icon = appInfo.loadIcon(pkManager)
            xInfo.name = appInfo.loadLabel(pkManager).toString()
            // File.length() gives 0 if the file cannot be read, so appSize can be 0.
            xInfo.appSize = File(sourceDir).length()
            apks.add(xInfo)
        }

        return apks
    }

    //判断是否为系统apk
    private fun isSystemPackage(pi: PackageInfo): Boolean {
        // An app counts as a system app when its FLAG_SYSTEM bit is set, unless it is one of the
        // packages isStoreOrPlayService accepts.
        return if (pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
            if (isStoreOrPlayService(pi.packageName)) {
                return false
            }
            true
        } else {
            false
        }
    }

    /**
     * Gives each bean an uppercase A–Z letter taken from the first non-blank character of its
     * pinyin, or "#" for anything else.
     */
    private fun computeLetters(list: List<ApkListBean>): MutableList<ApkListBean> {

        val apkList: MutableList<ApkListBean> = ArrayList()
        var info: ApkListBean
        for (i in list.indices) {
            info = list[i]
            var letter: String
            try {
                var name: String = PinyinConverter.toPinyin(list[i].name, "/")

                var start = 0
                var end = name.length - 1
                var check: Boolean
                var endCheck = false
                // Works like trim: first start moves past leading characters with code <= 32, then
                // end moves back past trailing ones.
                while (start <= end) {
                    check = if (!endCheck) {
                        //从起点开始
                        name[start].code <= 32

                    } else {
                        //从终点开始
                        name[end].code <= 32
                    }
                    if (!endCheck) {
                        if (!check) {
                            endCheck = true
                        } else {
                            start++
                        }
                    } else {
                        if (!check) {
                            break
                        }
                        end--
                    }
                }
                // If the pinyin is empty or all blanks, the trimmed text is "" and substring(0, 1)
                // throws, which the catch turns into "#"; for " wei/xin" the letter is "W".
                name = name.subSequence(start, end + 1).toString().substring(0, 1)
                name = name.uppercase(Locale.getDefault())
                letter = if (Regex("[A-Z]").containsMatchIn(name)) {
                    name.uppercase(Locale.getDefault())
                } else {
                    "#"
                }
            } catch (e: Exception) {
                letter = "#"
            }
            // The bean from the input is changed in place, so the returned list holds the same
            // objects as the list passed in.
            info.letters = letter
            apkList.add(info)
        }

        return apkList
    }




}
