/*
 * Shows one comment (avatar, nickname, text and any images) and lets the user report it. initView
 * asks CommentReportVM for the comment details and the reason list, and the observers fill the
 * header, the image grid and the reason adapter. onItemClick keeps exactly one reason flagged, and
 * the submit handler reads that flag. One submit tap can send a tip-off through TipOffVm, a reason
 * report through CommentReportVM, or both. Either result shows the same toast and closes the page.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommentReportBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommentReportAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ReportShareAdapter
import com.torvenix.bamenshenqi.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.CommentReportVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithTrigger
import com.torvenix.bamenshenqi.basecommons.viewmodel.TipOffVm
import androidx.databinding.library.baseAdapters.BR
import app.config.AppConfig
import app.core.common.base.binding.DataBindingConfig
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.ToastUtils
import java.util.regex.Pattern

/**
 * 评论举报页面
 */
class CommentReportActivity : BmBaseActivity<ActivityCommentReportBinding>(), OnItemClickListener {

    /**
     * 举报Vm
     */
    val tipOffVm: TipOffVm by viewModels()

    /**
     * 评论举报Vm
     */
    val reportVm: CommentReportVM by viewModels()

    /**
     * 目标id
     */
    var targetId=0

    /**
     * 是否展开
     */
    var isAppOpen = false

    /**
     * 是否展开
     */
    var isReasonOpen = false

    /**
     * 是否勾选了举报类型
     */
    var isClicked = false

    /**
     * 当前评论id
     */
    private var commentId = 0

    /**
     * Created empty in initData and filled by the reasonList observer. The isFlag on its items is
     * the only record of which reason the user picked.
     */
    private var reasonAdapter: ReportShareAdapter? = null
    /**
     * Built only when the loaded details carry at least one comment file, so it stays null for
     * comments without images.
     */
    private var commentReportAdapter: CommentReportAdapter? = null
    /**
     * Set in initData and used in the details observer. A reportDetails update arriving before
     * initData would throw UninitializedPropertyAccessException.
     */
    private lateinit var mDivider: GridLayoutDivider

