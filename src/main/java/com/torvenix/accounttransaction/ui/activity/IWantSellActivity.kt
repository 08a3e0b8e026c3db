/*
 * Builds or edits a sale listing. Game and sub-account choices come back from their picker pages
 * as bus events, which pass them to the view model, whose LiveData then fill the labels and, when
 * editing, the form. Submit sends the trimmed form texts and the parsed price to the view model.
 * The submitted id then opens the details page and closes this one. The bus registration made in
 * initData is undone in onDestroy.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import accounttransaction.notice.ShowTipDialog
import app.common.ToastUtils
import app.download.util.ConvertUtils
import com.torvenix.accounttransaction.model.GameChoiceEvent
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.accounttransaction.viewModel.IWantSellViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityNewIwantSellBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import core.app.account.event.TrumpetSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我要卖号：选择游戏与小号，填写标题、描述、区服和售价后提交审核。
 * 带 "id" 打开时重新编辑该申请。提交后打开该申请的交易详情（审核中）。
 */
class IWantSellActivity : BmBaseActivity<ActivityNewIwantSellBinding>() {

    private val viewModel by viewModels<IWantSellViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_new_iwant_sell

    override fun getPageName(): String = getString(R.string.str_sell_small_account)

    override fun initData() {
        findViewById<BamenActionBar>(R.id.action_bar)?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.str_sell_small_account))
            backBtn?.setOnClickListener { finish() }
        }
        // Only a non-empty "id" extra loads an existing listing; without it the form starts blank.
        intent.getStringExtra("id")?.takeIf { it.isNotEmpty() }?.let { viewModel.loadDetail(it) }
        EventBus.getDefault().register(this)
        // The tip dialog appears only when the helper says it is due.
        if (ShowTipDialog.NotesHelper.shouldShowTransaction()) {
            ShowTipDialog(this, ShowTipDialog.TYPE_TRANSACTION).show()
        }
    }

    override fun initView() {
        findViewById<View>(R.id.tv_select_game).setOnClickListener {
            startActivity(Intent(this, AddGameActivity::class.java).putExtra("addGame", true))
        }
        findViewById<View>(R.id.tv_select_trumpet).setOnClickListener {
            // A gameId of 0 means no game has been picked yet, so the account picker is not
            // opened.
            if (viewModel.gameId == 0) {
                ToastUtils.show(this, getString(R.string.please_select_game_first))
                return@setOnClickListener
            }
            startActivity(
                Intent(this, SelectTrumpetActivity::class.java)
                    .putExtra("gameId", viewModel.gameId.toString())
                    .putExtra("selectTrumpet", true)
                    .putExtra("childId", viewModel.childUserId.toString())
            )
        }
        findViewById<View>(R.id.tv_seller_notes).setOnClickListener {
            startActivity(Intent(this, BmNotesActivity::class.java).putExtra(BmNotesActivity.TYPE_KEY, BmNotesActivity.TYPE_TRANSACTION))
        }
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            viewModel.submit(
                text(R.id.et_title),
                text(R.id.et_desc),
                ConvertUtils.toLong(text(R.id.et_price), 0L),
                text(R.id.et_service)
            )
        }
    }

    override fun initObservers() {
        viewModel.gameName.observe(this) { findViewById<TextView>(R.id.tv_select_game).text = it }
        viewModel.childName.observe(this) { findViewById<TextView>(R.id.tv_select_trumpet).text = it }
        // Skips null or empty names, so a blank value does not wipe what the user typed.
        viewModel.serviceName.observe(this) { if (!it.isNullOrEmpty()) findViewById<EditText>(R.id.et_service).setText(it) }
        viewModel.detail.observe(this) {
            findViewById<EditText>(R.id.et_title).setText(it.tradeTitle)
            findViewById<EditText>(R.id.et_desc).setText(it.productDesc)
            // The stored price is divided by 100 with integer division before editing, so 1999
            // shows as 19 and the remainder is dropped.
            findViewById<EditText>(R.id.et_price).setText((it.price / 100).toString())
        }
        viewModel.submitted.observe(this) { id ->
            startActivity(
                Intent(this, TransactionDetailsActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("status", "3")
                    .putExtra("paySuccess", "applySuccess")
                    .putExtra("transactionIn", true)
            )
            finish()
        }
    }

    /**
     * Trimmed field text, or "" when the field has no text.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text?.toString()?.trim() ?: ""

    @Subscribe
    fun onGameChoice(event: GameChoiceEvent) {
        // Arrives from the add-game page opened by the game label.
        viewModel.selectGame(event.gameId, event.gameName)
    }

    @Subscribe
    fun onTrumpetSelected(event: TrumpetSelectedEvent) {
        // Arrives from the account picker with the chosen account's id and name.
        viewModel.selectChild(event.id, event.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first, since registration happens in initData rather than at creation.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
