/*
 * Report page for a game or a shared game post. loadData fills the game and sharer header from
 * intent extras, sets up a reason list backed by ReportShareAdapter, and asks AppReportVM for the
 * reasons of module APP_SHARE. initObservers puts those reasons into both reasonList and the
 * adapter, so list positions match adapter positions. Tapping a row marks exactly one reason as
 * chosen. The action bar's submit title runs submitReport, which validates the input before
 * sending the report. The report result LiveData shows a toast, saves the contact for the current
 * user and closes the page.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.base.binding.DataBindingConfig
import app.common.ImageLoaderUtils
import app.common.QqUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.PrefsHelper
import app.download.util.SystemUserCache
import app.appcenter.config.BR2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppReportBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppReportVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.utils.click
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.regex.Pattern

class AppReportActivity : BmBaseActivity<ActivityAppReportBinding>(),
    OnItemClickListener {

    val reportViewModel by viewModels<AppReportVM>()

    /**
     * Holds the list most recently delivered by the reasons LiveData; it stays empty until that
     * first delivery, so submitReport rejects every attempt before then.
     */
    var  reasonList : List<ReportReasonEntity> = ArrayList<ReportReasonEntity>()

    private var defaultValue = 0
    private var targetId = 0L
    private var userId = 0L
    private var targetUserId = 0L

    /**
     * Matches characters in two surrogate-pair ranges and in U+2600–U+27FF. submitReport refuses
     * any supplemental text containing one.
     */
    var emojiPattern: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    private var contactHelper : PrefsHelper?= null
    private var shareAdapter: ReportShareAdapter? = null
    private var contactInfo : String?= null
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun loadData() {
        // Contact values are kept per user in the "contact" preferences store. They are read below
        // and written again after a successful report.
        contactHelper = PrefsHelper(this, "contact")
        if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))) {
            binding?.linearComefrom?.visibility = View.GONE
        }
        ImageLoaderUtils.loadRoundImage(this, intent.getStringExtra("gameIcon"), binding?.reportGameIcon,10)
        binding?.reportGameName?.text = intent.getStringExtra("gameName")
        val newGame = intent.getBooleanExtra("newGame", false)
        val downloads = intent.getIntExtra("gameDownloads", defaultValue)
        // A download count equal to AppConfig.DEFAULT_INT hides the label. Counts of 10000 or more
        // are shown in units of ten thousand with one decimal, so 12345 becomes "1.2万人在玩", or
        // "1.2万人预约" when newGame is true. Smaller counts are shown as whole numbers.
        if (downloads == AppConfig.DEFAULT_INT) {
            binding?.reportGameDownloads?.visibility = View.GONE
        } else {
            if (downloads >= 10000) {
                val df = DecimalFormat("0.0")
                if (newGame) {
                    binding?.reportGameDownloads?.text =
                        df.format(downloads * 1.0 / 10000) + "万人预约"
                } else {
                    binding?.reportGameDownloads?.text =
                        df.format(downloads * 1.0 / 10000) + "万人在玩"
                }
            } else {
                if (newGame) {
                    binding?.reportGameDownloads?.text = "${downloads}人预约"
                } else {
                    binding?.reportGameDownloads?.text = "${downloads}人在玩"
                }
            }
        }
        val gameSize = intent.getStringExtra("gameSize")
        if (!TextUtils.isEmpty(gameSize)) {
            binding?.reportGameSize?.text = gameSize
        }
        val name = intent.getStringExtra("nikeName")?:"的分享"
        binding?.reportUserName?.text = name
        ImageLoaderUtils.loadImage(this, intent.getStringExtra("userIcon"), binding?.reportUserIcon)
        // Missing ids default to 0. targetUserId is later compared with AppConfig.DEFAULT_LONG to
        // pick the report module.
        targetId = intent.getLongExtra("targetId", defaultValue.toLong())
        userId = intent.getLongExtra("userId", defaultValue.toLong())
        targetUserId = intent.getLongExtra("targetUserId", defaultValue.toLong())
        // The adapter starts with no data; the reasons observer fills it once the view model
        // answers.
        shareAdapter = ReportShareAdapter(null)
        binding?.reportRecyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.reportRecyclerView?.adapter = shareAdapter
        shareAdapter?.setOnItemClickListener(this)

        val parameters = RequestParams.buildBasicObjectParams(this)
        parameters.put("module", "APP_SHARE")
        reportViewModel.getReportReasons(parameters)
        // Let the edit text scroll inside the page until the finger is lifted
        binding?.reportEt?.setOnTouchListener{ v,event->
            v?.parent?.requestDisallowInterceptTouchEvent(true)
            // Masking the action ignores the pointer index bits. Only a lifted finger hands touch
            // interception back to the parent, and returning false still lets the EditText handle
            // the event itself.
            if ((event?.action?.and(MotionEvent.ACTION_MASK) ?: AppConfig.DEFAULT_INT) == MotionEvent.ACTION_UP) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        var phone: String? = null
        if (contactHelper != null) {
            phone = contactHelper?.getValue(SystemUserCache.getUserInfo()?.id?.toInt() ?: 0)
        }
        // A stored value of "-1" means no saved contact, so the field is left untouched in that
        // case.
        if (!TextUtils.equals("-1", phone)) {
            binding?.etReportPhone?.setText(contactHelper?.getValue(SystemUserCache.getUserInfo()?.id?.toInt() ?: 0))
        }
        binding?.reportCustomerService?.let {
            click(it){
                QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
            }
        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), reportViewModel)
        dataBindingConfig.addBindingParam(BR2.viewModel, reportViewModel)
        return dataBindingConfig
    }

    override fun initData() {
        initActionBar()
        if (!TextUtils.isEmpty(SystemUserCache.getUserInfo()?.contactInformation)) {
            binding?.etReportPhone?.setText(SystemUserCache.getUserInfo()?.contactInformation)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_report
    }

    override fun initView() {
    }
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setMiddleTitleAndColorRes(getString(R.string.report), R.color.black_000000)
        binding?.actionBar?.setRightTitle(getString(R.string.submit))
        binding?.actionBar?.rightTitle?.setOnClickListener {
            submitReport()
        }
    }
    /**
     * Single choice: every reason is cleared before the tapped one is flagged, and the full list
     * is then redrawn.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        reasonList.forEach {
            it.isFlag = false
        }
        reasonList[position].isFlag = true
        adapter.notifyDataSetChanged()
    }
    /**
     * Checks run in a fixed order: a chosen reason, then no emoji in the supplemental text, then a
     * contact when the reason is "涉及侵权". The first check that fails shows a toast and stops the
     * submission.
     */
    private fun submitReport(){
        var reason : String? = null
        // If more than one entry were flagged, the last flagged one in list order would win.
        if (reasonList.size >0){
            for (content in reasonList){
                if (content.isFlag){
                    reason = content.content
                }
            }
        }
        val text = binding?.reportEt?.text.toString().trim()
        if (TextUtils.isEmpty(reason)){
            ToastUtils.showToastRes(this, R.string.report_content)
            return
        }

        val matcher = emojiPattern.matcher(text)
        if (matcher.find()) {
            ToastUtils.showToastRes(this, R.string.emoji_is_unsupport)
            return
        }
        contactInfo = binding?.etReportPhone?.text.toString()
        if ("涉及侵权" == reason && TextUtils.isEmpty(contactInfo)) {
            ToastUtils.showToastRes(this, R.string.need_edit_link_way)
            return
        }

        val buildBasicObjectParams = RequestParams.buildBasicObjectParams(this)
        // A targetUserId equal to AppConfig.DEFAULT_LONG reports the app itself as module APP; any
        // other value reports a user's share as APP_SHARE.
        if (targetUserId == AppConfig.DEFAULT_LONG) {
            buildBasicObjectParams["systemModule"] = "APP"
        } else {
            buildBasicObjectParams["systemModule"] = "APP_SHARE"
        }
        buildBasicObjectParams["targetId"] = targetId.toString()
        buildBasicObjectParams["targetUserId"] = targetUserId.toString()
        buildBasicObjectParams["reason"] = reason?:""
        buildBasicObjectParams["supplementalReason"] = text
        buildBasicObjectParams["contact"] = contactInfo?:""
        reportViewModel.report(buildBasicObjectParams)
        // The contact is also handed to the view model right after the request is issued.
        reportViewModel.setContact(contactInfo)
    }

    override fun getPageName() = getString(R.string.share_game_report_page)
    override fun initObservers() {
        // Null reason lists are ignored, so a failed fetch keeps the previous, or empty, selection
        // list.
        reportViewModel.getReasonsLiveData().observe(this) { list ->
            if (list != null) {
                reasonList = list
                shareAdapter?.setNewInstance(list)
            }
        }
        // On success, a non-empty contact is saved under the current user's id. The toast text
        // depends on whether the page was opened with an "appDetails" extra, and the page then
        // closes. On failure, the page stays open so the user can retry.
        reportViewModel.getReportLiveData().observe(this) {
            if (it) {
                if (!TextUtils.isEmpty(contactInfo)) {
                    contactHelper?.putString(SystemUserCache.getUserInfo()?.id.toString(), contactInfo)
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("appDetails"))) {
                    ToastUtils.showToast(this, "反馈成功")
                } else {
                    ToastUtils.showToast(this, "举报成功")
                }
                finish()
            } else {
                ToastUtils.showToast(this, "举报失败")
            }
        }
    }
}
