/*
 * Shows a paged, pull-to-refresh list of GroupUpValueBean entries through the base page-load
 * activity, which is given the list and refresh layout ids, the adapter and the view model.
 * initData styles the action bar and wraps the load container in LoadSir, so tapping a state view
 * shows loading and reloads the list. The activity also listens on EventBus for a sticky
 * LoginComplete and refreshes once login has completed.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.library.baseAdapters.BR

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityGrowupDetailBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.GroupUpValueBean
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.GroupUpValueAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.GrowUpDetailModel
import com.kingja.loadsir.core.LoadSir

import app.core.common.base.binding.DataBindingConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GrowthValueDetailActivity : BasePageLoadActivity<GroupUpValueBean, ActivityGrowupDetailBinding>() {
	override fun createBindingVariables(): DataBindingConfig? {
		return DataBindingConfig(getLayoutId(), viewModel).apply { bindingParam(BR.viewModel, viewModel) }
	}

	override fun getLayoutId(): Int? {
		return R.layout.activity_growup_detail
	}

	override fun initData() {
		super.initData()
		binding?.run {
			actionBar?.apply {
				setMiddleTitleResAndColor(R.string.grow_up_detail, "#000000")
				setActionBarBackgroundColor(resources.getColor(R.color.color_white))
				setBackBtnResource(R.drawable.back_black)
				backBtn?.setOnClickListener { finish() }
			}
		}
		// LoadSir runs this lambda when the user taps a callback view such as an error page.
		// Loading is shown first, so the state stays visible while refreshData requests the list
		// again.
		loadService = LoadSir.getDefault().register<Any>(binding?.loadContainer) {
			loadService?.showCallback(LoadingCallback::class.java)
			refreshData()
		}
	}

	override fun initView() {

	}

	override fun getRecyclerViewId(): Int {
		return R.id.rv_group_value
	}

	override fun getRefreshLayoutId(): Int {
		return R.id.refresh_layout
	}

	var groupUpValueAdapter: GroupUpValueAdapter? = null

	/**
	 * Keeps a reference in groupUpValueAdapter as well as handing it to the base class. Each call
	 * replaces the previously stored adapter.
	 */
	override fun createAdapter(): BaseQuickAdapter<GroupUpValueBean, BaseViewHolder>? {
		groupUpValueAdapter = GroupUpValueAdapter()
		return groupUpValueAdapter
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registering in onCreate lets a sticky LoginComplete posted earlier be delivered right
		// away. The matching unregister in onDestroy stops deliveries to a destroyed activity.
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	@Subscribe(sticky = true)
	fun onEvent(event: LoginComplete) {
		if (event.complete) {
			refreshData()
		}
	}

	override fun getPageName(): String = getString(R.string.grow_up_detail)

	/**
	 * The JvmName renames the property's generated getter so it does not clash with the
	 * getViewModel override below, which returns this same instance.
	 */
	@get:JvmName("viewModelDelegate")
	private val viewModel: GrowUpDetailModel by viewModels()

	override fun getViewModel() = viewModel
}
