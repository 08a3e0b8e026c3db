/*
 * Shows the rebate activities the user has marked as ignored and lets them batch-apply for rewards
 * on one game at a time. Each load sends a grouping request through RebateApplyViewModel, and the
 * observers switch the shared list between data, empty, error and loading placeholders. Tapping an
 * item's batch button opens an inline panel with that game's batch-eligible activities. Submitting
 * first asks for the game role, then opens a dialog whose callback sends the batch apply request.
 * A confirmed request closes the panel and reloads the list.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIgnoredBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.ApplicableActivitiesBean
import com.torvenix.bamenshenqi.welfarecenter.bean.GameActivityBean
import com.torvenix.bamenshenqi.welfarecenter.ui.dialog.ActivityApplicationDialog
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateActivitiesAdapter
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyViewModel

/**
 * @Class:IgnoredActivity
 * @Function:超级返利已忽略
 */
class IgnoredActivity : BmBaseActivity<ActivityIgnoredBinding>() {

    /**
     * Kept so the remind observer can close the dialog once the batch request is confirmed.
     */
    private var applicationDialog: ActivityApplicationDialog? = null
    /**
     * Item whose batch button was last tapped; the dialog callback reads its child user id and
     * completed ids when the request is built.
     */
    private var selectedBean: ApplicableActivitiesBean? = null
    private val viewModel: RebateApplyViewModel by viewModels()
    /**
     * Replaced in initData before listeners are attached, so only the instance created there is
     * wired and displayed.
     */
    private var applyAdapter = RebateApplyAdapter()
    private var activitiesAdapter: RebateActivitiesAdapter? = null

    companion object {
        /**
         * Matched in onActivityResult to reload the list after returning from the web page opened
         * by navigateToWebView.
         */
        const val REQUEST_CODE_WEB_VIEW = 3001
    }