    /**
     * Checked against both the postscript and the supplemental reason; find() rejects the text if
     * any single character in these ranges appears anywhere in it.
     */
    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )
    /**
     * Exposes reportVm to the layout as its viewModel variable.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), reportVm).apply {
            addBindingParam(BR.viewModel, reportVm)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_comment_report

    override fun initData() {
        initActionBar()
        // Falls back to -1 when the extra is missing, and that value is sent unchanged in both the
        // detail request and the report.
        commentId = intent.getIntExtra("commentId", -1)
        // The userId extra becomes the tip-off target; it is 0 when absent.
        targetId = intent.getIntExtra("userId", 0)
        // Starts with no data, so a submit before the reason list loads finds no flagged reason.
        reasonAdapter = ReportShareAdapter(null)
        // Uses three columns to match the three-span grid that holds the comment images.
        mDivider = GridLayoutDivider(this, 3, -328966)
        binding?.run {
            actionCommentReportImg.layoutManager = GridLayoutManager(this@CommentReportActivity, 3)
            reasonReport.layoutManager = LinearLayoutManager(this@CommentReportActivity)
            reasonReport.adapter = reasonAdapter
        }
        // Routes reason taps to onItemClick below, which manages the single selection.
        reasonAdapter?.setOnItemClickListener(this)

    }


    /**
     * 初始化标题栏
     */
    private fun initActionBar(){
        binding?.run {
            actionBar.run {
                setBackBtnResource(R.drawable.back_black)
                setMiddleTitle(getString(R.string.report))

                val title = getString(R.string.submit)

                // Back closes the page without sending anything.
                backBtn?.setOnClickListener { finish() }
                // The right title acts as the submit button; its tap handler is attached in
                // clickEnent.
                setRightTitle(title)
            }
        }

    }


    /**
     * Both load requests go out before the click handlers are attached; results come back through
     * initObservers.
     */
    override fun initView() {
        loadReportDetails()
        loadReportReason()
        clickEnent()
    }

    /**
     * 点击事件
     */
    private fun clickEnent(){
        binding?.run {
            // Two requests can leave one tap. Ticking a report type fills params for reportTipOff,
            // and a flagged reason fills reportParams for submitReport. isClicked is reset on each tap
            // and set again only when a report type is ticked.
            binding?.actionBar?.rightTitle?.clickWithTrigger(1000L) {
                isClicked = false
                val params = RequestParams.buildBasicObjectParams(this@CommentReportActivity)
                if(checkBox.isChecked || checkBox2.isChecked)  {//勾选了举报类型
                    isClicked = true
                    val other = other.text.toString().trim()
                    // An emoji in the postscript aborts the whole tap, so the reason report is not
                    // sent either.
                    if(emojiPattern.matcher(other).find()){
                        ToastUtils.showRes(this@CommentReportActivity, R.string.emoji_is_unsupport_user)
                        return@clickWithTrigger
                    }
                    // Builds the target type list: both boxes give "2,1", checkBox alone gives
                    // "2", and checkBox2 alone gives "1".
                    val sb = StringBuffer()
                    if (checkBox.isChecked) {
                        sb.append("2")
                    }
                    if (checkBox.isChecked && checkBox2.isChecked) {
                        sb.append(",")
                    }
                    if (checkBox2.isChecked) {
                        sb.append("1")
                    }
                    params["targetId"] = targetId
                    params["targetTypes"] = sb.toString()
                    params["postscript"] = other
                }
                // Ends as the content of the last flagged reason; onItemClick flags only one, so
                // this is the picked reason or null.
                var content: String? = null
                val adapter = reasonAdapter
                val itemCount = adapter?.data?.size ?: AppConfig.EMPTY_SIZE
                if (itemCount > AppConfig.EMPTY_SIZE) {
                    adapter?.data?.let { list ->
                        for (resultsBean in list) {
                            if (resultsBean.isFlag) {
                                content = resultsBean.content
                            }
                        }
                    }

                }
                val supplementalReason = reason.text.toString().trim()
                // With no reason picked, a ticked type sends only the tip-off; otherwise the user
                // is told to choose something.
                if(TextUtils.isEmpty(content)){
                    if(!isClicked){
                        ToastUtils.show(this@CommentReportActivity, "请选择评论违规举报内容")
                    }else{
                        tipOffVm.reportTipOff(params)
                    }
                    return@clickWithTrigger
                }

                // An emoji in the supplemental reason stops both requests. The toast appears only
                // when no type is ticked, so in the ticked case the tap ends silently.
                if(emojiPattern.matcher(supplementalReason).find()){
                    if(!isClicked){
                        ToastUtils.showRes(this@CommentReportActivity, R.string.emoji_is_unsupport)
                    }
                    return@clickWithTrigger
                }

                // Kept separate from params so the two requests never share keys.
                val reportParams = RequestParams.buildBasicObjectParams(this@CommentReportActivity)
                reportParams["commentId"] = commentId
                // content is non-empty here, because the empty case returned above.
                reportParams["content"] = content.toString()
                reportParams["supplementalReason"] = supplementalReason
                // Both a type and a reason are selected, so the tip-off is sent alongside the
                // reason report.
                if(isClicked){
                    tipOffVm.reportTipOff(params)
                }
                reportVm.submitReport(reportParams)

            }
            // Each tap flips the reason list between shown and hidden and swaps the arrow to
            // match.
            reasonListExpand.setOnClickListener {
                isReasonOpen = !isReasonOpen
                if (isReasonOpen) {
                    reasonArrow.setImageResource(R.drawable.task_date_top_arrow)
                    reasonReport.visibility = View.VISIBLE
                } else {
                    reasonArrow.setImageResource(R.drawable.task_date_bottom_arrow)
                    reasonReport.visibility = View.GONE
                }
            }
            // Toggles the report type panel in the same way, using its own flag.
            reportList.setOnClickListener {
                isAppOpen = !isAppOpen
                if (isAppOpen) {
                    report.setImageResource(R.drawable.task_date_top_arrow)
                    reportLayout.visibility = View.VISIBLE
                } else {
                    report.setImageResource(R.drawable.task_date_bottom_arrow)
                    reportLayout.visibility = View.GONE
                }
            }
        }


    }

    override fun initObservers() {
        // Whichever result arrives first finishes the activity; both observers show the same
        // message.
        reportVm.reportResult.observe(this) { isOpenb ->
            ToastUtils.show(this, "举报成功")
            finish()
        }
        tipOffVm.reportResult.observe(this) { isOpen ->
            ToastUtils.show(this, "举报成功")
            finish()
        }
        // Null details are ignored. The image grid is shown only for a non-empty file list;
        // otherwise its visibility stays as the layout set it.
        reportVm.reportDetails.observe(this) { details ->
            details?.run {
                ImageLoaderUtils.loadImage(this@CommentReportActivity, avatar, binding?.headImg)
                binding?.cmmentNickName?.text = nickname
                binding?.descText?.setContent(content)
                if (commentFiles != null && (commentFiles?.size ?: AppConfig.EMPTY_SIZE) > AppConfig.EMPTY_SIZE) {
                    commentReportAdapter = CommentReportAdapter(commentFiles)
                    binding?.actionCommentReportImg?.setHasFixedSize(false)
                    binding?.actionCommentReportImg?.isNestedScrollingEnabled = false
                    // Removing before adding keeps repeated detail updates from stacking a second
                    // divider.
                    binding?.actionCommentReportImg?.removeItemDecoration(mDivider)
                    binding?.actionCommentReportImg?.addItemDecoration(mDivider)
                    commentReportAdapter?.setNewInstance(commentFiles)
                    binding?.actionCommentReportImg?.adapter = commentReportAdapter
                    binding?.actionCommentReportImg?.visibility = View.VISIBLE
                }
            }

        }
        reportVm.reasonList.observe(this) { responseBean ->
            responseBean?.run {
                // Replaces the whole list, so any earlier selection is lost and the flags come
                // from the loaded items.
                reasonAdapter?.setNewInstance(this.toMutableList())
            }
        }
    }

    /**
     * 加载评论详情
     */
    private fun loadReportDetails() {
        val params = RequestParams.buildBasicObjectParams(this)
        // The detail request looks the comment up by commentId, which may be the -1 fallback.
        params["id"] = commentId
        reportVm.loadReportDetails(params)
    }

    /**
     * 加载举报原因
     */
    private fun loadReportReason(){
        val params = RequestParams.buildBasicObjectParams(this)
        // The module key chooses which reason list the server returns.
        params["module"] = "COMMENT_ACCUSATION"
        reportVm.loadReasonList(params)
    }

    /**
     * Makes the selection single-choice: every flag is cleared, then only the tapped row is set.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        reasonAdapter?.data?.let { data ->
            data.forEachIndexed { _, resultsBean ->
                resultsBean.isFlag = false
            }
            // position indexes the adapter data directly, so it must match the list shown at tap
            // time.
            data[position].isFlag = true
            reasonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Page name comes from a string resource, not from the title shown in the bar.
     */
    override fun getPageName(): String = getString(R.string.bm_game_comment_report_page)
}
