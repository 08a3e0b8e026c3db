package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.JumpRouter
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.AppPermissionsInformationActivity
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * The detail tab of the game detail page: introduction, latest version, tags, developer,
 * permissions and report. It shows the game that the page's AppDetailVM loaded.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    private val viewModel by activityViewModels<AppDetailVM>()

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
    }
}
