/*
 * Shows the user's bean cards in a paged list and lets them pick several cards and merge them into
 * one. Loading starts from initData and from pull-to-refresh through resetAndReload, which asks
 * AllBmBeanCardVM for a fresh list. The view model answers through LiveData observers that fill
 * the adapter, end or fail paging, or swap in loading, error or no-data pages. In select mode,
 * each checkbox toggle updates selectedIds, the shown total and the view model's copy of the ids.
 * A check result opens a confirm dialog that sends the joined ids to mergeCard, and a merge result
 * reloads the list with the new card marked.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAllCardBinding
import com.torvenix.bamenshenqi.usercenter.event.HeKaSuccessEvent
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllBmBeanCardVM
import app.core.common.base.binding.DataBindingConfig
import app.common.ContextUtils
import app.common.DisplayUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.CustomLoadMoreView
import app.ui.dialog.DialogFactory
import app.download.util.ConvertUtils
import app.usercenter.BindingVariables
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class AllBmBeanCardActivity :
    BmBaseActivity<ActivityAllCardBinding>(),
    OnItemChildClickListener {

    /**
     * Shared with the layout through the binding config; it holds the paging state (pageNum), the
     * selected ids and the flag copied from the intent.
     */
    val viewModelDelegate: AllBmBeanCardVM by viewModels()

    private var beanCardAdapter: BmBeanCardAdapter? = null
    /**
     * Relation ids of the checked cards, in the order they were checked; resetAndReload empties it
     * and setCardChecked pushes it to the view model after each toggle.
     */
    var selectedIds: MutableList<String> = mutableListOf()
    /**
     * Running sum of the checked cards' balances, kept as BigDecimal so repeated add and subtract
     * do not drift the way double sums can.
     */
    var totalMoney: BigDecimal = BigDecimal("0")
    /**
     * Relation id returned by the last merge; updateList uses it to flag that card on every page
     * it loads afterwards.
     */
    private var newCardRelationId: String? = null

    override fun createBindingVariables() =
        DataBindingConfig(R.layout.activity_all_card, viewModelDelegate).also {
            it.addBindingParam(BindingVariables.viewModel, viewModelDelegate)
        }

    override fun initData() {
        // Puts the loading page in as the adapter's empty view until the first result arrives.
        showLoading()
        resetAndReload()
    }

    override fun initView() {
        initActionBar()
        // The "status" extra, true by default, is passed to the adapter and also decides in
        // initActionBar whether the merge entry is offered.
        beanCardAdapter = BmBeanCardAdapter(null, 1, intent.getBooleanExtra("status", true))
        beanCardAdapter?.setOnItemChildClickListener(this)
        beanCardAdapter?.addChildClickViewIds(R.id.cl_card, R.id.check_box)
        // Paging runs through the adapter's footer, so the refresh layout's own load-more is
        // turned off below.
        beanCardAdapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
        beanCardAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this@AllBmBeanCardActivity)
        binding?.recyclerView?.adapter = beanCardAdapter
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        binding?.refreshLayout?.setEnableLoadMore(false)
        viewModelDelegate.flag = intent.getStringExtra("flag")
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.bm_beancard, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        // Only when "status" is true (or missing) do the tip and the right-title toggle for select
        // mode appear.
        if (intent.getBooleanExtra("status", true)) {
            binding?.tvTip?.visibility = View.VISIBLE
            binding?.actionBar?.setRightTitleResAndColor(R.string.combination_card, "#000000")
            binding?.actionBar?.rightTitle?.setOnClickListener { toggleSelectMode(it) }
        }
    }

    /**
     * Each LiveData maps to one UI reaction; the list, paging and error pages follow
     * refreshList/loadNextPage, and checkResult leads to the merge dialog.
     */
    override fun initObservers() {
        viewModelDelegate.mergeResult.observe(this) { cardRelationId -> onMergeSuccess(cardRelationId) }
        viewModelDelegate.cardList.observe(this) { list -> onListLoaded(list) }
        viewModelDelegate.loadMoreEmpty.observe(this) { endLoadMore() }
        viewModelDelegate.loadFinished.observe(this) { failLoadMore() }
        viewModelDelegate.firstPageEmpty.observe(this) { showNoData() }
        viewModelDelegate.loadErrorMessage.observe(this) { message -> showError(message) }
        viewModelDelegate.checkErrorMessage.observe(this) { message -> showWarmPrompt(message) }
        viewModelDelegate.checkResult.observe(this) { bean -> showMergeConfirm(bean) }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which updateList replaces or extends.
        val bmCardBean = adapter.data[position] as BmCardBean
        when (view.id) {
            R.id.cl_card -> {//查看详情
                startActivity(
                    Intent(this, BmCardDetailsActivity::class.java)
                        .putExtra("relationId", bmCardBean.relationId)
                )
            }
            R.id.check_box -> {//选中
                val checkBox = view as CheckBox
                setCardChecked(bmCardBean, checkBox.isChecked)
            }
        }
    }

    /**
     * Keeps the id list, the bean's isCheck flag and the total in step; for example, checking
     * balances "12.5" and "3" gives 15.5, shown as "15.5元", and unchecking the first leaves 3.0.
     */
    private fun setCardChecked(bean: BmCardBean, checked: Boolean) {
        if (checked) {
            selectedIds.add(bean.relationId.toString())
            bean.isCheck = true
            totalMoney = totalMoney.add(BigDecimal(bean.balanceStr))
        } else {
            selectedIds.remove(bean.relationId)
            bean.isCheck = false
            totalMoney = totalMoney.subtract(BigDecimal(bean.balanceStr))
        }
        binding?.tvMoney?.text = ConvertUtils.htmlToSpanned(
            String.format(
                getString(R.string.card_money),
                "${totalMoney.toDouble()}元"
            )
        )
        // Hands the same list instance to the view model, so later edits here are visible there
        // too.
        viewModelDelegate.selectedIds.value = selectedIds
    }

    /**
     * Switches the adapter between normal and select mode, swapping the right title and showing
     * the bottom bar. The bottom margin of dp_100 keeps the last rows from sitting under that bar.
     */
    private fun toggleSelectMode(view: View) {
        if (beanCardAdapter?.getCheckMode() == true) {
            beanCardAdapter?.setCheckMode(false)
            binding?.actionBar?.setRightTitleResAndColor(R.string.combination_card, "#000000")
            binding?.llBottom?.visibility = View.GONE
            val layoutParams = binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            binding?.recyclerView?.layoutParams = layoutParams
        } else {
            beanCardAdapter?.setCheckMode(true)
            binding?.actionBar?.setRightTitleResAndColor(R.string.collect_cancel, "#000000")
            binding?.llBottom?.visibility = View.VISIBLE
            val layoutParams = binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, DisplayUtils.getDimenPixelSize(R.dimen.dp_100))
            binding?.recyclerView?.layoutParams = layoutParams
        }
    }

    private fun showMergeConfirm(checkCardEntity: CheckMergeCardBean?) {
        // A null check result opens no dialog.
        checkCardEntity?.let {
            // With empty tipsContent a fixed question is shown; otherwise the HTML tips are
            // reduced to plain text.
            DialogFactory.showWarningDialog(this,
                if (TextUtils.isEmpty(it.tipsContent)) {
                    "确定要合卡吗?"
                } else {
                    ConvertUtils.htmlToSpanned(it.tipsContent).toString()
                },
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                        // Only callback value 3 sends the merge request; other buttons just close.
                        if (which == 3) {
                            val params = RequestParams.buildBasicObjectParams(this@AllBmBeanCardActivity)
                            // The selected ids go as one comma-joined string, e.g. two cards "a"
                            // and "b" become "a,b".
                            params["ids"] = selectedIds.joinToString(",")
                            viewModelDelegate.mergeCard(params)
                        }
                    }
                }).
                show()
        }
    }

    /**
     * Leaves select mode the same way toggleSelectMode does, remembers the new card id and reloads
     * from page one.
     */
    private fun onMergeSuccess(cardRelationId: String?) {
        ToastUtils.showToast(this, "合卡成功，已自动为您选择合并卡，可查看红点指引~")
        //返回正常模式
        beanCardAdapter?.setCheckMode(false)
        binding?.actionBar?.setRightTitleResAndColor(R.string.combination_card, "#000000")
        binding?.llBottom?.visibility = View.GONE
        val layoutParams = binding?.recyclerView?.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding?.recyclerView?.layoutParams = layoutParams
        newCardRelationId = cardRelationId
        // Posted sticky, so an EventBus subscriber that registers later still receives the success
        // event.
        EventBus.getDefault().postSticky(HeKaSuccessEvent())
        resetAndReload()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        resetAndReload()
    }

    private fun onLoadMore() {
        loadNextPage()
    }

    private fun loadNextPage() {
        // Re-enables the footer that resetAndReload disabled before asking for the next page.
        beanCardAdapter?.loadMoreModule?.isEnableLoadMore = true
        viewModelDelegate.loadNextPage()
    }

    /**
     * Clears the selection and total before the reload, since the reloaded beans start unchecked;
     * the footer is disabled so no load-more fires while page one is in flight.
     */
    private fun resetAndReload() {
        selectedIds.clear()
        totalMoney = BigDecimal("0")
        binding?.tvMoney?.text =
            ConvertUtils.htmlToSpanned(String.format(getString(R.string.card_money), "${totalMoney.toDouble()}元"))
        beanCardAdapter?.loadMoreModule?.isEnableLoadMore = false
        viewModelDelegate.refreshList()
    }

    private fun onListLoaded(list: List<BmCardBean>?) {
        // The page is taken as the first one when the view model's pageNum is 1.
        updateList(viewModelDelegate.pageNum == 1, list)
    }

    private fun updateList(isFirstPage: Boolean, list: List<BmCardBean>?) {
        binding?.refreshLayout?.finishRefresh(true)
        val adapter = this.beanCardAdapter ?: return
        // Page one replaces the data; later pages are appended only when they hold items.
        if (isFirstPage) adapter.setNewInstance(list?.toMutableList())
        else if (!list.isNullOrEmpty()) adapter.addData(list)

        //标记合并后的新卡
        if (!TextUtils.isEmpty(newCardRelationId)) {
            for (bean in adapter.data) {
                if (TextUtils.equals(newCardRelationId, bean.relationId)) {
                    bean.isNewCard = true
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }

        // A first page with fewer than 10 items ends paging, e.g. 7 cards calls loadMoreEnd(true),
        // which hides the end footer; any other page only completes the current load.
        if ((list?.size ?: 0) < 10
            && isFirstPage
        ) {
            adapter.loadMoreModule.loadMoreEnd(isFirstPage)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun showWarmPrompt(errMessage: String) {
        DialogFactory.showInputDialog(
            this,
            getString(R.string.warm_prompt),
            errMessage,
            getString(R.string.str_i_konw),
            null
        ).show()
    }

    private fun onRetry(v: View) {
        showLoading()
        resetAndReload()
    }

    /**
     * Marks the footer as failed so the user can tap it to retry the page.
     */
    private fun failLoadMore() {
        beanCardAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun showEmptyView(view: View) {
        // Drops the current rows so the empty view shown next is visible.
        beanCardAdapter?.data?.clear()
        beanCardAdapter?.notifyDataSetChanged()
        beanCardAdapter?.setEmptyView(view)
        beanCardAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    private fun showLoading() {
        binding?.refreshLayout?.let {
            showEmptyView(
                LayoutInflater.from(this).inflate(
                    R.layout.view_default_page_loading, it.parent as ViewGroup, false
                )
            )
        }
    }

    private fun showError(errMsg: String) {
        // Stops the refresh spinner as failed before the activity check, so it does not keep
        // spinning.
        binding?.refreshLayout?.finishRefresh(false)
        if (ContextUtils.isContextDestroyed(this)) {
            return
        }
        binding?.refreshLayout?.let { refreshLayout ->
            val view: View
            // Picks the network-error page when offline and the general failure page otherwise;
            // both must contain the retry text view.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                view = LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error, refreshLayout.parent as ViewGroup, false)
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure, refreshLayout.parent as ViewGroup, false)
            }
            showEmptyView(view)
            // Retry shows the loading page again and reloads from page one.
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener { onRetry(it) }
        }
    }

    private fun showNoData() {
        // An empty first page counts as a successful refresh, then the no-data page replaces the
        // list.
        binding?.refreshLayout?.finishRefresh(true)
        if (ContextUtils.isContextDestroyed(this)) {
            return
        }
        binding?.refreshLayout?.let { refreshLayout ->
            val view = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_no_data, refreshLayout.parent as ViewGroup, false
            )
            showEmptyView(view)
        }
    }

    private fun endLoadMore() {
        // Called when a later page comes back empty; the end footer is shown.
        beanCardAdapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_card
    }

    override fun getPageName(): String {
        return getString(R.string.bm_beancard)
    }
}
