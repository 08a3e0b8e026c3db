/*
 * Runs the screen where a user picks a game and one of its sub-accounts and applies to have that
 * sub-account recycled. EventBus events for the chosen game and sub-account write into
 * TrumpetRecoveryViewModel, which loads and assesses the account. A navigateEvent from the view
 * model checks for a bound phone and a valid selection, then opens a confirm dialog. Confirming
 * either submits the application directly or goes through an SMS code dialog, whose results come
 * back through AtVerifyCodeViewModel. The shared flag phoneVerifyEnabled picks between these paths
 * and is updated from preferences, a view model and an EventBus event.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.accounttransaction.viewModel.AtVerifyCodeViewModel
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityTrumpetRecoveryBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.AtVerifyViewModel
import com.torvenix.bamenshenqi.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.accounttransaction.model.GameChoiceEvent
import core.app.account.event.TrumpetSelectedEvent
import app.module.transaction.popup.MenuPopupHelper
import accounttransaction.notice.ShowTipDialog
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.common.EventTracker
import app.module.common.base.utils.NoviceGuideStore
import app.common.PrefsUtils
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.module.common.base.widget.guide.NoviceGuideProvider
import app.module.common.base.widget.guide.listener.NoviceGuideListener
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 小号回收
 */
@Route(path = "/transaction/TrumpetRecoveryActivity")
class TrumpetRecoveryActivity : BmBaseActivity<ActivityTrumpetRecoveryBinding>() {

    /**
     * All three view models are scoped to this activity through viewModels; the get() aliases
     * below return the same instances.
     */
    private val trumpetViewModelLazy by viewModels<TrumpetRecoveryViewModel>()
    private val atVerifyViewModelLazy by viewModels<AtVerifyViewModel>()
    private val atVerifyCodeViewModelLazy by viewModels<AtVerifyCodeViewModel>()
    /**
     * The value is first read from preferences in initData and later overwritten by the
     * verifyEnabled observer or by an AccountTransactionVerifyBean event, so the last source to
     * report wins.
     */
    private var phoneVerifyEnabled = false
    /**
     * The dialog is built on the first call to showVerifyCodeDialog and then reused; until then
     * the countdown calls in the observers do nothing because of the safe calls.
     */
    private var verifyCodeDialog: TransactionVerifyCodeDialog? = null
    /**
     * While this key is missing from SystemUserCache's checked keys, the more button shows the
     * marker set through setHasDownload.
     */
    private val recyclePhoneCheckKey = "recycle_phone_check"

    private val verifyCodeViewModel get() = atVerifyCodeViewModelLazy
    private val atVerifyViewModel get() = atVerifyViewModelLazy
    private val trumpetViewModel get() = trumpetViewModelLazy

