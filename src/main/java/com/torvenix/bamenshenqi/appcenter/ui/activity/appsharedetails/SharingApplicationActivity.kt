/*
 * Runs one share at a time through two flags. uploading gates the game picker, the share button,
 * progress text and back handling. submitted keeps shareApp from being called twice for one
 * upload. The picked game, upload progress and upload records arrive on the main thread through
 * EventBus. Upload credentials and the share result arrive as LiveData from the view model. The
 * page registers on EventBus in initData only for a signed-in user and unregisters in onDestroy.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.RouterHelper
import app.common.ToastUtils
import app.dialog.ShareAppDialog
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import app.share.upload.ShareUploader
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.bamenshenqi.greendaolib.bean.AppShareInfo
import com.google.gson.Gson
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.bamenshenqi.appcenter.databinding.ActivitySharingApplicationBinding
import com.torvenix.bamenshenqi.appcenter.vm.appsharedetails.SharingApplicationVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * The share page (bm://page.game.share): the user picks an installed game (AppListActivity, which
 * asks the server whether it may be shared), writes an introduction and picks tags (AddTagsActivity);
 * "share" uploads the game's package and icon to the object store (ShareUploader), and once both
 * are up the share is sent (SharingApplicationVM.shareApp). A guest signs in first. Leaving during
 * an upload asks whether to keep it as a draft (paused) or drop it.
 */
@Route(path = "/appCenter/SharingApplicationActivity")
class SharingApplicationActivity : BmBaseActivity<ActivitySharingApplicationBinding>() {
    val viewModel: SharingApplicationVM by viewModels()
    private var apk: ApkListBean? = null
    private var addedTags: ArrayList<GameTagsInfo.TagListBean>? = null
    private var uploadInfo: UploadInfo? = null
    private var uploading = false
    /**
     * Set when shareApp is called, so a second status-3 record for the same package does not
     * submit again. It is cleared together with uploading when the share result arrives.
     */
    private var submitted = false

    override fun getLayoutId(): Int = R.layout.activity_sharing_application

    override fun getPageName(): String = getString(R.string.bm_sharing_application_page)

