/*
 * Shows a screen where the current user tips points to the author of a shared item. initView reads
 * the ids from the launching Intent, asks ShareRewardVM for reward info and wires the listeners,
 * and initObservers fills the preset amounts, balance, limit and recent records when rewardInfo
 * arrives. Picking a preset or typing an amount requests a suggested comment, which becomes the
 * comment box hint. Confirm checks the network, a bound phone number, self-reward and the amount
 * limit, then submits, and a true userRewardState closes the screen and posts RewardSuccessEvent.
 * The listeners and observers share selectedAmount, maxAmount and userBmdAmount, which keep their
 * defaults until rewardInfo is delivered.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import app.shared.core.base.text.SimpleTextWatcher
import app.ui.dialog.DialogFactory
import app.common.DeviceIdManager
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.bamenshenqi.appcenter.data.event.RewardSuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.DialogShareRewardBinding
import com.torvenix.bamenshenqi.appcenter.vm.appsharedetails.ShareRewardVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setOnSingleClickListener
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.ForumRadioGroup
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import de.hdodenhof.circleimageview.CircleImageView
import android.animation.ObjectAnimator
import org.greenrobot.eventbus.EventBus

class ShareRewardDialog : BmBaseActivity<DialogShareRewardBinding>() {
    private var targetId: Long = 0 //操作分享的id
    private var userId: Long = 0//点击打赏的用户id
    private var targetUserId: Long = 0 //被打赏的用户id
    private var rewardAmounts: List<RewardInformationBean.RewardAmountsBean>? =null//打赏积分列表
    private var selectedAmount: Int =0 //选中打赏的积分
    private var inputMethodManager: InputMethodManager? = null
    private var maxAmount: Int = 0//单笔打赏最大积分
    private var inputAmount: Int = 0//输入积分数
    private val viewModel by viewModels<ShareRewardVM>()
    /**
     * -1 means the balance is not known yet, and the amount watcher keeps confirm enabled in that
     * state.
     */
    private var userBmdAmount: Int=-1 //当前用户剩余积分(请求成功不能为-1)


    override fun getPageName(): String = getString(R.string.bm_share_reward_page)


    override fun initView() {
        // Both target ids fall back to -1 when the Intent lacks the extra.
        targetId = intent.getLongExtra("targetId", -1)
        val userInfo = SystemUserCache.getSystemUserInfo()
        // With no cached user, the id becomes AppConfig.FIRST as a Long.
        userId = if (userInfo != null) userInfo.id.toLong() else AppConfig.FIRST.toLong()
        targetUserId = intent.getLongExtra("targetUserId", -1)
        // The request only starts here, and its result arrives later through the rewardInfo
        // observer, so the listeners wired next can run before any amounts exist.
        loadRewardInfo()
        bindInputListeners()
        bindClickListeners()
    }

    /**
     * Ids go into this request as Long values, while the submit request converts them to strings.
     */
    private fun loadRewardInfo() {
        val paramsMap = RequestParams.buildBasicObjectParams(this)
        paramsMap["userId"] = userId
        paramsMap["systemModule"] = "APP_SHARE"
        paramsMap["targetId"] = targetId
        getShareRewardVM().loadRewardInfo(paramsMap)
    }
    

    @SuppressLint("ClickableViewAccessibility")
    private fun bindInputListeners(){
        // If there is no binding, no listener is attached at all.
        val vb = binding ?: return
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        vb.rewardRadioGroup.setOnCheckedChangeListener(object :
            ForumRadioGroup.OnCheckedIdChangeListener {
            override fun onCheckedIdChanged(radioGroup: ForumRadioGroup?, checkedId: Int) {
                // Until rewardInfo has filled rewardAmounts, radio changes are ignored. Each radio
                // id maps to a list position through the AppConfig constants.
                rewardAmounts?.let {amounts->
                    when(checkedId){
                        R.id.rb_reward_one->{selectedAmount=amounts[AppConfig.FIRST].amount}
                        R.id.rb_reward_two->{selectedAmount=amounts[AppConfig.SECOND].amount}
                        R.id.rb_reward_three->{selectedAmount=amounts[AppConfig.THIRD].amount}
                        R.id.rb_reward_four->{selectedAmount=amounts[AppConfig.FOURTH].amount}
                        R.id.rb_reward_five->{selectedAmount=amounts[AppConfig.FIFTH].amount}
                    }
                    // Clearing input focus also empties a typed amount, so after a preset is
                    // picked the confirm step falls back to selectedAmount.
                    requestAmountPreview(selectedAmount)
                    clearInputFocus()
                }
            }
        })
        // initData and clearInputFocus make both boxes non-focusable, so a touch has to turn focus
        // back on. Returning false lets the EditText still handle the touch for the cursor and
        // keyboard.
        vb.commentEdit.setOnTouchListener { _, _ ->
            vb.commentEdit.isFocusable = true
            vb.commentEdit.isFocusableInTouchMode = true
            vb.commentEdit.requestFocus()
            false
        }
        vb.amountEdit.setOnTouchListener { _, _ ->
            vb.amountEdit.isFocusable = true
            vb.amountEdit.isFocusableInTouchMode = true
            vb.amountEdit.requestFocus()
            // Touching the amount box unchecks every preset and zeroes selectedAmount, so typed
            // text becomes the only amount source.
            vb.rewardRadioGroup.clearCheck()
            selectedAmount=0
            false
        }
        vb.amountEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // A leading zero is stripped: "05" becomes "5". The replace fires this watcher
                    // again, and "5" then goes through the else branch.
                    if (editable.toString().length > 1 && editable.toString().startsWith("0")) {
                        editable.replace(0, 1, "")
                    } else {
                        val amount = Integer.parseInt(editable.toString())
                        // A single "0" reaches this branch, parses to 0 and sends no preview
                        // request.
                        if (amount > 0) requestAmountPreview(amount)
                        // Confirm stays active when the amount fits the balance or the balance is
                        // still -1. For example, with a balance of 50, typing 80 greys the button
                        // out, and clearing the box enables it again.
                        if (amount <= userBmdAmount) {
                            vb.confirmButton.isClickable = true
                            vb.confirmButton.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                        } else if (userBmdAmount == -1) {
                            vb.confirmButton.isClickable = true
                            vb.confirmButton.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                        } else {
                            vb.confirmButton.isClickable = false
                            vb.confirmButton.setBackgroundResource(R.drawable.bm_shape_bg_color_9b9b9b_r5)
                        }
                    }
                } else {
                    vb.confirmButton.isClickable = true
                    vb.confirmButton.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r5)
                }
            }
        })
    }

    private fun bindClickListeners(){
        val vb = binding ?: return
        // Opens the record list for this target, ignoring repeat taps within 2000 ms.
        vb.recordEntry?.setOnSingleClickListener(2000L) {
            val mIntent = Intent(this, RewardRecordActivity::class.java)
            mIntent.putExtra("targetId", targetId)
            startActivity(mIntent)
        }
        vb.confirmButton?.setOnSingleClickListener {
            if (!BmNetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(this, getString(R.string.network_connected_timeout))
                return@setOnSingleClickListener
            }
            // The keyboard is hidden before any dialog or toast appears.
            inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            val systemUserInfo = SystemUserCache.getSystemUserInfo()
            // A missing user or an empty tel shows the bind-phone prompt and stops here. Only
            // which == 3 navigates to the binding route, and other values do nothing in this
            // callback.
            if (TextUtils.isEmpty(systemUserInfo?.tel)) {
                DialogFactory.showDialog(
                    this,
                    "您当前还未绑定手机号码，请绑定后再进行打赏！",
                    "取消",
                    "立即绑定",
                    object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == 3) {
                                RouterHelper.navigate("/userCenter/BindTelActivity")
                            }
                        }
                    }).show()
                return@setOnSingleClickListener 
            }
            val amountStr = binding?.amountEdit?.text.toString()
            
            if (targetUserId != userId) {
                // Typed text wins over the preset. With preset 10 and an empty box the amount is
                // 10, and with "25" typed it is 25. Text that cannot be parsed gives 0.
                inputAmount =
                    if (TextUtils.isEmpty(amountStr)) selectedAmount else ConvertUtils.toInt(
                        amountStr, 0
                    )
                // The amount must be nonzero and no more than maxAmount. With maxAmount 100,
                // typing 120 shows the limit toast. Before rewardInfo loads, maxAmount is 0, so
                // any nonzero amount takes that toast.
                if (inputAmount <= maxAmount&&inputAmount!=0) {
                    //已选或输入
                    val commentStr = binding?.commentEdit?.text.toString()
                    val defCommentStr=binding?.commentEdit?.hint.toString()
                    val paramsMap = RequestParams.buildBasicObjectParams(this)
                    paramsMap["systemModule"] = "APP_SHARE"
                    paramsMap["targetId"] = targetId.toString()
                    paramsMap["userId"] = userId.toString()
                    paramsMap["targetUserId"] = targetUserId.toString()
                    paramsMap["amount"] = inputAmount.toString()
                    paramsMap["imei"] =DeviceIdManager.getDeviceId(this)
                    // Every branch submits. The comment is the typed text when present, otherwise
                    // the hint, which holds the server-suggested comment, and whether an amount
                    // was typed does not change the choice.
                    when{
                        TextUtils.isEmpty(commentStr)&&TextUtils.isEmpty(amountStr)->{//默认文案
                            paramsMap["comment"] = defCommentStr
                            viewModel.submitUserReward(paramsMap)
                        }
                        TextUtils.isEmpty(commentStr)&& !TextUtils.isEmpty(amountStr)->{//默认文案
                            paramsMap["comment"] = defCommentStr
                            viewModel.submitUserReward(paramsMap)
                        }
                        !TextUtils.isEmpty(commentStr)&&TextUtils.isEmpty(amountStr)->{//输入文案
                            paramsMap["comment"] = commentStr
                            viewModel.submitUserReward(paramsMap)
                        }
                        else->{
                            paramsMap["comment"] = commentStr
                            viewModel.submitUserReward(paramsMap)
                        }
                    }
                    // Confirm stays inactive until userRewardState emits, and that observer
                    // re-enables it.
                    binding?.confirmButton?.isClickable = false
                    
                } else if (inputAmount==0){
                    ToastUtils.show(this, "请选择或输入积分！")
                }else if ( inputAmount > maxAmount){
                    ToastUtils.show(this, "单笔打赏不能超过$maxAmount"+"积分")
                } else{
                    ToastUtils.show(this, "您没有那么多的积分！")
                }
            } else {
                ToastUtils.show(this, "不能打赏您自己！")
            }
        }
        // Spins the icon and re-requests the suggested comment for selectedAmount. After an amount
        // has been typed, selectedAmount is 0, so 0 is sent.
        vb.closeImage?.setOnSingleClickListener {
            //旋转图标并按当前选中积分重新获取默认留言
            binding?.closeImage?.let { image ->
                animateRotation(image)
                requestAmountPreview(selectedAmount)
            }
            
        }
        // Both error layouts retry the full reward-info request.
        vb.loadFailure?.retryText?.setOnSingleClickListener(1000L) { loadRewardInfo() }
        vb.networkError?.retryText?.setOnSingleClickListener(1000L) { loadRewardInfo() }
    }

    /** 取消编辑框的输入焦点并收起软键盘 */
    private fun clearInputFocus() {
        // Only boxes that are still focusable are touched. The typed amount is cleared along with
        // the focus, so a later confirm uses the preset.
        binding?.let { vb ->
            if (vb.amountEdit.isFocusable) {
                if (vb.amountEdit.text != null && !TextUtils.isEmpty(vb.amountEdit.text)) vb.amountEdit.text.clear()
                vb.amountEdit.clearFocus()
                vb.amountEdit.isFocusable = false
            }
            if (vb.commentEdit.isFocusable) {
                vb.commentEdit.clearFocus()
                vb.commentEdit.isFocusable = false
            }
            // The keyboard is hidden only when the input method manager reports itself active.
            if (inputMethodManager != null && inputMethodManager!!.isActive) inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }
    
    private fun animateRotation(view: View) {
        // Spins the view through two full turns from 0 each time, over 600 ms.
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 720f)
        animator.setDuration(600)
        animator.start()
    }

    /**
     * The suggested comment comes back through the rewardComment observer, which writes it into
     * the comment hint.
     */
    private fun requestAmountPreview(amount: Int) {
        val paramsMap = RequestParams.buildBasicObjectParams(this)
        paramsMap["systemModule"] = "APP_SHARE"
        paramsMap["amount"] = amount
        getShareRewardVM().loadRewardComment(paramsMap)
    }

    override fun getLayoutId(): Int = R.layout.dialog_share_reward
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The first preset is checked, and both boxes start non-focusable until touched. The
        // avatar and nickname come from the "headUrl" and "nikeName" extras.
        binding?.let { vb ->
            vb.rewardRadioGroup.check(vb.rewardOneRadio.id)
            vb.amountEdit.clearFocus()
            vb.commentEdit.clearFocus()
            vb.amountEdit.isFocusable = false
            vb.commentEdit.isFocusable = false
            ImageLoaderUtils.loadImage(this,intent.getStringExtra("headUrl"),vb.avatarImage,R.color.color_f4f4f4)
            vb.nicknameText.text=intent.getStringExtra("nikeName")
            vb.biuText.text="biu主"
        }
    }
    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // handled decides whether the error views show. A non-null bean with a binding ends up
        // handled, either by showing records or by hiding the record list. A null bean shows the
        // network-error layout when offline and the load-failure layout otherwise.
        viewModel.rewardInfo.observe(this) { bean ->
            var handled = false
            if (bean != null) {
                binding?.rewardContainer?.visibility = View.VISIBLE
                binding?.networkError?.rootLayout?.visibility = View.GONE
                binding?.loadFailure?.rootLayout?.visibility = View.GONE
                // The balance and per-reward limit saved here are what the watcher and confirm
                // checks compare against.
                userBmdAmount = bean.userBmdAmount.toInt()
                maxAmount=bean.maxAmount.toInt()
                binding?.rewardTimesText?.text = bean.rewardTimes.toString()+"次打赏"
                binding?.currentPointsText?.text = "当前积分:"+bean.userBmdAmount.toString()
                val amounts = bean.rewardAmounts
                // The entry at AppConfig.FIRST also sets the hint and selectedAmount, matching the
                // radio checked in initData. Indexes that match no AppConfig constant are skipped.
                if (amounts != null && amounts.size>0) {
                    rewardAmounts = bean.rewardAmounts
                    amounts.let {
                        for (i in amounts.indices) {
                            when (i) {
                                AppConfig.FIRST -> {
                                    binding?.rewardOneRadio?.text = amounts[i].amount.toString()
                                    binding?.commentEdit?.hint = bean.comment
                                    selectedAmount=amounts[i].amount
                                }
                                AppConfig.SECOND -> binding?.rewardTwoRadio?.text = amounts[i].amount.toString()
                                AppConfig.THIRD -> binding?.rewardThreeRadio?.text = amounts[i].amount.toString()
                                AppConfig.FOURTH -> binding?.rewardFourRadio?.text = amounts[i].amount.toString()
                                AppConfig.FIFTH -> binding?.rewardFiveRadio?.text = amounts[i].amount.toString()
                            }
                        }
                    }
                }
                val list = bean.rewardRecords
                if (list != null && list.size>0) {
                    binding?.recordListLayout?.visibility = View.VISIBLE
                    // Old rows are removed first so that repeated loads do not stack them.
                    binding?.recordListLayout?.removeAllViews()
                    // At most three records are shown, so seven records yield three rows.
                    val size = if (list.size > 3) 3 else list.size
                    for (i in 0 until size) {
                        val itemView = View.inflate(this, R.layout.item_reward_list, null)
                        val ivDynamicState: CircleImageView = itemView.findViewById(R.id.civ_user_icon)
                        val tvBmbeans = itemView.findViewById<TextView>(R.id.tv_item_reward_bmbeans)
                        val tvReply: TextView = itemView.findViewById(R.id.tv_item_reward_reply)
                        ImageLoaderUtils.loadImage(this,list[i].headUrl,ivDynamicState,R.color.color_f4f4f4)
                        // A null or empty comment leaves the row's text as laid out.
                        if (list[i].comment!=null&&! TextUtils.isEmpty(list[i].comment)) tvReply.text = list[i].comment
                        tvBmbeans.text = "+${list[i].amount}积分"
                        binding?.recordListLayout?.addView(itemView)
                    }
                    handled = true
                }
                if (!handled) {
                    binding?.recordListLayout?.let {
                        it.visibility = View.GONE
                        handled = true
                    }
                }
            }
            if (!handled) {
                binding?.rewardContainer?.visibility = View.GONE
                if (!BmNetWorkUtils.isNetworkConnected()) binding?.networkError?.rootLayout?.visibility = View.VISIBLE
                else binding?.loadFailure?.rootLayout?.visibility = View.VISIBLE
            }
        }
        viewModel.rewardComment.observe(this) { bean  ->
            if (bean != null) {
                binding?.commentEdit?.hint = bean.comment
            }
        }
        // Every emission re-enables confirm, and only true closes the screen and posts the success
        // event.
        viewModel.userRewardState.observe(this) { bool  ->
            binding?.confirmButton?.isClickable = true
            if (bool==true) {
                ToastUtils.showToast(this,"打赏成功！")
                finish()
                EventBus.getDefault().post(RewardSuccessEvent("rewardSuccess"))
            }
        }
    }
    
    /**
     * Returns the same viewModel instance, which this class uses for the info and comment
     * requests.
     */
    fun getShareRewardVM()=viewModel
}