    override fun getDataBindingConfig(): DataBindingConfig? {
        // trumpetViewModel is passed both as the config's view model and as the layout's viewModel
        // binding variable.
        val config = DataBindingConfig(getLayoutId(), trumpetViewModel)
        config.addBindingParam(BindingVariables.viewModel, trumpetViewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trumpet_recovery
    }

    override fun initData() {
        phoneVerifyEnabled = PrefsUtils.getFlag("account_transaction_verify_enable_status")
        // 标题栏
        initActionBar()
        trumpetViewModel.loadRecycleAdvConfig()
        // EventBus
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // The result arrives through the verifyEnabled observer in initObservers.
        atVerifyViewModel.getAtVerifyEnableStatus()
    }

    private fun initActionBar() {
        binding?.apply {
            // The list is cleared and refilled on every tap, so the phone-verification label
            // matches phoneVerifyEnabled at the moment the menu opens.
            val menuItems = ArrayList<MenuItem>(2)
            actionBar.setMiddleTitleResAndColor(R.string.trumpet_recovery,"#000000")
            actionBar.setRightBtnResource(R.drawable.icon_more)
            actionBar.setActionBarBackgroundColor("#FFFFFF")
            actionBar.setBackBtnResource(R.drawable.back_black)
            // This mutable copy is captured by the click listener, so adding the key there also
            // stops later taps from saving it again.
            val list = SystemUserCache.getCheckedKeys().toMutableList()
            if (list.contains(recyclePhoneCheckKey).not()) {
                actionBar.setHasDownload(true)
            }
            actionBar.backBtn?.setOnClickListener { finish() }
            // The first tap clears the marker and saves the key; later taps only rebuild and show
            // the menu.
            actionBar.rightBtn?.setOnClickListener { view ->
                if (list.contains(recyclePhoneCheckKey).not()) {
                    actionBar.setHasDownload(false)
                    list.add(recyclePhoneCheckKey)
                    SystemUserCache.saveCheckedKeys(list)
                }
                menuItems.clear()
                menuItems.add(MenuItem(R.drawable.ic_menu_recycle_record, getString(R.string.str_recycling_records)))
                menuItems.add(
                    MenuItem(
                        R.drawable.ic_menu_phone_number_check,
                        if (phoneVerifyEnabled) getString(R.string.str_turn_off_phone_verification) else getString(R.string.str_turn_on_phone_verification)
                    )
                )
                MenuPopupHelper.show(view, this@TrumpetRecoveryActivity, menuItems) {
                    // Index 0 opens the recycling records, and index 1 opens the account and
                    // safety page. Any other index is ignored.
                    when (it) {
                        0 -> {
                            EventTracker.trackEventWithLabel(this@TrumpetRecoveryActivity, "小号回收", "回收记录")
                            startActivity(Intent(this@TrumpetRecoveryActivity, RecoveryRecordActivity::class.java))
                        }
                        1 -> RouterHelper.navigate("/userCenter/AccountAndSafeActivity")
                    }
                }
            }
        }
        // The same tip dialog, with argument 2, is also opened from button 5 of the confirm
        // dialog.
        if (ShowTipDialog.NotesHelper.shouldShowRecycling()) {
            val showTipDialog = ShowTipDialog(this@TrumpetRecoveryActivity, 2)
            showTipDialog.show()
        }
    }

    override fun initObservers() {
        trumpetViewModel.loading.observe(this){
            // A true value is taken as a finished application: the records page opens with
            // availableBmbText as "money", and this screen closes. A false value does nothing.
            if (it) {
                startActivity(
                    Intent(this, RecoveryRecordActivity::class.java)
                        .putExtra("money", trumpetViewModel.availableBmbText.value)
                )
                finish()
            }
        }
        verifyCodeViewModel.sendResult.observe(this){
            // Only a result of 1 starts the countdown with (false, ""); other values are ignored.
            if (it == 1) verifyCodeDialog?.startCountdown(false, "")
        }
        verifyCodeViewModel.verifyCodeResult.observe(this){
            // A result of 2 submits the recycling application; any other value calls
            // startCountdown(true, "") on the dialog.
            if (it == 2) trumpetViewModel.applicationForRecycling()
            else verifyCodeDialog?.startCountdown(true, "")
        }
        atVerifyViewModel.verifyEnabled.observe(this){ phoneVerifyEnabled = it }
        trumpetViewModel.accountValue.observe(this){
            // The loaded value is handed back to the view model before the value text is made
            // visible.
            trumpetViewModel.onAccountValueLoaded(it)
            binding?.accountValueText?.visibility = View.VISIBLE
        }
        trumpetViewModel.navigateEvent.observe(this){
            // A bound phone is required only when verification is off: a null user or an empty tel
            // shows the bind dialog and stops here. When verification is on, this check is
            // skipped.
            if (!phoneVerifyEnabled) {
                val user = SystemUserCache.getSystemUserCache()
                if (TextUtils.isEmpty(user?.tel)) {
                    showBindPhoneDialog()
                    return@observe
                }
            }
            // A childUserId of -1 means no sub-account is chosen, as set by setGameNameEvent. In
            // that case a toast appears only if valid is false; otherwise nothing happens.
            if(trumpetViewModel.childUserId == -1){
                if (!trumpetViewModel.valid){
                    ToastUtils.showToast(this, trumpetViewModel.errorMsg.value)
                }
            }else{
                // For the confirm dialog, button 3 submits only when the protocol checkbox is
                // ticked, and button 5 opens the recycling notes.
                val dialog = BmCommonDialog.create(this, 10)
                    .setTitle(getString(R.string.recovery_confirm))
                    .setContent(
                        ConvertUtils.htmlToSpanned(
                            getString(
                                R.string.application_for_recycling,
                                trumpetViewModel.availableBmbText.value
                            )
                        )
                    )
                    .setConfirmText(getString(R.string.immediate_recovery))
                    .setCancelText(getString(R.string.cancel))
                    .setCheckBoxText(
                        ConvertUtils.htmlToSpanned(
                            getString(
                                R.string.str_check_protocol,
                                "小号回收须知"
                            )
                        )
                    )
                    .withCallback(object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, button: Int) {
                            dialog?.let { dlg ->
                                when (button) {
                                    3 -> {
                                        if (dlg.isCheckBoxChecked()) {
                                            EventTracker.trackEventWithLabel(
                                                this@TrumpetRecoveryActivity,
                                                "小号回收",
                                                "申请回收"
                                            )
                                            // With verification on, the code dialog's check result
                                            // later calls applicationForRecycling through the
                                            // verifyCodeResult observer.
                                            if (phoneVerifyEnabled) {
                                                showVerifyCodeDialog()
                                            } else {
                                                trumpetViewModel.applicationForRecycling()
                                            }
                                            dlg.dismiss()
                                        } else {
                                            ToastUtils.showWarning(
                                                this@TrumpetRecoveryActivity,
                                                "请勾选并同意小号回收须知"
                                            )
                                        }
                                    }

                                    5 -> {
                                        ShowTipDialog(
                                            this@TrumpetRecoveryActivity,
                                            2
                                        ).show()
                                    }
                                }
                            }
                        }
                    })
                // Keeping the dialog open lets an unticked checkbox show a warning without closing
                // it; a successful confirm closes it through dlg.dismiss().
                dialog.setKeepOpen(true)
                //显示dialog
                dialog.show()
            }
        }
    }

    private fun showBindPhoneDialog() {
        val dialog = DialogFactory.showThreeTextDialog(
            this,
            getString(R.string.str_tips),
            getString(R.string.str_recycle_bind_phone_hint),
            getString(R.string.cancel),
            "立即绑定",
            object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, button: Int) {
                    // Only button 3 (the "立即绑定" button) opens the phone binding page; any other
                    // button just follows the dialog's default handling.
                    if (button == 3) {
                        RouterHelper.navigate("/userCenter/BindTelActivity")
                    }
                }
            }
        )
        dialog.show()
    }

    private fun showVerifyCodeDialog() {
        // The first callback asks for an SMS to be sent; the second passes the entered mobile and
        // code to checkVerifyCode.
        if (null == verifyCodeDialog) {
            verifyCodeDialog = TransactionVerifyCodeDialog(
                this,
                {
                    verifyCodeViewModel.send2Mobile()
                }, { mobile, verifyCode ->
                    verifyCodeViewModel.checkVerifyCode(
                        mobile,
                        verifyCode
                    )
                })
            // The window is set to bottom gravity, full width and content height, with its
            // background drawable removed.
            verifyCodeDialog?.window?.let { window ->
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = params
                window.setBackgroundDrawable(null)
            }
        }
        verifyCodeDialog?.setTitleText(getString(R.string.str_sell_small_account))
            ?.setContent(String.format("【%s】%s", trumpetViewModel.displayText.value, trumpetViewModel.name.value))
        verifyCodeDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getPageName(): String {
        return getString(R.string.trumpet_recovery)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The guide check repeats each time the window gains focus, so showing it depends entirely
        // on what NoviceGuideStore.isShown reports.
        if (hasFocus){
            showNoviceGuide()
        }
    }

    private fun showNoviceGuide(){
        if (!NoviceGuideStore.isShown(this, NoviceGuideStore.RECYCLE_KEY)){
            binding?.let {
                // The guide is anchored to guideView and offset by its height plus 10 dp,
                // converted with UIUtil.dip2px.
                NoviceGuideProvider.provideOffNoviceGuideHelper(this, it.guideView, R.drawable.mengceng_icon_recovery,
                    3, Int.MAX_VALUE,it.guideView.height + UIUtil.dip2px(this, 10.0),
                    true, 1).also { guide ->
                    guide.setListener(object :NoviceGuideListener{
                        override fun onClick(view: View?) {
                            // A tap anywhere the listener receives closes the guide; onShow and
                            // onDismiss take no action.
                            guide.dismiss()
                        }

                        override fun onShow() {

                        }

                        override fun onDismiss() {
                        }

                    })
                }.show()
            }
        }
    }

    @Subscribe
    fun setAccountTransactionVerifyEnable(event: AccountTransactionVerifyBean?) {
        // Null events are ignored; a recycleSwitch of 1 turns verification on, and any other value
        // turns it off.
        event?.let {
            phoneVerifyEnabled = it.recycleSwitch == 1
        }
    }

    @Subscribe
    fun setGameNameEvent(gameNameEvent: GameChoiceEvent) {
        // Choosing a game clears any earlier sub-account (childUserId -1, empty name) before
        // selectTrumpet runs, so a stale selection cannot be confirmed against the new game.
        trumpetViewModel.childUserId = -1
        trumpetViewModel.name.value = ""
        trumpetViewModel.gameIdText = gameNameEvent.gameName
        trumpetViewModel.selectedGameId = gameNameEvent.gameId
        trumpetViewModel.selectTrumpet()
    }

    @Subscribe
    fun setTrumpetId(trumpetId: TrumpetSelectedEvent) {
        // Events with an empty name or an id of 0 are ignored; otherwise the sub-account is stored
        // and assessValue is called.
        if (trumpetId.name.isNotEmpty() && trumpetId.id != 0) {
            trumpetViewModel.name.value = trumpetId.name
            trumpetViewModel.childUserId = trumpetId.id
            trumpetViewModel.assessValue()
        }
    }
}
