package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.JumpRouter
import app.common.RouterHelper
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.AppPermissionsInformationActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GameLabelActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * The detail tab of the game detail page: introduction, latest version, tags, developer,
 * permissions, recent updates, the hot tags page and report. It shows the game that the page's AppDetailVM loaded.
 * The report link asks first (ReportAppInfoCallback), then opens the report page for a signed-in user.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    private val viewModel by activityViewModels<AppDetailVM>()
    private var appInfo: AppInfoEntity? = null

    override fun getLayoutId() = R.layout.fragment_app_details_tail

    override fun initView() {
        binding?.viewModel = AppDetailsTailVM()
    }

    override fun observe() {
        viewModel.gameInfo.observe(viewLifecycleOwner) { showApp(it?.appInfo) }
    }

    private fun showApp(info: AppInfoEntity?) {
        val binding = binding ?: return
        val app = info?.app ?: return
        appInfo = info
        val detail = info.appDetail
        binding.productBriefContent.text = detail?.introduction ?: app.summary
        binding.latestEditionContent.text = detail?.features
        binding.tvLatestEdition.text = info.androidPackage?.version?.let { "v$it" }
        binding.tvDeveloper.text = getString(R.string.detail_developer, app.masterName ?: "")
        binding.tagFlowLayout.removeAllViews()
        info.tags?.forEach { tag ->
            val text = TextView(context)
            text.text = tag.name
            text.setPadding(0, 0, resources.getDimensionPixelOffset(R.dimen.dp6), 0)
            binding.tagFlowLayout.addView(text, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        binding.linearTag.visibility = if (info.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvApplicationPermissions.setOnClickListener {
            startActivity(Intent(context, AppPermissionsInformationActivity::class.java)
                .putParcelableArrayListExtra("permissions", ArrayList(info.androidPackagePermissions ?: emptyList())))
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            val url = detail?.privacyPolicyUrl
            if (!TextUtils.isEmpty(url)) JumpRouter.openWebView(context, url!!, 1, null)
        }
        binding.ivMoreTag.setOnClickListener {
            startActivity(Intent(context, GameLabelActivity::class.java).putExtra("title", app.name)
                .putExtra("tagList", ArrayList(info.tags ?: emptyList())))
        }
        binding.relativeRecentUpdates.setOnClickListener {
            startActivity(Intent(context, RecentUpdatesActivity::class.java)
                .putExtra("versionRecords", ArrayList(info.appVersionRecords ?: emptyList())))
        }
        binding.appDetailReport.setOnClickListener {
            DialogFactory.showCharSeqDialog(requireContext(), getString(R.string.report), getString(R.string.app_report_confirm),
                getString(R.string.cancel), getString(R.string.confirm), ReportAppInfoCallback(this)).show()
        }
    }

    companion object {
        /** The report page for the game on show (a game, not a user's share: no targetUserId); a guest signs in first. */
        fun reportAppInfoFor(fragment: AppDetailsTailFragment) {
            val info = fragment.appInfo ?: return
            if (!SystemUserCache.isLogin()) {
                RouterHelper.navigate("/userCenter/LoginActivity")
                return
            }
            fragment.startActivity(Intent(fragment.context, AppReportActivity::class.java)
                .putExtra("gameIcon", info.app?.icon)
                .putExtra("gameName", info.app?.name)
                .putExtra("gameDownloads", info.appCount?.downloadNum ?: 0)
                .putExtra("gameSize", info.androidPackage?.sizeStr)
                .putExtra("targetId", (info.app?.id ?: 0).toLong())
                .putExtra("userId", SystemUserCache.getUserInfo()?.id ?: 0L)
                .putExtra("appDetails", "appDetails"))
        }
    }
}
