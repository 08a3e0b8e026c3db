/*
 * Shows a zone page whose tab strip and content come from one tab-status request. lazyInit wires
 * the four tab clicks and a LoadSir wrapper, shows loading, then loadData observes the view
 * model's LiveData. handleTabStatus switches the wrapper to success, empty or error, sets the tab
 * strip's visibility, and passes the list to bindTabs. bindTabs labels the tabs and puts the first
 * entry's fragment in the container. Later taps reuse the stored list by position, and
 * createTabFragment picks the child fragment class from each entry's style.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanZoneBinding
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.ZeroYuanZoneVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.EventTracker
import app.common.RequestParams
import app.config.AppConfig

/**
 *
 * @ClassName ZeroYuanZoneFragment
 * @Description 0元、1元专区
 */

class ZeroYuanZoneFragment : LazyVmFragment<FragmentZeroYuanZoneBinding>(),
    View.OnClickListener {
    private var title: String? = null
    private var specialCode: String? = null
    /**
     * These id fields are written only in createTabFragment. Each holds the id of the most
     * recently created tab of its style, and the only reads shown are the newInstance calls right
     * after the writes.
     */
    private var zeroYuanTagId = 0
    private var zeroYuanColumnId=0
    private var oneYuanTagId = 0
    private var freeGiftColumnId = 0
    private var featurePropertyIds: IntArray? = null
    /**
     * Created in initViews. Until then it is null, and every safe call on it is skipped.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Set in onAttached. If it is still null when loadData runs, no request is made and the
     * loading callback stays shown.
     */
    private var viewModel: ZeroYuanZoneVM? = null
    /**
     * Assigned only in bindTabs, and only from a non-empty list. Until then it is empty, and a tab
     * tap keeps the current content.
     */
    private var dataList: List<ZeroYuanTabStatus.DataListBean> = emptyList()
    companion object {
        const val ZERO_YUAN_TAG = "zeroYuanTag"
        const val ZERO_YUAN_COLUMN = "zeroYuanColumn"
        const val FREE_GIFT_ONE_YUAN_COLUMN = "freeGiftOneYuanColumn"
        const val ONE_YUAN_TAG = "oneYuanTag"
        const val TITLE = "title"
        const val SPECIAL_CODE = "specialCode"
        const val ZERO_ONE_REGION_VIP_FREE = "zero-one-region-vip-free"
        const val ZERO_ONE_REGION = "zero-one-region"
        // Null arguments are stored as null. specialCode is later compared with
        // ZERO_ONE_REGION_VIP_FREE in loadData.
        fun newInstance(specialCode: String?, title: String?): ZeroYuanZoneFragment {
            val fragment = ZeroYuanZoneFragment()
            val bundle = Bundle()
            bundle.putString(SPECIAL_CODE, specialCode)
            bundle.putString(TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_zone
    override fun onAttached() {
        super.onAttached()
        viewModel = getViewModel(ZeroYuanZoneVM::class.java)
    }

    override fun lazyInit() {
        initViews()
        // Loading is shown before the request so the wrapper covers the page until handleTabStatus
        // replaces it.
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }

    /**
     * Each branch highlights the tapped tab and clears the other three before checking the list
     * size. So a tab with no matching entry still gets highlighted, but the container keeps its
     * previous fragment. For example, with two entries, tapping the third tab moves the highlight
     * and changes nothing else.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab_first -> {
                mBinding?.tabFirstText?.background =
                    ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                mBinding?.tabSecondText?.background = null
                mBinding?.tabThirdText?.background = null
                mBinding?.tabFourthText?.background = null
                if (dataList.isEmpty()) return
                // replace builds a new fragment on every tap, even for the tab already shown, and
                // createTabFragment logs a tab-switch event each time.
                val childFragmentManager = childFragmentManager.beginTransaction()
                childFragmentManager.replace(R.id.fragment_container, createTabFragment(dataList[0]))
                    .commit()
            }

            R.id.tv_tab_second -> {
                mBinding?.tabSecondText?.background =
                    ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                mBinding?.tabFirstText?.background = null
                mBinding?.tabThirdText?.background = null
                mBinding?.tabFourthText?.background = null
                if (dataList.size < 2) return
                val childFragmentManager = childFragmentManager.beginTransaction()
                childFragmentManager.replace(R.id.fragment_container, createTabFragment(dataList[1]))
                    .commit()
            }

            R.id.tv_tab_third -> {
                mBinding?.tabThirdText?.background =
                    ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                mBinding?.tabFirstText?.background = null
                mBinding?.tabSecondText?.background = null
                mBinding?.tabFourthText?.background = null
                if (dataList.size < 3) return
                val childFragmentManager = childFragmentManager.beginTransaction()
                childFragmentManager.replace(R.id.fragment_container, createTabFragment(dataList[2]))
                    .commit()
            }

            R.id. tv_tab_fourth -> {
                mBinding?.tabFourthText?.background =
                    ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                mBinding?.tabFirstText?.background = null
                mBinding?.tabSecondText?.background = null
                mBinding?.tabThirdText?.background = null
                if (dataList.size < 4) return
                val childFragmentManager = childFragmentManager.beginTransaction()
                childFragmentManager.replace(R.id.fragment_container, createTabFragment(dataList[3]))
                    .commit()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on the first load.
        EventTracker.trackEvent(context,"0_1元专区页")
    }

    private fun initViews() {
        title = arguments?.getString(TITLE)
        specialCode = arguments?.getString(SPECIAL_CODE)
        mBinding?.tabFirstText?.setOnClickListener(this)
        mBinding?.tabSecondText?.setOnClickListener(this)
        mBinding?.tabThirdText?.setOnClickListener(this)
        mBinding?.tabFourthText?.setOnClickListener(this)
        // The retry lambda receives the tapped view, which retryLoad ignores and then reloads.
        loadService = LoadSir.getDefault().register<Any>(mBinding?.parentLayout) {
            retryLoad(it)
        }
    }

    private fun loadData() {
        val map = RequestParams.buildBasicObjectParams(context)
        // TextUtils.equals accepts null. Type 3 is sent only for an exact match with the VIP-free
        // code; null or any other value, ZERO_ONE_REGION included, sends 2.
        if (TextUtils.equals(ZERO_ONE_REGION_VIP_FREE, specialCode)) {
            map["type"] = 3
        } else {
            map["type"] = 2
        }
        // Each call, the first and every retry, requests again and registers another observer,
        // with this fragment as owner, on whatever LiveData the view model returns.
        viewModel?.getZeroYuanTabStatus(map)?.observe(this) {
            handleTabStatus(it)
        }
    }

    private fun handleTabStatus(status: ZeroYuanTabStatus?) {
        if (status != null) {
            loadService?.showSuccess()
            // Only a showOrHide of exactly 1 shows the tab strip. Any other value hides it, but
            // the tabs are still bound below, so the first entry's content still appears.
            if (status.showOrHide == 1) mBinding?.tabContainer?.visibility = View.VISIBLE else mBinding?.tabContainer?.visibility = View.GONE
            bindTabs(status.dataList)
        }else{
            // A null status picks empty when the network is reachable and error when it is not.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(EmptyCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    private fun retryLoad(view: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }

    private fun bindTabs(r: List<ZeroYuanTabStatus.DataListBean>?) {
        // A null or empty list keeps the previous dataList and labels and adds no fragment. The
        // page has already been switched to success, so the container can stay blank.
        if (r.isNullOrEmpty()) return
        dataList=r
        // Each index is matched against the AppConfig constants, so which tab gets which name
        // depends on their values. Taps read dataList by fixed positions 0 to 3, so entries past
        // the fourth can never be opened.
        r.forEachIndexed { index, bean ->
            when (index) {
                AppConfig.PRIORITY_P -> {
                    mBinding?.tabFirstText?.text = bean.name
                }

                AppConfig.PRIORITY_Q -> {
                    mBinding?.tabSecondText?.text = bean.name
                }

                AppConfig.PRIORITY_R -> {
                    mBinding?.tabThirdText?.text = bean.name
                }

                AppConfig.PRIORITY_S -> {
                    mBinding?.tabFourthText?.text = bean.name
                }
            }
        }
        // The first entry is loaded without touching the highlight, so the visible highlight comes
        // from the layout's initial state or the last tap.
        val childFragmentManager = childFragmentManager.beginTransaction()
        childFragmentManager.replace(R.id.fragment_container, createTabFragment(dataList[0]))
            .commit()
    }

    private fun createTabFragment(bean: ZeroYuanTabStatus.DataListBean): Fragment {
        // Logs a tab-switch event for every fragment created, including the initial one from
        // bindTabs.
        EventTracker.trackEventWithLabel(context,"0_1元专区_tab切换",bean.name)
        when (bean.style) {
            ZERO_YUAN_TAG -> {
                zeroYuanTagId = bean.id
                return ZeroYuanTagFragment.newInstance(zeroYuanTagId)
            }

            ONE_YUAN_TAG -> {
                oneYuanTagId = bean.id
                featurePropertyIds = bean.featurePropertyIds
                return OneYuanTagFragment.newInstance(oneYuanTagId, featurePropertyIds)
            }

            FREE_GIFT_ONE_YUAN_COLUMN -> {
                freeGiftColumnId = bean.id
                // Every free-gift column gets the same fixed region code, whatever the entry.
                return FreeGiftOneYuanFragment.newInstance(freeGiftColumnId, "free-gift-region")
            }
            ZERO_YUAN_COLUMN -> {
                zeroYuanColumnId = bean.id
                return ZeroYuanColumnFragment.newInstance(zeroYuanColumnId)
            }
            else -> {
                zeroYuanTagId = bean.id
                return ZeroYuanTagFragment.newInstance(zeroYuanTagId)
            }
        }
    }
}
