/*
 * Shows the app's about screen: name, logo, version, links to the user agreement and privacy
 * policy, an optional filing number and a manual update check. A check starts from the version row
 * and goes through `requestAppVersion`, the view model's LiveData and `VersionGetHandle`. Its
 * answer comes back as a sticky `UpdataUrlBean` EventBus event handled in `appUpdata`, which leads
 * to the update dialog, the APK download and the installer. `AppSettings.updateVersion` carries
 * the version info between the request and the event. The EventBus registration in `initView` is
 * paired with the unregister in `onDestroy`, and `isPaused` stops dialogs while the screen is in
 * the background.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import app.download.util.DownloadManager
import app.common.AppBranding
import app.common.AppInfoUtils
import app.common.AppVersionUtils
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.permission.StoragePermission
import app.settings.AppSettings
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.utils.VersionGetHandle
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.bamenshenqi.basecommons.viewmodel.UpdateVersionVM
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAboutUsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException

class AboutUsActivity : BmBaseActivity<ActivityAboutUsBinding>() {

    /**
     * Kept in a field so that "next time" and `download` dismiss the same instance; it is replaced
     * each time `showUpdateDialog` runs.
     */
    private var updateDialog: UpdateInfoDialogFragment? = null
    /**
     * Toggled by `onPause`/`onResume` and read by `appUpdata`, which still consumes the event but
     * shows nothing while paused.
     */
    private var isPaused = false

    private val viewModel: UpdateVersionVM by viewModels()

    override fun initData() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Because the subscriber is sticky, an `UpdataUrlBean` posted before this registration is
        // still delivered once registration happens.
        EventBus.getDefault().register(this)
        getBinding()?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitleAndColor(getString(R.string.about), "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        getBinding()?.apply {
        // The empty second argument leaves the right-hand text of each row blank.
        aboutUser.setTexts(getString(R.string.about_user), "")
        aboutHint.setTexts(getString(R.string.abouthint), "")
        versionUpdate.setTexts(getString(R.string.version_update), "")

        // Privacy Policy and User Agreement navigation
        aboutUser.setOnSafeClick {
            val bundle = Bundle()
            // The web view route reads the "url" and "title" keys from this bundle.
            bundle.putString("url", AppBranding.getUserAgreementUrl(this@AboutUsActivity))
            bundle.putString("title", getString(R.string.about_user))
            RouterHelper.navigate(
                bundle,
                "/webModule/WebViewActivity"
            )
        }
        aboutHint.setOnSafeClick {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.abouthint))
            bundle.putString("url", AppBranding.getPrivacyPolicyUrl(this@AboutUsActivity))
            RouterHelper.navigate(
                bundle,
                "/webModule/WebViewActivity"
            )
        }

        versionUpdate.setOnSafeClick {
            // Only a `false` result shows the network toast; any other result starts the version
            // request.
            when (BmNetWorkUtils.isNetworkAvailable()) {
                false -> ToastUtils.show(getString(R.string.network_err))
                else -> requestAppVersion()
            }
        }

        // App info and version
        tvVersion.text = getString(R.string.version) + AppVersionUtils.getAppVersion(this@AboutUsActivity)
        tvAppName.text = AppBranding.getAppName(this@AboutUsActivity)
        ivAppLogo.setImageResource(AppBranding.getLogoRes(this@AboutUsActivity))

        // The extra layout appears only when the branded name is non-empty and exactly equals the
        // `joke_app_name` string; any other name hides it.
        if (!TextUtils.isEmpty(AppBranding.getAppName(this@AboutUsActivity)) &&
            TextUtils.equals(getString(R.string.joke_app_name), AppBranding.getAppName(this@AboutUsActivity))
        ) {
            jokeInfoLayout.visibility = View.VISIBLE
        } else {
            jokeInfoLayout.visibility = View.GONE
        }

            // App filing
            val filingNumber = AppBranding.getFilingNumber(this@AboutUsActivity)
            // An empty filing number hides the row. The click handler below is attached in either
            // case.
            if (TextUtils.isEmpty(filingNumber)) {
                tvFilingNumber.visibility = View.GONE
            } else {
                tvFilingNumber.text = filingNumber
                tvFilingNumber.visibility = View.VISIBLE
            }

            tvFilingNumber.setOnSafeClick {
                // A saved preference overrides the link; when it is empty, a fixed page is used.
                var url = PrefsUtils.getString("hongguo_app_filings_jumpUrl")
                if (TextUtils.isEmpty(url)) {
                    url = "https://beian.miit.gov.cn/#/Integrated/index"
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)

                // Opens the chooser only if some activity can handle the view intent. Otherwise it
                // falls through to the error toast.
                if (intent.resolveActivity(packageManager) != null) {
                    val componentName = intent.resolveActivity(packageManager)
                    Log.d("Sam.Rivers", "className = " + componentName.className)
                    startActivity(Intent.createChooser(intent, "请选择浏览器"))
                    return@setOnSafeClick
                }

                ToastUtils.show("链接错误或无浏览器")
            }
        }
    }

    private fun requestAppVersion() {
        val packageName = packageName
        val channel = AppInfoUtils.getChannelName(this)
        val currentVersion = AppInfoUtils.getVersionCode(this)

        // The basic request params get an extra "statisticsNo" entry; a null channel is sent as an
        // empty string.
        val params = RequestParams.buildBasicParams(this)
        params["statisticsNo"] = AppInfoUtils.getChannelCodeText(this, true)

        viewModel.checkAppVersion(packageName, channel ?: "", currentVersion, params)
            .observe(this) { versionInfo ->
                if (versionInfo.isRequestSuccess && versionInfo.content != null) {
                    AppSettings.updateVersion = versionInfo
                    showNonCancelableDialog("请稍候")
                    VersionGetHandle.requestVersion(
                        AppSettings.updateVersion?.content?.packageName,
                        AppInfoUtils.getVersionCode(this),
                        this
                    )
                } else {
                    // Covers failed requests and successful ones with no content.
                    ToastUtils.show(this, R.string.no_update)
                }
            }
    }

    /**
     * Runs on the main thread. Removing the sticky event first stops the same bean from being
     * delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun appUpdata(bean: UpdataUrlBean) {
        EventBus.getDefault().removeStickyEvent(bean)
        dismissDialog()
        if (isPaused) return

        // Only status 2 with a non-empty `boxDownloadUrl` counts as an available update. For
        // example, status 2 with an empty URL shows the "no update" toast.
        if (bean.urlStatus == 2 &&
            !TextUtils.isEmpty(bean.boxDownloadUrl)
        ) {
            val versionInfo = AppSettings.updateVersion?.content
            showUpdateDialog(this, versionInfo, bean.boxDownloadUrl)
        } else {
            ToastUtils.show(this, R.string.no_update)
        }
    }

    private fun showUpdateDialog(
        context: Context,
        versionInfo: UpdateVersion.VersionInfo?,
        forcedDownloadUrl: String?
    ) {
        // `versionInfo` may be null if the cached update info was cleared or had no content.
        updateDialog = UpdateInfoDialogFragment.newInstance(versionInfo)
        updateDialog?.setListenerIfNotNull(object : UpdateInfoDialogFragment.OnUpdateActionListener {
            override fun onUpdateImmediately(view: View?) {
                ToastUtils.show(context, R.string.start_update)
                // With a null URL nothing is downloaded and the dialog stays open.
                forcedDownloadUrl?.let { download(context, it) }
            }

            override fun onNextTime(view: View?) {
                updateDialog?.dismiss()
            }
        })

        // Avoids adding the same fragment to the manager twice.
        if (updateDialog?.isAdded != true) {
            updateDialog?.show(supportFragmentManager, "update")
        }
    }

    /**
     * The dialog is dismissed before the permission request, and downloading starts only inside
     * the granted callback.
     */
    private fun download(context: Context, url: String) {
        updateDialog?.dismiss()

        StoragePermission.requestAllFilesAccess(this, {
            ToastUtils.show(context, R.string.start_update)
            val downloadManager = DownloadManager.getInstance()

            downloadManager?.downloadApk(url, object : DownloadManager.Listener {
                override fun onProgress(loaded: Long, total: Long, progress: Int) {}

                override fun onSuccess(file: File?) {
                    if (file != null) {
                        try {
                            // Sets the file to mode 644. A failure is only printed, and
                            // installation still goes ahead.
                            ProcessBuilder("chmod", "644", file.absolutePath).start()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        val intall = Intent()
                        intall.action = Intent.ACTION_VIEW
                        intall.addCategory(Intent.CATEGORY_DEFAULT)
                        intall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(context, "$packageName.FileProvider", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        intall.setDataAndType(uri, "application/vnd.android.package-archive")
                        startActivity(intall)
                        // The about screen closes once the installer has been launched.
                        finish()
                    }
                }

                override fun onError(message: String?) {
                    // Offers a retry with the same URL.
                    showDownloadFailDialog(context, url)
                }
            })
        })
    }

    private fun showDownloadFailDialog(context: Context, url: String) {
        // Posting through `runOnUiThread` lets this work from whatever thread `onError` is called
        // on.
        runOnUiThread {
            DialogFactory.showDialog(
                this,
                getString(R.string.down_fail_hint),
                getString(R.string.__picker_cancel),
                getString(R.string.confirm),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(commonDialog: BmCommonDialog?, which: Int) {
                        // Button code 3 is treated as confirm. It reruns `download`, which asks
                        // for permission again before downloading.
                        if (which == 3) {
                            download(context, url)
                        }
                    }
                }
            ).show()
            ToastUtils.showMessage(this, "断网了，请检查网络")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us
    override fun getPageName(): String = getString(R.string.bm_about_us_page)
}
