/*
 * Shows the member center screen for a logged-in user: the avatar, display name, VIP label,
 * current and next level badges, upgrade text, growth progress and a two-column grid of
 * privileges. initData asks the view model for member info, and the memberCenterData observer
 * passes it to updateVipInfo. That method stores currentLevel and then requests the privilege
 * list, whose observer fills the adapter. Display values go into the view model's observable
 * holder, which createBindingVariables hands to the layout. Privilege clicks go to the view model,
 * which gets callbacks to open a dialog or redraw one row.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.matisse.internal.ui.widget.MediaGridInset
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMemberCenterBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.PrivilegeListAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.MemberCenterViewModel

import app.core.common.base.binding.DataBindingConfig
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.dialog2.PrivilegedInfoDialog
import net.lucode.hackware.magicindicator.buildins.UIUtil

@Route(path = "/userCenter/MemberCenterActivity")
class MemberCenterActivity : BmBaseActivity<ActivityMemberCenterBinding>() {

    private val viewModel: MemberCenterViewModel by viewModels()
    /**
     * Copied from the latest member data, or 0 when that data is null. It is passed to the adapter
     * as userVipLevel and to the view model on each privilege click.
     */
    private var currentLevel = 0
    private var privilegeAdapter: PrivilegeListAdapter? = null
    private var privilegedInfoDialog: PrivilegedInfoDialog? = null

    override fun getPageName() = getString(R.string.member_center)

    override fun getLayoutId() = R.layout.activity_member_center

    override fun createBindingVariables(): DataBindingConfig? {
        // The view model is registered as the layout's viewModel variable, so fields set on
        // viewModel.observable below reach the views through data binding.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    override fun initView() {
        initActionBar()
        initRecyclerView()
    }

    override fun initData() {
        // Nothing is requested when the user is logged out. Only a toast is shown, so the VIP
        // fields and the privilege list keep their defaults.
        if (SystemUserCache.getInstance()?.loginStatus == true) {
            viewModel.loadMemberCenterInfo()
            ImageLoaderUtils.displayImage(
                this, SystemUserCache.getInstance()?.headUrl,
                binding?.avatarView, R.drawable.weidenglu_touxiang
            )
            // The display name falls back from nickname to userName, and then to a fixed prompt
            // when both are empty.
            if (!TextUtils.isEmpty(SystemUserCache.getInstance()?.nickname)) {
                viewModel.observable.loginHint = SystemUserCache.getInstance()?.nickname
            } else {
                if (!TextUtils.isEmpty(SystemUserCache.getInstance()?.userName)) viewModel.observable.loginHint =
                    SystemUserCache.getInstance()?.userName else viewModel.observable.loginHint = "您还未登录"
            }
        } else {
            ToastUtils.show(R.string.not_logged_in)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // updateVipInfo itself calls loadPriviteInfo, so each member data update also asks for a
        // fresh privilege list.
        viewModel.memberCenterData.observe(this) { updateVipInfo(it) }
        viewModel.priviteInfoData.observe(this) { updatePrivilegeList(it?.toMutableList()) }
    }

    private fun initRecyclerView() {
        // The adapter starts with no data; updatePrivilegeList fills it later through
        // setNewInstance.
        privilegeAdapter = PrivilegeListAdapter(null)

        val manager = GridLayoutManager(this, 2).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = privilegeAdapter
        binding?.recyclerView?.apply {
            adapter = privilegeAdapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = true
            isClickable = true
            // The spacing is 8dp converted to pixels, and the span count of 2 matches the grid
            // layout manager.
            addItemDecoration(MediaGridInset(2, UIUtil.dip2px(BaseApplication.getInstance(), 8.0), false))
        }

        privilegeAdapter?.setOnItemClickListener { adapter, _, position ->
            onPrivilegeItemClick(adapter, position)
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            // The method reference works because onBackClick takes the clicked View, matching the
            // listener signature.
            backBtn?.setOnClickListener(::onBackClick)

            setMiddleTitleAndColor("会员中心", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)

            rightTitle?.apply {
                text = "VIP攻略"
                // clickNoRepeat wraps the click that opens the VIP guide URL in a web view.
                clickNoRepeat {
                    JumpRouter.openWebView(BaseApplication.getInstance(), AppConfig.VIPINTR_URL, 1, null)
                }
            }
        }
    }

    private fun updateVipInfo(data: MemberCenterBean?) {
        // currentLevel is assigned before loadPriviteInfo is called. This way the adapter gets the
        // right level when the list arrives, and it is 0 when data is null.
        currentLevel = data?.currentLevel ?: 0

        viewModel.loadPriviteInfo()

        data?.let {
            // This local shadows the field and uses the raw value from the bean, without the 0
            // default.
            val currentLevel = it.currentLevel
            val nextLevel = it.nextLevel
            val growthValue = it.currentVipValue
            val growthLimit = it.nextNeedVipValue

            updateVipLabel(currentLevel)

            // The top level is detected when both nextLevel and nextNeedVipValue are 0. The badges
            // then show the level below and the current level, for example v9 and v10 at level 10.
            if (nextLevel == 0 && growthLimit == 0) {
                viewModel.observable.nickname = "您已达最高VIP等级"
                viewModel.observable.levelName = "超级钻石会员"
                updateLevelBadge(true, currentLevel - 1)
                updateLevelBadge(false, currentLevel)
            } else {
                // For example, nextLevel 4, growth 300 and limit 500 give the upgrade text with V4
                // and 200 highlighted, and the label 300/500.
                viewModel.observable.nickname = buildUpgradeText(nextLevel, growthLimit - growthValue)
                viewModel.observable.levelName = "$growthValue/$growthLimit（升级）"
                updateLevelBadge(true, currentLevel)
                updateLevelBadge(false, nextLevel)
            }
            viewModel.observable.growthText = growthValue.toString()

            // The progress is an integer percentage: 300 * 100 / 500 = 60, with any remainder
            // truncated. When the limit is 0, the raw growth value is used instead.
            if (growthLimit > 0) {
                binding?.progressBar?.apply {
                    setProgress(growthValue * 100 / growthLimit)
                }
            }else {
                binding?.progressBar?.apply {
                    setProgress(growthValue)
                }
            }
        }
    }

    private fun buildUpgradeText(nextLevel: Int, upgradeValue: Int): SpannableString {
        // highlight "V<level>" and the missing growth value
        return SpannableString("升级V${nextLevel}还需${upgradeValue}成长值").apply {
            // In "升级V4还需200成长值", "V" sits at index 2 and the level digits follow it. The first
            // span is 2 until 3 + 1 = 4, which covers "V4". The growth digits start after the two
            // characters 还需, at 5 + 1 = 6, so the second span is 6 until 9, which covers "200".
            setSpan(
                ForegroundColorSpan(Color.parseColor("#D7B788")),
                2,
                3 + nextLevel.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#D7B788")),
                5 + nextLevel.toString().length,
                5 + nextLevel.toString().length + upgradeValue.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun updateVipLabel(level: Int) {
        val drawable = when (level) {
            1 -> R.drawable.vip_label_level1
            2 -> R.drawable.vip_label_level2
            3 -> R.drawable.vip_label_level3
            4 -> R.drawable.vip_label_level4
            5 -> R.drawable.vip_label_level5
            6 -> R.drawable.vip_label_level6
            7 -> R.drawable.vip_label_level7
            8 -> R.drawable.vip_label_level8
            9 -> R.drawable.vip_label_level9
            10 -> R.drawable.vip_label_level10
            else -> R.drawable.vip_label_level1
        }
        viewModel.observable.vipBadge = ContextCompat.getDrawable(BaseApplication.getInstance(), drawable)
        viewModel.observable.levelVisibility = if (level in 1..10) View.VISIBLE else View.INVISIBLE
    }

    private fun updateLevelBadge(isCurrentBadge: Boolean, level: Int) {
        // Levels outside 0..10 fall back to v0 and are made invisible. For example, currentLevel -
        // 1 at level 0 gives -1, which hides the current badge.
        val drawable = when (level) {
            0 -> R.drawable.level_up_v0
            1 -> R.drawable.level_up_v1
            2 -> R.drawable.level_up_v2
            3 -> R.drawable.level_up_v3
            4 -> R.drawable.level_up_v4
            5 -> R.drawable.level_up_v5
            6 -> R.drawable.level_up_v6
            7 -> R.drawable.level_up_v7
            8 -> R.drawable.level_up_v8
            9 -> R.drawable.level_up_v9
            10 -> R.drawable.level_up_v10
            else -> R.drawable.level_up_v0
        }
        val visibility = if (level in 0..10) View.VISIBLE else View.INVISIBLE
        // The flag picks which pair of observable fields gets the drawable and visibility: the
        // current badge or the next badge.
        if (isCurrentBadge) {
            viewModel.observable.currentLevelBadge = ContextCompat.getDrawable(BaseApplication.getInstance(), drawable)
            viewModel.observable.currentVisibility = visibility
        } else {
            viewModel.observable.nextLevelBadge = ContextCompat.getDrawable(BaseApplication.getInstance(), drawable)
            viewModel.observable.nextVisibility = visibility
        }
    }

    private fun updatePrivilegeList(list: MutableList<PriviteInfoBean>?) {
        list?.let {
            // The level is set before the new list is installed, so the rows are bound against the
            // user's current VIP level.
            privilegeAdapter?.userVipLevel = currentLevel
            privilegeAdapter?.setNewInstance(it)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onPrivilegeItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast expects every adapter item to be a PriviteInfoBean, which updatePrivilegeList
        // ensures.
        val bean = adapter.data[position] as PriviteInfoBean
        // The view model decides what the click does. onVipPrivilegeOpen builds a new dialog from
        // the adapter's whole data list and shows it. onRedPointChange redraws only the clicked
        // row.
        viewModel.onPrivilegeItemClick(this@MemberCenterActivity, bean, currentLevel, onVipPrivilegeOpen = {
            privilegedInfoDialog = PrivilegedInfoDialog(this@MemberCenterActivity, privilegeAdapter?.data)
            if (privilegedInfoDialog?.isShowing == false || privilegedInfoDialog == null) privilegedInfoDialog?.show()
        }, onRedPointChange = { privilegeAdapter?.notifyItemChanged(position) })
    }

}