    private fun initActionBar() {
        binding?.actionBar?.let { actionBar ->
            actionBar.setMiddleTitleAndColor(getString(R.string.ignored_activity), "#000000")
            actionBar.setActionBarBackgroundColor("#ffffff")
            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.backBtn?.setOnClickListener { finish() }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ignored
    override fun initData() {
        initActionBar()
        // initAdapter must run after the adapter is recreated on the line below, or the click
        // listeners would go to the discarded instance.
        binding?.let { binding ->
            applyAdapter = RebateApplyAdapter()
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            initAdapter()
            binding.recyclerView.adapter = applyAdapter
            // Pull-to-refresh repeats the same request; it is switched off while the batch panel
            // is open.
            binding.refreshLayout.setOnRefreshListener {
                loadRebateList()
            }
        }
    }


    override fun initView() {
        // The loading placeholder stays until an observer replaces it with data, an empty view or
        // an error view.
        showLoadingView()
        loadRebateList()
    }

    override fun initObservers() {
        // The error view is shown only when the result is null; a result without enough apps shows
        // the empty view and counts as handled.
        viewModel.availableListLiveData.observe(this) { result ->
            val hasData = result?.let { info ->
                if (info.apps?.size ?: 0 > AppConfig.PRIORITY_P){
                    binding?.refreshLayout?.finishRefresh(true)
                    applyAdapter.setNewInstance(info.apps)
                    info.apps?.forEach { bean -> bean.activities?.size ?: AppConfig.PRIORITY_P }
                    info.apps != null
                }else{
                    showEmptyView()
                    true
                }

            } ?: false
            if (!hasData) showErrorView()
        }
        viewModel.gameRoleLiveData.observe(this) { roleInfo ->
            dismissDialog()
            roleInfo?.let {
                // The dialog's callback fills the request map. For example, completeIds [7, 9]
                // become keys completeIds[0]=7 and completeIds[1]=9 before batchApplyReward is
                // called.
                applicationDialog = ActivityApplicationDialog.create(this, it) { map ->
                    map.put("childUserId", selectedBean?.batchApplyChildUserId ?: AppConfig.PRIORITY_P)
                    selectedBean?.batchApplyCompleteIds?.takeIf { ids -> ids.size > AppConfig.PRIORITY_P }
                        ?.let { ids ->
                            for (i in 0 until ids.size) {
                                map.put("completeIds[$i]", ids[i])
                            }
                        }
                    viewModel.batchApplyReward(map)
                }.also { dialog -> dialog?.show()}
            }
        }
        // Only a true value is handled: the panel is closed, the list and refresh are restored,
        // and the data is fetched again.
        viewModel.remindLiveData.observe(this){
            if (it){
                ToastUtils.show("申请已提交~")
                applicationDialog?.dismiss()
                binding?.refreshLayout?.setEnableRefresh(true)
                binding?.gameRebate?.applicationLayout?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                loadRebateList()
            }
        }

    }

    private fun loadRebateList() {
        val params = RequestParams.buildBasicObjectParams(this).apply {
            // The remindState parameter selects which group the request returns; every reload in
            // this screen sends the same value.
            put("remindState", AppConfig.MODE_ONE_H5)
        }
        viewModel.groupApplication(params)
    }

    /**
     * Used for the loading, error and empty states, so the old rows are dropped and only the
     * placeholder view shows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyLayout(emptyView: View) {
        applyAdapter.data.clear()
        applyAdapter.notifyDataSetChanged()
        applyAdapter.setEmptyView(emptyView)
    }

    override fun getPageName(): String = getString(R.string.ignored_activity)

    private fun initAdapter() {
        applyAdapter.addChildClickViewIds(R.id.tv_batch_submission)
        applyAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_batch_submission) {
                // This cast assumes every adapter row is an ApplicableActivitiesBean.
                selectedBean = applyAdapter.data[position] as ApplicableActivitiesBean
                val selectedActivities = mutableListOf<GameActivityBean>()
                selectedBean?.activities?.forEach { activity ->
                    if (activity.batchApply) {
                        selectedActivities.add(activity)
                    }
                }
                // Overwrites the item's own list with only its batchApply activities, so the row
                // keeps this filtered list until the next reload.
                selectedBean?.activities = selectedActivities
                setBatchApplication(selectedBean)
            }

        }
        applyAdapter.setOnActivityClickListener { type, position, childPosition ->
            navigateToWebView(type, position, childPosition)
        }
    }
    /**
     * Type 1 opens the apply page and type 2 the rebate page, both keyed by the tapped child
     * activity's gameActivityId. Any other type navigates with an empty bundle.
     */
    private fun navigateToWebView(type: Int, position: Int, childPosition: Int) {
        val bundle = Bundle().apply {
            when (type) {
                1 -> {
                    putString("url",
                        "${AppEnvironment.getConfig("H5_DOMAIN")}yy-h5/sdk-node/activity-bulletin/apply?activityId=${(applyAdapter.data[position] as ApplicableActivitiesBean).activities?.get(childPosition)?.gameActivityId}")
                }

                2 -> {
                    putString("url",
                        "${AppEnvironment.getConfig("H5_DOMAIN")}yy-h5/sdk-node/selfrebate/newRebate?activityId=${(applyAdapter.data[position] as ApplicableActivitiesBean).activities?.get(childPosition)?.gameActivityId}")
                }
            }
        }
        // The request code makes onActivityResult reload the list when the web page closes.
        RouterHelper.navigate(this, bundle, REQUEST_CODE_WEB_VIEW, "/webModule/WebViewActivity")
    }

    /**
     * Builds the batch panel from the filtered bean, then hides the main list and shows the panel
     * in its place.
     */
    private fun setBatchApplication(bean: ApplicableActivitiesBean?) {
        if (bean == null) return

        binding?.let { binding ->
            binding.refreshLayout.setEnableRefresh(false)
            binding.gameRebate.gameName.text = bean.app?.name
            binding.gameRebate.gameIcon.setIconImage(bean.app?.icon)
            binding.gameRebate.gameIcon.setTagImage(bean.appCornerMarks)
            binding.gameRebate.selectCount.text = "0个"
            activitiesAdapter = RebateActivitiesAdapter(true).apply {
                setNewInstance(bean.activities)
            }

            binding.gameRebate.activitiesRecycler.layoutManager = LinearLayoutManager(this)
            binding.gameRebate.activitiesRecycler.adapter = activitiesAdapter
            binding.recyclerView.visibility = View.GONE
            binding.gameRebate.applicationLayout.visibility = View.VISIBLE
            // The count is the number of batch-eligible activities, which replaces the text set
            // above.
            updateSelectCount(bean.activities?.size)
            // Despite its name, this button only closes the panel and restores the list; no
            // request is sent.
            binding.gameRebate.tvBatchSubmission.throttleClick {
                binding.gameRebate.applicationLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.refreshLayout.setEnableRefresh(true)
            }
            // Asks only for the game role; the actual apply request is sent from the dialog that
            // the gameRoleLiveData observer opens.
            binding.gameRebate.btnSubmit.throttleClick {
                val params = RequestParams.buildBasicObjectParams(this).apply {
                    put("appId", bean.app?.id ?: AppConfig.PRIORITY_P)
                    put("childUserId", bean.batchApplyChildUserId)
                }
                viewModel.applyGameRole(params)
            }

        }
    }

    /**
     * Uses the network-error layout when no connection is available, else the generic failure
     * layout. Both must contain the retry TextView looked up below.
     */
    private fun showErrorView() {
        binding?.let { binding ->
            binding.refreshLayout.finishRefresh(false)
            if (GlideImageLoader.isContextDestroyed(this)) return
            val errorView = if (!BmNetWorkUtils.isNetworkAvailable()) {
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_net_work_error,
                    binding.recyclerView.parent as ViewGroup,
                    false
                )
            } else {
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_load_failure,
                    binding.recyclerView.parent as ViewGroup,
                    false
                )
            }
            setEmptyLayout(errorView)

            // Retry shows the loading placeholder again and repeats the same request as the first
            // load.
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    loadRebateList()
                }
        }
    }

    /**
     * Marks the refresh as successful, since an empty list is a valid result.
     */
    private fun showEmptyView() {
        binding?.let { binding ->
            binding.refreshLayout.finishRefresh(true)
            if (GlideImageLoader.isContextDestroyed(this)) return
            val emptyView =
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_no_data,
                    binding.recyclerView.parent as ViewGroup,
                    false
                )
            setEmptyLayout(emptyView)
        }
    }

    private fun showLoadingView() {
        binding?.let { binding ->
            binding.recyclerView?.let { recyclerView ->
                val emptyView =
                    LayoutInflater.from(this).inflate(
                        R.layout.view_default_page_loading,
                        recyclerView.parent as ViewGroup,
                        false
                    )
                setEmptyLayout(emptyView)
            }
        }
    }

    /**
     * Formats the count into the select_count string resource; the default value is used when no
     * count is passed.
     */
    private fun updateSelectCount(count: Int? = 0) {
        binding?.gameRebate?.selectCount?.let { selectCount ->
            selectCount.text = getString(R.string.select_count, count).format()
        }
    }
    /**和H5交互后刷新页面的回调*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads for this request code whatever the result code, so changes made on the web page
        // show up.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WEB_VIEW) {
            loadRebateList()
        }
    }
}
