/*
 * Shows the user's rebate-eligible game groups and lets them apply for rebates, either one
 * activity at a time through a web page or for several at once through a batch panel.
 * loadRebateList asks RebateApplyViewModel for the groups, and onAvailableListLoaded fills the
 * list or shows an empty, error or loading page as the adapter's empty view. A batch apply runs as
 * a chain: the group's batch button opens the panel, Submit calls applyGameRole, the role result
 * opens ActivityApplicationDialog, and its confirmation calls batchApplyReward. Success then hides
 * the panel and reloads the list. selectedApplicable carries the chosen group from the button
 * click through to the dialog callback.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.utils.clickWithTrigger
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.ApplicableActivitiesBean
import com.torvenix.bamenshenqi.welfarecenter.bean.GameActivityBean
import com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateAvailableListInfo
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.IgnoredActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.dialog.ActivityApplicationDialog
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateActivitiesAdapter
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyViewModel
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.GlideImageLoader
import app.config.AppConfig
import app.environment.AppEnvironment
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RebateApplyFragment : BaseVmFragment<FragmentRebateApplyBinding>() {

    /**
     * Owns the three LiveData streams that drive the list, the role dialog and the apply result.
     */
    private val viewModel: RebateApplyViewModel by viewModels()
    private var applyAdapter: RebateApplyAdapter = RebateApplyAdapter()
    /**
     * Rebuilt each time a batch panel opens.
     */
    private var activitiesAdapter: RebateActivitiesAdapter? = null
    private var applicationDialog: ActivityApplicationDialog? = null
    /**
     * Set on every batch-button click and read again later inside the dialog callback, so it must
     * still be the group the panel shows.
     */
    private var selectedApplicable: ApplicableActivitiesBean? = null

    companion object {
        /**
         * The request code for web pages opened from the list; onActivityResult uses it to reload
         * after the page closes.
         */
        const val REQUEST_CODE_WEB = 3001
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_apply
    }

    /**
     * Each stream feeds one step: the list result fills the page, the role result opens the apply
     * dialog, and the apply result closes the batch flow.
     */
    override fun observe() {
        viewModel.availableListLiveData.observe(this) { onAvailableListLoaded(it) }
        viewModel.gameRoleLiveData.observe(this) { showApplicationDialog(it) }
        viewModel.remindLiveData.observe(this) { onApplySuccess(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the resultCode, so the list is refreshed however the web page was left.
        if (requestCode == REQUEST_CODE_WEB) {
            loadRebateList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // A new adapter is made for each view, and initAdapter must run on it before it is
            // attached so its listeners sit on the instance the RecyclerView uses.
            applyAdapter = RebateApplyAdapter()
            rvContent.layoutManager = LinearLayoutManager(activity)
            initAdapter()
            rvContent.adapter = applyAdapter
            refreshLayout.setOnRefreshListener(OnRefreshListener { loadRebateList() })
        }

        // The loading page goes up first and is replaced when onAvailableListLoaded handles the
        // response.
        showLoadingView()
        loadRebateList()
    }

    private fun onRetryClick(view: View) {
        showLoadingView()
        loadRebateList()
    }

    /**
     * A null result counts as a failure and shows the error page.
     */
    private fun onAvailableListLoaded(info: RebateAvailableListInfo?) {
        if (info == null) {
            showErrorView()
            return
        }

        val parentActivity = activity as? RebateActivity
        // The list is filled only when the app count is above AppConfig.PRIORITY_P; otherwise the
        // empty page is shown, and a null apps list counts as zero.
        if ((info.apps?.size ?: 0) > AppConfig.PRIORITY_P) {
            binding?.refreshLayout?.finishRefresh(true)
            // Old footers are removed first so repeated refreshes do not stack extra footers.
            applyAdapter.removeAllFooterView()
            if (info.ignoreActivityNum > AppConfig.PRIORITY_P) {
                applyAdapter.addFooterView(addTextView(info.ignoreActivityNum))
            }
            applyAdapter.setNewInstance(info.apps)
            // Without a RebateActivity host the error view is shown instead
            if (parentActivity != null) {
                parentActivity.setBadgeCount(info.remindTotal)
            } else {
                showErrorView()
            }
        } else {
            // With no data the host's badge is reset to AppConfig.PRIORITY_P.
            parentActivity?.setBadgeCount(AppConfig.PRIORITY_P)
            showNoDataView(info.ignoreActivityNum)
        }
    }

    private fun initAdapter() {
        applyAdapter.addChildClickViewIds(R.id.tv_batch_submission)
        applyAdapter.setOnItemChildClickListener { _, view, position ->
            onBatchSubmitClick(view, position)
        }
        applyAdapter.setOnWebClickListener { type, position, childPosition ->
            openWebPage(type, position, childPosition)
        }
    }

    private fun loadRebateList() {
        val params = RequestParams.buildBasicObjectParams(context)
        // Every list request sends this fixed remindState.
        params["remindState"] = AppConfig.MODE_ZERO_G5
        viewModel.groupApplication(params)
    }

    /**
     * Builds the footer that shows the ignored-activity count and opens IgnoredActivity when
     * tapped.
     */
    private fun addTextView(count: Int): View {
        val view = View.inflate(context, R.layout.view_all_activity, null)
        val text = view.findViewById<AppCompatTextView>(R.id.tv_ignore_activity)
        text.text = getString(R.string.view_ignore_activity, count)
        text.clickWithTrigger {
            startActivity(Intent(context, IgnoredActivity::class.java))
        }
        return view
    }

    private fun onBatchSubmitClick(view: View, position: Int) {
        if (view.id == R.id.tv_batch_submission) {
            // The item at the clicked position must be an ApplicableActivitiesBean, or the cast
            // throws.
            selectedApplicable = applyAdapter.data[position] as ApplicableActivitiesBean
            val activities = mutableListOf<GameActivityBean>()
            selectedApplicable?.activities?.let {
                for (activity in it) {
                    // Only activities flagged batchApply are shown in the panel; a group with a
                    // null list gives an empty panel.
                    if (activity.batchApply) {
                        activities.add(activity)
                    }
                }
            }
            // The group's own activities list holds only the batch-apply activities while the
            // panel is built, then gets its full list back.
            val originalActivities = selectedApplicable?.activities
            selectedApplicable?.activities = activities
            setBatchApplication(selectedApplicable)
            selectedApplicable?.activities = originalActivities
        }
    }

    private fun setBatchApplication(bean: ApplicableActivitiesBean?) {
        if (null == bean) return

        binding?.apply {
            // Pull-to-refresh is off while the panel is open and is turned back on by the close
            // button or by onApplySuccess.
            refreshLayout.setEnableRefresh(false)

            gameRebate.tvGameName.text = bean.app?.name
            gameRebate.ivGameIcon.setIconImage(bean.app?.icon)
            gameRebate.ivGameIcon.setTagImage(bean.appCornerMarks)
            // This placeholder is replaced straight away by updateSelectedCount with the number of
            // batch activities. For example, three activities show select_count formatted with 3.
            gameRebate.tvSelectCount.text = "0个"

            activitiesAdapter = RebateActivitiesAdapter(true)
            activitiesAdapter?.setNewInstance(bean.activities)

            gameRebate.rvActivities.layoutManager = LinearLayoutManager(context)
            gameRebate.rvActivities.adapter = activitiesAdapter

            rvContent.visibility = View.GONE
            gameRebate.flBatchApplication.visibility = View.VISIBLE
            updateSelectedCount(bean.activities?.size)

            // Closes the panel without submitting and brings the list back.
            gameRebate.tvBatchSubmission.clickWithTrigger {
                gameRebate.flBatchApplication.visibility = View.GONE
                rvContent.visibility = View.VISIBLE
                refreshLayout.setEnableRefresh(true)
            }

            gameRebate.btnSubmit.clickWithTrigger {
                val params = RequestParams.buildBasicObjectParams(context)
                // Falls back to AppConfig.PRIORITY_P when the group has no app or id. The role
                // lookup result comes back through gameRoleLiveData to showApplicationDialog.
                params["appId"] = bean.app?.id ?: AppConfig.PRIORITY_P
                params["childUserId"] = bean.batchApplyChildUserId
                viewModel.applyGameRole(params)
            }
        }
    }

    private fun updateSelectedCount(count: Int? = 0) {
        binding?.gameRebate?.tvSelectCount?.text = String.format(getString(R.string.select_count, count))
    }

    /**
     * Clears the adapter's data so it is empty and shows the given view as its empty view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showStatusView(view: View) {
        applyAdapter.data.clear()
        applyAdapter.notifyDataSetChanged()
        applyAdapter.setEmptyView(view)
    }

    private fun showLoadingView() {
        binding?.rvContent?.let {
            // Inflating against the list's parent with attachToRoot false gives the status view
            // the right layout params without adding it to the tree.
            val view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            showStatusView(view)
        }
    }
    private fun showErrorView() {
        binding?.let {
            it.refreshLayout.finishRefresh(false)
            // Once the activity is destroyed, the refresh is still finished but no page is built.
            if (GlideImageLoader.isContextDestroyed(activity)) {
                return
            }
            var view: View
            // A disconnected network gets the network-error page; any other failure gets the
            // load-failure page.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, it.rvContent.parent as ViewGroup, false)
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, it.rvContent.parent as ViewGroup, false)
            }
            showStatusView(view)
            // Both error layouts must contain this retry id. Retry shows the loading page and then
            // requests the list again.
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener{ v-> onRetryClick(v) }
        }
    }

    private fun showNoDataView(ignoreNum: Int) {
        binding?.let {
            it.refreshLayout.finishRefresh(true)
            if (!GlideImageLoader.isContextDestroyed(activity)) {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.view_empty_rebate_apply, it.rvContent.parent as ViewGroup, false)
                val seeUseCase = view.findViewById<TextView>(R.id.tv_see_use_case)
                val ignoreActivity = view.findViewById<TextView>(R.id.tv_ignore_activity)
                // The ignored-activity link appears only when the count is above
                // AppConfig.PRIORITY_P; INVISIBLE keeps its space in the layout.
                if (ignoreNum > AppConfig.PRIORITY_P) {
                    ignoreActivity.text = getString(R.string.view_ignore_activity, ignoreNum)
                    ignoreActivity.visibility = View.VISIBLE
                } else {
                    ignoreActivity.visibility = View.INVISIBLE
                }
                seeUseCase.clickWithTrigger(2000) {
                    val intent = Intent(activity, RebateApplySubmitActivity::class.java).apply {
                        // Opens the submit screen with isGuild set to true.
                        putExtra("isGuild", true)
                    }
                    startActivity(intent)
                }
                ignoreActivity.clickWithTrigger {
                    startActivity(Intent(context, IgnoredActivity::class.java))
                }
                showStatusView(view)
            }
        }
    }

    private fun showApplicationDialog(bean: GameCharacterInformationBean?) {
        // The loading dialog is dismissed even when no dialog can be shown.
        dismissLoadingDialog()
        if (context != null && bean != null) {
            applicationDialog = ActivityApplicationDialog.create(context!!, bean) { param ->
                param["childUserId"] = selectedApplicable?.batchApplyChildUserId ?: AppConfig.PRIORITY_P
                val completeIds = selectedApplicable?.batchApplyCompleteIds
                if (completeIds != null && completeIds.size > AppConfig.PRIORITY_P) {
                    for (i in completeIds.indices) {
                        param["completeIds[$i]"] = completeIds[i]
                    }
                }
                viewModel.batchApplyReward(param)
            }
            applicationDialog?.show()
        }
    }

    /**
     * A false result does nothing, so the panel and dialog stay open.
     */
    private fun onApplySuccess(success: Boolean) {
        if (success) {
            ToastUtils.showToast("申请已提交~")
            applicationDialog?.dismiss()
            binding?.refreshLayout?.setEnableRefresh(true)
            binding?.gameRebate?.flBatchApplication?.visibility = View.GONE
            binding?.rvContent?.visibility = View.VISIBLE
            loadRebateList()
        }
    }

    private fun openWebPage(type: Int, position: Int, childPosition: Int) {
        val bundle = Bundle()
        var url: String
        // Type 1 opens the apply page and type 2 the self-rebate page. Both use the activityId at
        // childPosition inside the group at position.
        when (type) {
            1 -> {
                url = AppEnvironment.getConfig("H5_DOMAIN")
                // The position and childPosition come from the adapter's web-click callback. A
                // null activities list makes the id part "null".
                url = url + "yy-h5/sdk-node/activity-bulletin/apply?activityId=" + (applyAdapter.data[position] as ApplicableActivitiesBean).activities?.get(childPosition)?.gameActivityId

                bundle.putString("url", url)
            }
            2 -> {
                url = AppEnvironment.getConfig("H5_DOMAIN")
                url = url + "yy-h5/sdk-node/selfrebate/newRebate?activityId=" + (applyAdapter.data[position] as ApplicableActivitiesBean).activities?.get(childPosition)?.gameActivityId
                bundle.putString("url", url)
            }
        }
        // Opened for a result so that closing the web page reloads the list through
        // onActivityResult.
        RouterHelper.navigate(this@RebateApplyFragment, bundle, REQUEST_CODE_WEB, "/webModule/WebViewActivity")
    }


}