    override fun initData() {
        // A guest is sent to login, and the page closes before registering on EventBus, which is
        // why onDestroy checks isRegistered.
        if (!SystemUserCache.isLogin()) {
            RouterHelper.navigate("/userCenter/LoginActivity")
            finish()
            return
        }
        EventBus.getDefault().register(this)
        binding?.actionBar?.setMiddleTitleAndColor(getString(R.string.bm_sharing_application_page), "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackPressed() }
    }

    override fun initView() {
        binding?.llSelectApp?.setOnClickListener {
            // The game can't be changed mid-upload, because onShareInfo matches records against
            // apk's package name.
            if (!uploading) startActivity(Intent(this, AppListActivity::class.java))
        }
        binding?.tvAddTags?.setOnClickListener {
            startActivityForResult(
                Intent(this, AddTagsActivity::class.java).putParcelableArrayListExtra("addedTags", addedTags), REQUEST_TAGS
            )
        }
        binding?.tvShare?.setOnClickListener { share() }
    }

    override fun initObservers() {
        // A null here, meaning the upload info could not be fetched, makes startUpload reset the
        // state and show a toast.
        viewModel.uploadInfo.observe(this) { startUpload(it) }
        viewModel.shareResult.observe(this) { result ->
            uploading = false
            submitted = false
            if (result.requestSuccess) {
                ToastUtils.show(this, getString(R.string.share_success))
                finish()
            } else {
                binding?.tvProgress?.text = ""
                ToastUtils.show(this, result.msg ?: getString(R.string.share_fail))
            }
        }
    }

    /** The game picked on AppListActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApkSelected(bean: ApkListBean) {
        apk = bean
        binding?.ivAppIcon?.setImageDrawable(bean.icon)
        binding?.tvAppName?.text = bean.name
        // Bytes become MiB, rounded down to one decimal: an appSize of 10,590,617 gives 10.0999…
        // and shows as 10.0.
        val size = BigDecimal(bean.appSize / (1024.0 * 1024.0)).setScale(1, RoundingMode.DOWN)
        binding?.tvAppInfo?.text = getString(R.string.share_app_info, bean.appVersion, size.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadProgress(message: UploadMessage) {
        // Progress events that arrive outside an upload are ignored, so they can't overwrite text
        // that was cleared.
        if (uploading) binding?.tvProgress?.text = getString(R.string.share_uploading, message.progress)
    }

    /** The upload record: status 2 the package upload failed, 3 it is up (shared once the icon is up too). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareInfo(info: AppShareInfo) {
        // Records are dropped when no upload is running or when they belong to another package.
        if (!uploading || info.packageName == null || info.packageName != apk?.packageName) return
        if (info.status == 2) {
            uploading = false
            binding?.tvProgress?.text = getString(R.string.share_upload_fail)
        } else if (info.status == 3 && !info.uploadImgIcon.isNullOrEmpty() && !submitted) {
            submitted = true
            binding?.tvProgress?.text = getString(R.string.share_uploading, 100)
            viewModel.shareApp(info)
        }
    }

    private fun share() {
        if (apk == null) {
            ToastUtils.show(this, getString(R.string.share_select_app))
            return
        }
        // uploading is set before the IO launch, so a quick double tap can't start two fetches.
        if (uploading) return
        uploading = true
        binding?.tvProgress?.text = getString(R.string.share_uploading, 0)
        // The result does not return from here. It comes back through the uploadInfo LiveData
        // observed in initObservers.
        lifecycleScope.launch(Dispatchers.IO) { viewModel.getUploadInfo(MODULE) }
    }

    private fun startUpload(info: UploadInfo?) {
        // The local copy lets the null check smart-cast apk for the rest of the method.
        val apk = apk
        if (info == null || apk == null) {
            uploading = false
            binding?.tvProgress?.text = ""
            ToastUtils.show(this, getString(R.string.share_upload_info_fail))
            return
        }
        uploadInfo = info
        // The credentials URL carries the current user's id, or 0 when none is cached, plus the
        // module name.
        val provider = OSSAuthCredentialsProvider(
            AppEnvironment.getConfig("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId="
                    + (SystemUserCache.getCurrentUser()?.id ?: 0L) + "&systemModule=" + MODULE
        )
        val oss = OSSClient(applicationContext, AppEnvironment.getConfig("OSS_DOMAIN"), provider)
        val uploader = ShareUploader.getInstance() ?: return
        uploader.clearUploadedImageKeys()
        val tags = addedTags
        // The package gets a fresh random UUID name under the apk path. The tags are sent twice:
        // once as names joined by commas, and once as each tag's Gson JSON.
        uploader.uploadApk(
            this, info.apkBucket, "${info.apkUploadPath}/${UUID.randomUUID()}.apk", oss, apk,
            binding?.etIntroduction?.text?.toString(), tags?.joinToString(",") { it.tagName ?: "" },
            tags?.map { Gson().toJson(it) }
        )
        uploader.uploadIcon(info.imagesBucket, info.imagesUploadPath, oss, apk.icon, apk.packageName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAGS && resultCode == Activity.RESULT_OK) {
            // The tag picker returns the whole list, which replaces the old one, and the names are
            // shown joined with "、".
            addedTags = data?.getParcelableArrayListExtra("addedTags")
            binding?.tvAddTags?.text = addedTags?.joinToString("、") { it.tagName ?: "" }
        }
    }

    override fun onBackPressed() {
        val packageName = apk?.packageName
        // With no upload running or no game picked, back just closes the page.
        if (!uploading || packageName == null) {
            finish()
            return
        }
        // The dialog is declared before it is built, so the click lambda can dismiss it.
        var dialog: ShareAppDialog? = null
        dialog = ShareAppDialog(this) { view: View ->
            dialog?.dismiss()
            when (view.id) {
                // kept as a paused draft that a later share of the game resumes
                R.id.ll_save_draft -> ShareUploader.getInstance()?.cancelUpload(packageName).also { finish() }
                R.id.tv_not_preserved -> ShareUploader.getInstance()?.removeUpload(packageName, uploadInfo?.apkBucket).also { finish() }
            }
        }
        dialog.show()
    }

    override fun onDestroy() {
        // The check is needed because a guest's instance finished before it registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_TAGS = 1001
        private const val MODULE = "APP_SHARE"
    }
}
