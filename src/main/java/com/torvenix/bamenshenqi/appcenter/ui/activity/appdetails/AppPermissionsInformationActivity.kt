/*
 * Shows the app permissions passed in the launching intent as a vertical list. initData sets up
 * the action bar with a black title on a white background and a back button that closes the page.
 * It then binds an AppPermissionsInformationAdapter over the "permissions" parcelable list.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppPermissionsInformationBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppPermissionsInformationAdapter
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppPermissionsEntity

/**
 * @ Description: App权限信息页面
 */
class AppPermissionsInformationActivity :
    BmBaseActivity<ActivityAppPermissionsInformationBinding>() {

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.permissions_information, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        with(binding?.actionBar) {
            this?.setBackBtnResource(R.drawable.back_black)
            this?.backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_permissions_information
    }

    override fun initView() {

    }

    override fun initData() {
        initActionBar()

        val permissionsList = intent.getParcelableArrayListExtra<AppPermissionsEntity>("permissions")

        // When the "permissions" extra is absent, getParcelableArrayListExtra returns null and the
        // RecyclerView gets no layout manager or adapter, so the page shows only the action bar.
        permissionsList?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            binding?.recyclerView?.adapter = AppPermissionsInformationAdapter(it)
        }
    }

    override fun getPageName() = getString(R.string.permissions_information)
}
