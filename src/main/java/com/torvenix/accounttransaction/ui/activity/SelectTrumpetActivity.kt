/*
 * Lets the user pick one of their sub-accounts for the current game, either to trade it or to
 * recycle it, and reports the choice back through EventBus. The list comes either ready-made from
 * the "gameArry" intent extra or from SelectTrumpetViewModel, whose childAccountList LiveData
 * feeds updateEntityList. LoadSir wraps contentLayout and switches between loading, empty and
 * content views. trumpetEntities is the shared source for the tip text, the preselection by
 * "childId" and click lookups, while the adapter gets a null-free copy of it.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.rvadapter.SelectTrumpetAdapter
import com.torvenix.accounttransaction.viewModel.SelectTrumpetViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivitySelectTrumpetBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import core.app.account.event.TrumpetSelectedEvent
import app.download.util.ConvertUtils
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SelectTrumpetActivity : BmBaseActivity<ActivitySelectTrumpetBinding>(),
    OnItemClickListener {
    /**
     * 状态视图加载管理
     */
    private var loadService: LoadService<Any>? = null

    /**
     * 适配器
     */
    private var adapter: SelectTrumpetAdapter? = null

    /**
     * 数据管理类
     */
    private val viewModel by viewModels<SelectTrumpetViewModel>()

    /**
     * 所有账号
     */
    private var trumpetEntities: MutableList<TrumpetEntity?> = ArrayList()

    override fun getLayoutId() = R.layout.activity_select_trumpet

    /**
     * Sets loadService and adapter, which stay null until this runs; later ?. calls on them do
     * nothing while null.
     */
    override fun initData() {
        //初始化标题栏
        initActionBar()
        // The lambda receives the tapped view when the user retries from a callback view, and it
        // re-runs the query.
        loadService = LoadSir.getDefault().register(getBinding()?.contentLayout) {
            onReloadClick(it)
        }
        loadService?.showCallback(LoadingCallback::class.java)
        adapter = SelectTrumpetAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerView?.layoutManager = layoutManager
        getBinding()?.recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(this)

    }

    override fun initView() {
        // isTrumpet true means the list is for trading, false for recycling; it picks the tip
        // wording, the dialog text and the sourceType rule in onItemClick.
        viewModel.mGameId = intent.getStringExtra("gameId") ?: ""
        viewModel.isTrumpet = intent.getBooleanExtra("selectTrumpet", false)
        val gameArry = intent.getSerializableExtra("gameArry") as? ArrayList<TrumpetEntity?>
        // A list passed in by the caller skips the network query entirely, so the observer path
        // never fires here.
        if (gameArry != null) {
            loadService?.showSuccess()
            trumpetEntities.addAll(gameArry)
            // The adapter gets a new list without nulls, but its elements are the same objects as
            // in trumpetEntities, so flags set afterwards by selectChildFromIntent apply to the
            // rows shown.
            adapter?.setNewInstance(trumpetEntities.filterNotNull().toMutableList())
            getBinding()?.tipText?.text = ConvertUtils.htmlToSpanned(
                "当前游戏存在<font color=#F67B29>" + trumpetEntities.size + "</font>个小号，请选择要" + (if (viewModel.isTrumpet) "交易" else "回收") + "的小号"
            )
            selectChildFromIntent()
        } else {
            viewModel.queryChildAccountList()
        }

        val binding = getBinding()
        if (binding != null) {
            // throttleFirst passes at most one click every 2 seconds, so repeated taps cannot
            // stack dialogs; the button only shows a reminder and selects nothing.
            RxView.clicks(binding.confirmButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { showReminderDialog(it) }
        }
    }

    override fun initObservers() {
        viewModel.childAccountList.observe(this) { trumpetEntities ->
            updateEntityList(
                trumpetEntities
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position comes from the adapter's null-free list, so the same filtering is applied here:
        // with [A, null, B], position 1 resolves to B.
        val entity: TrumpetEntity? = trumpetEntities.filterNotNull()[position]
        // Status values 0, 2 and 3 each block the pick with their own message; any other value, or
        // a null entity, falls through.
        when (entity?.availableness) {
            0 -> {
                ToastUtils.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易")
                return
            }
            3 -> {
                ToastUtils.show(this, "该小号为超值捡漏区小号，不支持交易")
                return
            }
            2 -> {
                ToastUtils.show(this, "该小号还在确认收货期，暂无法回收或交易，请先确认收货后提交")
                return
            }
            else -> {}
        }
        //判断是否是夺宝申请的小号，夺宝申请的小号不可以交易，可以回收
        if (entity?.sourceType == 3 && viewModel.isTrumpet) {
            ToastUtils.show(this, "夺宝获得的小号不可交易，可进行回收，如有疑问可联系客服处理！")
            return
        }
        // A null entity would be posted as id 0 with an empty name; the result reaches the caller
        // only through this event before the screen closes.
        EventBus.getDefault().post(
            TrumpetSelectedEvent(
                entity?.childUserId ?: 0,
                entity?.name ?: ""
            )
        )
        finish()
    }

    override fun getPageName(): String {
        return getString(R.string.select_trumpet)
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        val binding = getBinding() ?: return
        binding.titleBar.setMiddleTitleResAndColor(R.string.select_trumpet, "#000000")
        binding.titleBar.setActionBarBackgroundColor("#FFFFFF")
        binding.titleBar.setBackBtnResource(R.drawable.back_black)
        binding.titleBar.backBtn?.setOnClickListener { v: View -> onBackClick(v) }
    }

    /**
     * 显示提示框
     */
    private fun showReminderDialog(o: Any) {
        BmCommonDialog.create(this, BmCommonDialog.TYPE_THREE, false).setTitle(getString(R.string.warm_prompt))
            .setContent(if (viewModel.isTrumpet) getString(R.string.at_reminder) else getString(R.string.at_trumap_reminder))
            .setConfirmText("我知道了").show()
    }

    /**
     * 更新the entity list
     *
     * @param trumpetEntities 小号列表
     */
    private fun updateEntityList(trumpetEntities: List<TrumpetEntity?>?) {
        // A null emission is ignored, leaving whichever state view is already showing, for example
        // the loading view.
        if (trumpetEntities != null) {
            if (trumpetEntities.isEmpty()) {
                loadService?.showCallback(EmptyCallback::class.java)
            } else {
                loadService?.showSuccess()
                // Replaces the list with a fresh copy instead of appending, so a reload does not
                // duplicate entries.
                this.trumpetEntities = trumpetEntities.toMutableList()
                getBinding()?.tipText?.text = ConvertUtils.htmlToSpanned(
                    "当前游戏存在<font color=#F67B29>" + this.trumpetEntities.size + "</font>个小号，请选择要" + (if (viewModel.isTrumpet) "交易" else "回收") + "的小号"
                )
                // Runs before the adapter gets the list, so the flag is already set when rows are
                // first bound.
                selectChildFromIntent()
                adapter?.setNewInstance(this.trumpetEntities.filterNotNull().toMutableList())
            }
        }
    }

    /**
     * 根据传入的小号id选中对应的小号
     */
    private fun selectChildFromIntent() {
        if (!TextUtils.isEmpty(intent.getStringExtra("childId"))) {
            val size = trumpetEntities.size
            // The extra arrives as a string; 0 is passed to ConvertUtils.toInt as the default.
            val childId = ConvertUtils.toInt(intent.getStringExtra("childId"), 0)
            for (i in 0 until size) {
                // Only the first account whose childUserId matches is flagged; the loop then
                // stops.
                if (trumpetEntities[i]?.childUserId == childId) {
                    trumpetEntities[i]?.setFlag(true)
                    break
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBackClick(v: View) {
        finish()
    }


    /**
     * Called by the LoadSir retry; the result comes back through the childAccountList observer,
     * not as a return value.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onReloadClick(v: View) {
        viewModel.queryChildAccountList()
    }

}
