/*
 * Fills the detail tab from the game detail held by the page's shared AppDetailVM. Each gameInfo
 * emission goes to showApp, showWelfare and showRebate in turn. showApp keeps the AppInfoEntity in
 * appInfo, which the companion's reportAppInfoFor reads when the report goes ahead. The welfare
 * and rebate sections are only ever made visible here, never hidden. The links start activities,
 * passing the parts of that entity they need as extras.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.JumpRouter
import app.common.RouterHelper
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.AppPermissionsInformationActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GameLabelActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.bamenshenqi.appcenter.ui.dialog.AbnormalWelfareDialog
import com.torvenix.bamenshenqi.appcenter.ui.dialog.RechargeRebateDialog
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.RebateDetailsEntity

/**
 * The detail tab of the game detail page: introduction, latest version, tags, developer,
 * permissions, recent updates, the hot tags page and report, the game's welfare and top-up rebate. It shows the game that the page's AppDetailVM loaded.
 * The report link asks first (ReportAppInfoCallback), then opens the report page for a signed-in user.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    /**
     * activityViewModels shares this instance with the detail activity, so this fragment only
     * observes it and sends no request of its own.
     */
    private val viewModel by activityViewModels<AppDetailVM>()
    /**
     * Set by showApp; it stays null until a game with app data has been shown, and until then the
     * report does nothing.
     */
    private var appInfo: AppInfoEntity? = null

    override fun getLayoutId() = R.layout.fragment_app_details_tail

    override fun initView() {
        binding?.viewModel = AppDetailsTailVM()
    }

    override fun observe() {
        viewModel.gameInfo.observe(viewLifecycleOwner) {
            // All three parts read the same emission; a null one, or one without app data, welfare
            // or rebate, leaves that part as it was.
            showApp(it?.appInfo)
            showWelfare(it?.appInfo)
            showRebate(it?.appInfo?.app?.name, it?.peripheralInfo?.rebateDetails)
        }
    }

    /** The game's welfare text; "view all" shows it whole in AbnormalWelfareDialog (no VIP price table comes with the game). */
    private fun showWelfare(info: AppInfoEntity?) {
        val binding = binding ?: return
        val welfare = info?.appDetail?.welfare
        // Empty or missing welfare leaves its three views untouched.
        if (TextUtils.isEmpty(welfare)) return
        listOf(binding.abnormalWelfareTitle, binding.abnormalWelfareContent, binding.viewAllWelfare).forEach { it.visibility = View.VISIBLE }
        binding.abnormalWelfareContent.text = ConvertUtils.htmlToSpanned(welfare)
        binding.viewAllWelfare.setOnClickListener {
            // The dialog gets the raw welfare text, while the tab shows it converted from HTML.
            AbnormalWelfareDialog.create(requireContext()).setTitle(info?.app?.name).setIntroduction(welfare).setVipIntroduction(null).show()
        }
    }

    /** The game's top-up rebate; "view all" shows its grades in RechargeRebateDialog, and applying opens the rebate page (OpenRebateDetailClick). */
    private fun showRebate(name: String?, rebate: RebateDetailsEntity?) {
        val binding = binding ?: return
        rebate ?: return
        listOf(binding.revaluationRebateTitle, binding.tvRebateDistributionMethod, binding.revaluationRebateContent, binding.viewAllRebate).forEach { it.visibility = View.VISIBLE }
        binding.tvRebateDistributionMethod.text = rebate.gainWayStr
        binding.revaluationRebateContent.text = ConvertUtils.htmlToSpanned(rebate.rechargeRebateText)
        // One handler serves both the apply button and the dialog's apply action.
        val apply = OpenRebateDetailClick(rebate, this)
        // The apply button is made visible only when gainWay is 1.
        if (rebate.gainWay == 1) binding.applyForRebate.visibility = View.VISIBLE
        binding.applyForRebate.setOnClickListener { apply(it) }
        // The dialog's callback passes the view-all view on to the same handler.
        binding.viewAllRebate.setOnClickListener { view -> RechargeRebateDialog(requireContext(), name, rebate) { apply(view) }.show() }
    }

    private fun showApp(info: AppInfoEntity?) {
        val binding = binding ?: return
        val app = info?.app ?: return
        appInfo = info
        val detail = info.appDetail
        // The introduction falls back to the app summary when the detail or its introduction is
        // null.
        binding.productBriefContent.text = detail?.introduction ?: app.summary
        binding.latestEditionContent.text = detail?.features
        // A version such as 2.1 shows as v2.1; no package version leaves the text null.
        binding.tvLatestEdition.text = info.androidPackage?.version?.let { "v$it" }
        binding.tvDeveloper.text = getString(R.string.detail_developer, app.displayCompanyName ?: "")
        // Cleared first so that a later emission does not add its tags after the old ones.
        binding.tagFlowLayout.removeAllViews()
        info.tags?.forEach { tag ->
            val text = TextView(context)
            text.text = tag.name
            // Only right padding separates the tags in the flow layout.
            text.setPadding(0, 0, resources.getDimensionPixelOffset(R.dimen.dp6), 0)
            binding.tagFlowLayout.addView(text, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        binding.linearTag.visibility = if (info.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvApplicationPermissions.setOnClickListener {
            // The list is wrapped in an ArrayList because the intent extra takes an ArrayList; a
            // null list is sent empty.
            startActivity(Intent(context, AppPermissionsInformationActivity::class.java)
                .putParcelableArrayListExtra("permissions", ArrayList(info.androidPackagePermissions ?: emptyList())))
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            val url = detail?.privacyPolicyUrl
            // Nothing opens when the policy link is empty.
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
            // If no game has been shown yet, nothing happens.
            val info = fragment.appInfo ?: return
            if (!SystemUserCache.isLogin()) {
                // A guest is sent to the login page and the report page is not opened, so after
                // signing in they have to tap report again.
                RouterHelper.navigate("/userCenter/LoginActivity")
                return
            }
            // The Int app id is widened to Long; a missing id sends 0, and a missing user info
            // sends userId 0.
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
