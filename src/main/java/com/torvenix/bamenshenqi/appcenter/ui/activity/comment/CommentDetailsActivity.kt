/*
 * Shows one comment with its reply list, lets the user post replies (optionally with photos), like
 * the comment, report entries and change the reply order. It also shows a card for the commented
 * app. The activity reads its target from the launch extras, hands ids and sort order to
 * CommentDetailsVM, and triggers loads with refresh or loadMore. It redraws the header and list
 * only from the view model's LiveData callbacks wired in initObservers. A reply's target lives in
 * the parentId and replyUserId fields: tapping a reply row sets them, and a successful send or the
 * header's reply icon clears them. The send button reads them to pick the comment and user the
 * reply is addressed to.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.bamenshenqi.appcenter.data.event.RefreshCommentEvent
import com.torvenix.bamenshenqi.appcenter.data.event.ReplySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommentDetailsBinding
import com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyHeadBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.CommentReplyAdapter
import com.torvenix.bamenshenqi.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.forum.widget.assninegridview.AssImageInfo
import com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentImageAdapter
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity

import androidx.databinding.library.baseAdapters.BR
import app.core.common.base.binding.DataBindingConfig
import app.permission.StoragePermission
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.CustomLoadMoreView
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.core.base.utils.common.DateUtils
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import account.local.StringUtils
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil

import java.util.Date

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.jsoup.helper.StringUtil

/**
 * 评论详情页
 */
@Route(path = "/appCenter/CommentDetailsActivity")
class CommentDetailsActivity :
    BaseObserverFragmentActivity<ActivityCommentDetailsBinding>(),
    OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Source of every network result. Requests go out through its methods, and results come back
     * only through the LiveData observed in initObservers.
     */
    private val viewModel by viewModels<CommentDetailsVM>()
    /**
     * Bound in createHeaderView. Every header update goes through it with safe calls, so anything
     * that runs before the header exists is silently skipped.
     */
    private var headerBinding: CommentReplyHeadBinding? = null
    /**
     * True when the launch extras mark the comment as thematic. This decides the action-bar title,
     * whether an appId is read, and which praise endpoint is called.
     */
    private var isThematic = false
    private var title: String? = null
    /**
     * Read only for non-thematic comments. loadAppDetail sends no request while it is empty, and
     * the app card's click passes it on to the app detail screen.
     */
    private var appId: String? = null

    /**
     * Set to true after a successful reply or like; nothing in this activity resets it.
     */
    private var dataChanged = false

    /**
     * Id of the comment being shown, taken from the extras with -1 as the default. Replies are
     * sent to it whenever parentId is 0.
     */
    private var commentId = 0

    /**
     * Reply target chosen from a tapped reply row; 0 means the header comment itself. The send
     * button checks it against 0 to choose between this and commentId.
     */
    private var parentId = 0

    /**
     * Author of the loaded comment, refreshed by every onCommentLoaded. Used as the reply's target
     * user when replyUserId is 0.
     */
    private var commentUserId = 0

    /**
     * Author of the tapped reply row, or 0 when the reply goes to the comment's author.
     */
    private var replyUserId = 0

    /**
     * Read from the extras with -1 as the default.
     */
    private var position = 0

    /**
     * Id from the latest loaded comment, sent as "id" when the header's like icon is tapped.
     */
    private var currentCommentId = 0

    private lateinit var divider: GridLayoutDivider

    /**
     * Last photo list read from the picker at send time; it may be null when the binding is gone.
     */
    private var selectedImages: ArrayList<String>? = null

    /**
     * Collects details of what happened on this screen: reply content, user names, number of
     * replies added and whether the host comment was liked.
     */
    private var refreshEvent: RefreshCommentEvent? = null
    private var adapter: CommentReplyAdapter? = null

    /**
     * Set by bindCommentInfo. Read by the praise-count update and the header's report action, so
     * both stay null-safe until the first ascending load.
     */
    private var commentInfo: CommentReplyInfo? = null

    /**
     * Once a specific status code marks the app as off shelf, this stays true and onCommentLoaded
     * ignores every later result.
     */
    private var offShelf = false


    override fun getLayoutId(): Int {
        return R.layout.activity_comment_details
    }

    /**
     * Exposes the view model to the layout under BR.viewModel, so the layout's bindings can read
     * it directly.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BR.viewModel, viewModel)
        }
    }

    /**
     * Copies the launch extras into fields and the view model. The view model then knows the
     * target comment, whether it is thematic, and that the first load uses ascending order.
     */
    override fun initData() {

        initActionBar()

        // With no extras, all fields keep their defaults. commentId stays 0 and the view model's
        // target is left untouched.
        val extras = intent.extras
        if (extras != null) {
            isThematic = extras.getBoolean("isThematic", false)
            title = extras.getString("title")
            // A thematic comment shows the passed title. Otherwise a generic title is shown until
            // onAppInfoLoaded replaces it with the app name.
            if (isThematic) {
                binding?.actionBar?.setMiddleTitleAndColorRes(title, R.color.black_000000)
            } else {
                binding?.actionBar?.setMiddleTitleAndColorRes(
                    getString(R.string.comment_details),
                    R.color.black_000000
                )
                // appId is only read in this branch, so thematic comments never request app
                // details.
                appId = extras.getString("appId")
            }
            // A missing id becomes -1, and that value is passed to the view model as the target.
            commentId = extras.getInt("commentId", -1)
            position = extras.getInt("position", -1)
            viewModel.isSpecial = isThematic
            viewModel.targetId = commentId
            //正序
            viewModel.sortType = AppConfig.ONE
        }
    }


    override fun initView() {
        // 初始化一个GridLayoutDivider并赋值给divider属性（用于设置回复项之间的分隔线）
        val gray = 0xFFFAFAFA.toInt()
        // The divider is created before the adapter because it is passed in the constructor for
        // the reply rows.
        divider = GridLayoutDivider(this, 3, gray)

        // 设置图片选择视图的限制
        binding?.bottomBinding?.pickResultView?.setImageLimit(this, 2, null, 9)

        // 初始化selectedImages列表
        selectedImages = ArrayList<String>()

        // 初始化RefreshCommentEvent实例
        refreshEvent = RefreshCommentEvent()

        // All list setup is skipped when the binding has no RecyclerView, but the app detail
        // request and first refresh below still run.
        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            // 设置RecyclerView的布局管理器
            recyclerView.layoutManager = LinearLayoutManager(this)

            // 初始化一个CommentReplyAdapter适配器
            adapter = CommentReplyAdapter(
                null,
                viewModel,
                isThematic,
                divider
            )

            // 设置适配器的子项点击事件
            adapter?.addChildClickViewIds(R.id.comment_detail_item_reply_img, R.id.comment_item_report)

            // 设置分页请求预加载的项数
            adapter?.loadMoreModule?.preLoadNumber = AppConfig.PRELOAD_COUNT

            // 设置CommentReplyAdapter中的项点击事件监听器
            adapter?.setOnItemClickListener(this)

            // 设置CommentReplyAdapter中的子项点击事件监听器
            adapter?.setOnItemChildClickListener(this)

            // 设置Load More功能
            adapter?.loadMoreModule?.setOnLoadMoreListener { this.onLoadMoreRequested() }

            //设置自定义加载更多
            adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

            // 添加头部视图
            adapter?.addHeaderView(this.createHeaderView())

            // 设置SmartRefreshLayout
            binding?.refreshLayout?.setEnableLoadMore(false)
            binding?.refreshLayout?.setEnableRefresh(false)

            // The header is added before the adapter is attached, so the first layout already
            // includes it. The refresh layout's own pull and load-more are disabled, because
            // paging comes from the adapter's load-more module.
            recyclerView.adapter = adapter
        }

        // App details and the comment are requested one after the other. Their results arrive
        // separately through appInfoLiveData and replyInfo, in no fixed order.
        this.loadAppDetail()
        viewModel.refresh()

        // Must run after createHeaderView. Otherwise headerBinding is null and every header
        // listener is silently skipped.
        this.initClickListeners()
    }


    /**
     * Sets up the back button and the sort toggle. The toggle starts as ascending, matching the
     * sortType set in initData.
     */
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
        // The label text is also the toggle's state: onSortToggle compares it with this exact
        // string to decide which way to switch.
        binding?.actionBar?.setRightTitleAndColorRes("正序", R.color.color_505050)
        val drawable = ContextCompat.getDrawable(this, R.drawable.positive_sequence)
        drawable?.setBounds(
            0,
            0,
            AutoSizeUtils.dp2px(this, 20.0f),
            AutoSizeUtils.dp2px(this, 20.0f)
        ) //设置边界
        binding?.actionBar?.rightTitle?.setCompoundDrawables(drawable, null, null, null)
        binding?.actionBar?.rightTitle?.setOnClickListener(this::onSortToggle)
    }

    /**
     * Inflates the header with the RecyclerView's parent only to get layout params; it is not
     * attached there. The adapter adds it later.
     */
    private fun createHeaderView(): View {
        val inflate: View = layoutInflater.inflate(
            R.layout.comment_reply_head,
            binding?.recyclerView?.parent as ViewGroup, false
        )
        // Stores the binding so the load callbacks and the listeners can reach the header's views.
        headerBinding = DataBindingUtil.bind(inflate)
        return inflate
    }

    override fun getPageName(): String {
        return getString(R.string.bm_game_comment_details_page)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {

        // Maps each LiveData from the view model to one handler. Each handler then updates only
        // its own part of the screen: header, list, dialogs or load-more state.
        viewModel.replyInfo.observe(this) { this.onCommentLoaded(it) }
        viewModel.replySuccessEvent.observe(this) { this.onReplySuccess(it) }
        viewModel.toastMessage.observe(this) { this.onErrorMessage(it) }
        viewModel.praiseResult.observe(this) { this.onPraiseChanged(it) }
        viewModel.appInfoLiveData.observe(this) { this.onAppInfoLoaded(it) }
        viewModel.statusCode.observe(this) { this.showOffShelf(it) }
        viewModel.uploadFailedEvent.observe(this) { this.onRefreshRequested(it) }
        viewModel.errorMsg.observe(this) { this.showEmptyOrFailure(it) }
        viewModel.noMoreDataEvent.observe(this) { this.onLoadMoreEnd(it) }
        viewModel.loadMoreErrorEvent.observe(this) { this.onLoadMoreFailed(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards picker results to the photo picker view, which handles the photos chosen on the
        // screens it opened.
        binding?.bottomBinding?.pickResultView?.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Handles the two child views registered in initView. The reply icon aims the next send at the
     * tapped row, like a row tap. The report icon opens the report screen for that reply.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.data[position] as CommentReplyListInfo
        // Storing the row's parentId and userId makes the send button address this reply. For
        // example, a row with parentId 57 and userId 9 sends commentId 57 and targetUserId 9.
        if (view.id == R.id.comment_detail_item_reply_img) {
            parentId = info.parentId
            replyUserId = info.userId
            refreshEvent?.replayUserName = info.replayUserName

            binding?.bottomBinding?.editText?.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (!ListUtils.isEmpty(imm)) {
                imm.showSoftInput(binding?.bottomBinding?.editText, 2)
            }
            binding?.bottomBinding?.editText?.hint = "对 " + info.userInfo?.userName + " 回复："
        } else if (view.id == R.id.comment_item_report) {
            // Reporting needs a login; needLogin returning true ends the tap here.
            if (SystemUserCache.needLogin()) {
                return
            }
            startActivity(
                Intent(
                    this@CommentDetailsActivity,
                    CommentReportActivity::class.java
                ).putExtra("commentId", info.id).putExtra("userId", info.userId)
            )
        }
    }

    /**
     * Tapping anywhere on a reply row sets the same reply target as its reply icon, focuses the
     * input and names the user in the hint.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.data[position] as CommentReplyListInfo

        parentId = info.parentId
        replyUserId = info.userId
        refreshEvent?.replayUserName = info.replayUserName

        binding?.bottomBinding?.editText?.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (!ListUtils.isEmpty(imm)) {
            imm.showSoftInput(binding?.bottomBinding?.editText, 2)
        }
        binding?.bottomBinding?.editText?.hint = "对 " + info.userInfo?.userName + " 回复："
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Called with 0 from the header's reply icon to aim the next send at the header comment.
     */
    private fun setParentId(position: Int) {
        parentId = position
    }

    private fun setReplyUserId(position: Int) {
        replyUserId = position
    }

    /**
     * Closes any sending dialog first. A message asking the user to bind a phone number opens a
     * confirm dialog, and every other non-null message becomes a toast.
     */
    private fun onErrorMessage(message: String?) {
        dismissDialog()
        if (message != null) {
            if (TextUtils.equals("请先去绑定手机号码", message)) {
                DialogFactory.showDialog(
                    this, "发表评论需要绑定手机号，是否立即绑定?",
                    "取消", "立即绑定",
                    object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            // Only the callback value 3 navigates to the phone-binding screen; any
                            // other button just closes the dialog.
                            if (which == 3) {
                                RouterHelper.navigate("/userCenter/BindTelActivity")
                            }
                        }
                    }
                ).show()
            } else {
                ToastUtils.showToast(this, message)
            }
        }
    }

    /**
     * Runs after a reply is sent. It clears the reply target, the input and the picked photos,
     * counts the reply, reloads the list and posts ReplySuccessEvent through EventBus.
     */
    private fun onReplySuccess(data: Unit) {
        dismissDialog()
        // Clearing parentId and replyUserId makes the next send target the header comment and its
        // author again.
        parentId = 0
        replyUserId = 0
        binding?.bottomBinding?.editText?.setText(null)
        binding?.bottomBinding?.editText?.hint = getString(R.string.me_say_let)
        binding?.bottomBinding?.pickResultView?.showPhotos(ArrayList<String>())
        dataChanged = true
        // Adds one to the running count. If the count is null, ZERO is stored instead.
        refreshEvent?.addCommentSize = refreshEvent?.addCommentSize?.plus(1) ?: AppConfig.ZERO
        // Reloads with the current sort order, so the new reply appears in its place in the list.
        viewModel.refresh()
        EventBus.getDefault().post(ReplySuccessEvent())
        ToastUtils.showToastRes(this, R.string.reply_success)
    }

    /**
     * Maps a VIP level to its badge. Level 1 gives the first drawable and level 3 the third; level
     * 0 or below gives null, and no badge is drawn.
     */
    private fun getVipLevelDrawable(level: Int): Drawable? {
        if (level > 0) {
            val ids = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            return ContextCompat.getDrawable(this, ids[level - 1])
        }
        return null
    }

    /**
     * Flips between ascending and descending based on the label's current text. It swaps icon and
     * label, sets sortType to TWO or ONE, and reloads from the first page.
     */
    private fun onSortToggle(view: View) {
        val text = binding?.actionBar?.rightTitle?.text
        if (TextUtils.equals("正序", text)) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.reverse_order)
            drawable?.setBounds(
                0,
                0,
                AutoSizeUtils.dp2px(this, 20.0f),
                AutoSizeUtils.dp2px(this, 20.0f)
            ) //设置边界
            binding?.actionBar?.rightTitle?.setCompoundDrawables(drawable, null, null, null)
            binding?.actionBar?.rightTitle?.text = "倒序"
            // onCommentLoaded branches on this value: ONE rebinds the header and replaces the
            // list, while other values append further pages.
            viewModel.sortType = AppConfig.TWO
            viewModel.refresh()
        } else {
            val drawable = ContextCompat.getDrawable(this, R.drawable.positive_sequence)
            drawable?.setBounds(
                0,
                0,
                AutoSizeUtils.dp2px(this, 20.0f),
                AutoSizeUtils.dp2px(this, 20.0f)
            ) //设置边界
            binding?.actionBar?.rightTitle?.setCompoundDrawables(drawable, null, null, null)
            binding?.actionBar?.rightTitle?.text = "正序"
            viewModel.sortType = AppConfig.ONE
            viewModel.refresh()
        }
    }

    /**
     * Retry from the failure page; it reloads with the current sort order.
     */
    private fun onRetryClick(view: View) {
        viewModel.refresh()
    }

    /**
     * Only closes the sending dialog after an upload failure; the input and picked photos are
     * kept.
     */
    private fun onRefreshRequested(data: Unit) {
        dismissDialog()
    }

    /**
     * Stops further load-more requests once the view model reports no more pages.
     */
    private fun onLoadMoreEnd(data: Unit) {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Shows the load-more failure state, which the adapter's module can retry from.
     */
    private fun onLoadMoreFailed(data: Unit) {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Called by the adapter's load-more module when the list nears its end, as set by the preload
     * count.
     */
    private fun onLoadMoreRequested() {
        viewModel.loadMore()
    }

    /**
     * Only the exact status string checked here counts as off shelf. Any other code, or null,
     * leaves the page as it is.
     */
    private fun showOffShelf(offShelfKey: String?) {
        if (!TextUtils.isEmpty(offShelfKey) && TextUtils.equals("22401010", offShelfKey)) {
            // Set before the empty view is shown, so later comment results cannot refill the list.
            offShelf = true
            showEmptyView(
                LayoutInflater.from(this).inflate(
                    R.layout.loadsir_layout_off_shelf,
                    binding?.recyclerView?.parent as ViewGroup, false
                )
            )
        }
    }

    /**
     * One exact message means the comment is gone and shows the no-data page. Any other message,
     * including null, shows the failure page with a retry button.
     */
    private fun showEmptyOrFailure(message: String?) {
        val recyclerView = binding?.recyclerView ?: return

        if (!TextUtils.isEmpty(message) && TextUtils.equals("该评论已消失", message)) {
            showEmptyView(
                layoutInflater.inflate(
                    R.layout.view_default_page_comemnt_no_data,
                    recyclerView.parent as ViewGroup, false
                )
            )
        } else {
            val inflate = LayoutInflater.from(this)
                .inflate(
                    R.layout.view_default_page_load_failure,
                    recyclerView.parent as ViewGroup, false
                )
            showEmptyView(inflate)
            val textView = inflate.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            // The retry button reloads the comment through onRetryClick.
            textView.setOnClickListener { this.onRetryClick(it) }
        }
    }

    /**
     * Only a true result updates the header. It shows the stored praise count plus one (5 becomes
     * 6), plays the animation, locks the icon and records the like.
     */
    private fun onPraiseChanged(data: Boolean?) {
        if (data != null && data == true) {
            headerBinding?.starText?.text =
                commentInfo?.commentCount?.let { it.praiseCount + AppConfig.ONE }.toString()
            headerBinding?.starButton?.play()
            headerBinding?.starButton?.setImageResource(R.drawable.ic_thumb_checked)
            headerBinding?.starImage?.isClickable = false
            // Posts the same EventBus event as a successful reply.
            EventBus.getDefault().post(ReplySuccessEvent())
            dataChanged = true
            refreshEvent?.isHostStar = true
        }
    }

    /**
     * Fills the header's app card. The branch depends on whether the entity has an Android
     * package: with one, the button downloads or installs; without one, it gets a plain AppInfo
     * with status 4.
     */
    private fun onAppInfoLoaded(appInfo: AppInfoEntity?) {
        if (appInfo != null) {
            val app = appInfo.app
            if (app != null) {
                val topAppInfo = headerBinding?.commentDetailsApp

                topAppInfo?.contentLayout?.visibility = View.VISIBLE
                binding?.actionBar?.setMiddleTitleAndColorRes(
                    if (TextUtils.isEmpty(app.name)) getString(R.string.comment_details) else app.name,
                    R.color.black_000000
                )

                ImageLoaderUtils.loadImage(this, app.icon, topAppInfo?.iconImage)

                topAppInfo?.nameText?.text = app.name

                // The size text and download info both come from the package entity. The button's
                // state is built from this info through DownloadInstaller.
                if (!ListUtils.isEmpty(appInfo.androidPackage)) {
                    topAppInfo?.sizeText?.text = appInfo.androidPackage?.sizeStr
                    val downloadInfo = DownloadInfo()
                    downloadInfo.setPackageEntity(appInfo.androidPackage)

                    // 下载信息
                    downloadInfo.setFilePath(app.name)
                    downloadInfo.setFileName(app.masterName)
                    downloadInfo.setSavePath(app.nameSuffix)
                    downloadInfo.setVersionName(app.icon)
                    downloadInfo.setErrorCode(app.startMode)
                    downloadInfo.setStatus(app.categoryId)
                    downloadInfo.setType(app.ageRating)

                    // The built AppInfo is captured by the click lambda. The status below is
                    // applied to this same object before it is shown on the button.
                    val info = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                    topAppInfo?.downloadButton?.throttleClick(100L) {
                        installOrDownload(info, appInfo)
                    }

                    // An app already on the device gets status 2 before the button's text is set
                    // from it.
                    if (PackageUtils.isInstalled(this, info.getApppackagename())) {
                        info.setAppstatus(2)
                    }
                    topAppInfo?.downloadButton?.setText(info)
                } else {
                    val info = AppInfo()
                    info.setAppstatus(4)
                    topAppInfo?.downloadButton?.setText(info)
                    topAppInfo?.downloadButton?.throttleClick(1000L) {
                        openAppDetail(
                            appInfo, app
                        )
                    }
                }
            }
        }

        // 设置应用的下载量
        var downloadNum = AppConfig.ZERO
        // The download count stays ZERO when the entity or its counts are missing, and then the
        // text is hidden.
        if (!ListUtils.isEmpty(appInfo?.appCount)) {
            downloadNum = appInfo?.appCount?.downloadNum ?: AppConfig.ZERO
        }
        val playerCountText = headerBinding?.commentDetailsApp?.commentText
        // Integer division gives whole ten-thousands: 25300 shows "2万人在玩" and 9999 shows
        // "9999人在玩". Zero or a negative count hides the text.
        if (downloadNum > AppConfig.ZERO) {
            if (downloadNum >= 10000) { //修改成万为单位
                playerCountText?.text = (downloadNum / 10000).toString() + "万人在玩"
            } else {
                playerCountText?.text = (downloadNum.toString() + "人在玩")
            }
            playerCountText?.visibility = View.VISIBLE
        } else {
            playerCountText?.visibility = View.GONE
        }
    }

    /**
     * Starts the download only when the built AppInfo is not empty, passing the entity's jump URL
     * along.
     */
    private fun installOrDownload(info: AppInfo?, appInfo: AppInfoEntity) {
        if (!ListUtils.isEmpty(info)) {
            DownloadInstaller.startDownload(
                this,
                info,
                null,
                appInfo.jumpUrl
            )
        }
    }

    /**
     * Resets the download button with a fresh AppInfo.
     */
    private fun openAppDetail(appInfo: AppInfoEntity, app: AppEntity) {
        headerBinding?.commentDetailsApp?.downloadButton?.setText(AppInfo())
    }

    /**
     * 设置评论详情及回复列表
     */
    private fun onCommentLoaded(comment: CommentReplyInfo) {
        // Ignores every result once the app is off shelf, so the off-shelf page stays in place.
        if (!offShelf) {
            binding?.refreshLayout?.finishRefresh(true)
            if (adapter == null) return
            // The author and id are updated on every load in either order. Later sends and likes
            // then target the latest loaded comment.
            commentUserId = comment.userId

            currentCommentId = comment.id

            // In ascending order the header is rebound and the list is replaced with this page. In
            // other orders a refreshed page replaces the rows and a further page is appended to
            // them, and the header is left as it was.
            if (viewModel.sortType == AppConfig.ONE) {
                bindCommentInfo(comment)

                // An empty or null reply list leaves the current rows as they were.
                if (comment.replyList != null && (comment.replyList?.size ?: 0) > 0) {
                    adapter?.setCurrentUserId(comment.userId)
                    adapter?.setNewInstance(comment.replyList)
                }
            } else {
                if ((comment.replyList?.size ?: 0) > 0) {
                    adapter?.setCurrentUserId(comment.userId)
                    val replyList = comment.replyList
                    if (replyList != null) {
                        // Page 1 of a descending load replaces the rows, and every later page is
                        // appended.
                        if (viewModel.pageNum == 1) adapter?.setNewInstance(replyList) else adapter?.addData(replyList)
                    }
                }
            }

            // In ascending order, a page with fewer than 10 replies, such as 7, ends paging and
            // hides the load-more view. In descending order loading only completes, and the end
            // comes from noMoreDataEvent.
            val size = comment.replyList?.size ?: AppConfig.ZERO
            if ((viewModel.sortType == AppConfig.ONE && size < 10)) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }

            binding?.bottomBinding?.linearLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the rows before setting the empty view, since the adapter shows an empty view only
     * when it has no data.
     */
    private fun showEmptyView(inflate: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(inflate)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }


    /**
     * Binds the header from the loaded comment. It is called only for ascending loads, so
     * descending pages never touch the header. It also stores the comment in commentInfo for the
     * like and report actions.
     */
    @SuppressLint("SetTextI18n")
    private fun bindCommentInfo(comment: CommentReplyInfo) {
        commentInfo = comment
        // The thematic title row appears only when a title was passed. It is never hidden again
        // here.
        if (!TextUtils.isEmpty(title) && isThematic) {
            headerBinding?.specialLayout?.visibility = View.VISIBLE
            headerBinding?.specialNameText?.text = title
        }
        val userInfo = comment.userInfo
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.headUrl)) {
                ImageLoaderUtils.loadImageWithPlaceholder(
                    this, userInfo.headUrl,
                    headerBinding?.userImage,
                    R.drawable.weidenglu_touxiang
                )
            } else {
                ImageLoaderUtils.loadDefaultImage(this, AppConfig.ZERO.toString(), headerBinding?.userImage)
            }
            if (!TextUtils.isEmpty(userInfo.userName)) {
                // Names longer than 12 characters keep their first 11 and get "...". A
                // 15-character name shows 11 characters plus dots, and a 12-character name is
                // shown whole.
                if ((userInfo.userName?.length ?: AppConfig.ZERO) > 12) {
                    val substring = userInfo.userName?.substring(0, 11)
                    headerBinding?.userNameText?.text = "$substring..."
                } else {
                    headerBinding?.userNameText?.text = userInfo.userName
                }
                // The VIP badge is drawn at its own minimum size to the right of the name.
                val vipDrawable = getVipLevelDrawable(userInfo.vipLevel)
                if (vipDrawable != null) {
                    vipDrawable.setBounds(
                        0, 0,
                        vipDrawable.minimumWidth, vipDrawable.minimumHeight
                    )
                    headerBinding?.userNameText?.gravity = Gravity.CENTER_VERTICAL
                    headerBinding?.userNameText?.compoundDrawablePadding = UIUtil.dip2px(this, 4.0)
                    headerBinding?.userNameText?.setCompoundDrawables(null, null, vipDrawable, null)
                }
                // The name is recorded only when it is not empty.
                refreshEvent?.userName = userInfo.userName
            }
        }

        // The biu marker is only ever made visible here, never hidden again.
        if (comment.whetherBiu == AppConfig.ONE) {
            headerBinding?.biuImage?.visibility = View.VISIBLE
        }

        // Tag ONE and tag TWO each show a reward badge with their own background and color when a
        // positive reward amount exists. Any other tag hides both the icon and the badge.
        val tag = comment.tag
        if (tag == AppConfig.ONE) {
            val reward = comment.commentReward
            // For tag ONE the badge needs comment counts and a positive reward amount. Otherwise
            // the plain icon shows instead.
            if (!ListUtils.isEmpty(comment.commentCount) && (reward?.amount ?: AppConfig.ZERO) > AppConfig.ZERO) {
                headerBinding?.shenImage?.visibility = View.GONE
                headerBinding?.rewardNumberText?.background =
                    ContextCompat.getDrawable(this, R.drawable.shenpinglun)
                headerBinding?.rewardNumberText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FF0000
                    )
                )
                headerBinding?.rewardNumberText?.visibility = View.VISIBLE
            } else {
                headerBinding?.shenImage?.visibility = View.VISIBLE
                headerBinding?.rewardNumberText?.visibility = View.GONE
            }
        } else if (tag == AppConfig.TWO) {
            val reward = comment.commentReward
            // For tag TWO, when this check fails, neither view's visibility is changed.
            if (!ListUtils.isEmpty(comment.commentReward) && (reward?.amount ?: AppConfig.ZERO) > AppConfig.ZERO) {
                headerBinding?.shenImage?.visibility = View.GONE
                headerBinding?.rewardNumberText?.background =
                    ContextCompat.getDrawable(this, R.drawable.essence_review)
                headerBinding?.rewardNumberText?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FF9800
                    )
                )
                headerBinding?.rewardNumberText?.visibility = View.VISIBLE
            }
        } else {
            headerBinding?.shenImage?.visibility = View.GONE
            headerBinding?.rewardNumberText?.visibility = View.GONE
        }

        headerBinding?.contentText?.text = comment.content

        // Each attached file becomes an AssImageInfo with its URL. The grid adapter is replaced on
        // every bind.
        if (!ListUtils.isEmpty(comment.commentFileList) && (comment.commentFileList?.size ?: AppConfig.ZERO) > AppConfig.ZERO) {
            val imageList = ArrayList<AssImageInfo>()
            val fileList = comment.commentFileList
            if (fileList != null) {
                for (i in 0 until fileList.size) {
                    val image = AssImageInfo()
                    image.url = fileList[i].url
                    // Every image is given a fixed 100 by 100 size before it goes to the grid
                    // adapter.
                    image.width = 100
                    image.height = 100
                    imageList.add(image)
                }
                val adapter = CommentImageAdapter(this, imageList)
                headerBinding?.commentImages?.setAdapter(adapter)
            }
        }

        // createTime is used as epoch milliseconds, which is what Date.time expects.
        val data = Date()
        data.time = comment.createTime
        headerBinding?.timeText?.text = DateUtils.formatDate(data)

        // A praise value above ZERO means the user already liked the comment. The icon is locked
        // and its listener removed, so the like request cannot be sent again.
        headerBinding?.starButton?.setChecked(false)
        if (comment.praise > AppConfig.ZERO) {
            headerBinding?.starButton?.setImageResource(R.drawable.ic_thumb_checked)
            headerBinding?.starImage?.isClickable = false
            headerBinding?.starImage?.setOnClickListener(null)
        } else {
            headerBinding?.starButton?.setImageResource(R.drawable.ic_thumb_uncheck)
            headerBinding?.starImage?.isClickable = true
        }

        // The count is left unchanged when the comment has no count data.
        if (!ListUtils.isEmpty(comment.commentCount)) {
            headerBinding?.starText?.text = comment.commentCount?.praiseCount.toString()
        }

        // The official reply is rendered from HTML, and its divider, logo and layout are shown or
        // hidden together.
        if (!TextUtils.isEmpty(comment.officeReplyContent)) {
            headerBinding?.divider?.visibility = View.VISIBLE
            headerBinding?.officialReplyLogo?.visibility = View.VISIBLE
            headerBinding?.officialReplyLayout?.visibility = View.VISIBLE
            headerBinding?.officialReplyContentText?.text =
                ConvertUtils.htmlToSpanned(comment.officeReplyContent!!)
        } else {
            headerBinding?.divider?.visibility = View.GONE
            headerBinding?.officialReplyLogo?.visibility = View.GONE
            headerBinding?.officialReplyLayout?.visibility = View.GONE
        }
        // The report entry is hidden when the logged-in user wrote the comment. The user id is
        // widened to Long for the comparison.
        val userSystemInfo = SystemUserCache.currentUser()
        if (userSystemInfo != null && userSystemInfo.id == comment.userId.toLong()) {
            headerBinding?.reportText?.visibility = View.GONE
        } else {
            headerBinding?.reportText?.visibility = View.VISIBLE
        }
    }


    /**
     * 初始化点击事件监听器。
     * 这个方法负责设置各种视图的点击监听器，以响应用户操作并执行相应的逻辑。
     * 主要包括应用信息布局、添加图片按钮、发送按钮、点赞图标、回复图标、内容文本、专题标题和举报文本。
     */
    private fun initClickListeners() {
        // 应用信息布局点击事件处理
        headerBinding?.commentDetailsApp?.contentLayout?.throttleClick(1000L) {
            // 当用户点击内容布局时，启动BmAppDetailActivity活动
            val intent = Intent(this@CommentDetailsActivity, BmAppDetailActivity::class.java)
            // Passes appId as the app detail screen's extra; for thematic comments it is null.
            val bundle = Bundle()
            bundle.putString("appId", appId)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // 添加图片按钮点击事件处理
        binding?.bottomBinding?.imageView?.throttleClick(1000L) {
            // 当用户点击添加图片按钮时，请求所有文件访问权限
            StoragePermission.requestAllFilesAccess(
                this@CommentDetailsActivity,
                {
                    // The photo picker only becomes visible after the storage permission callback
                    // runs.
                    binding?.bottomBinding?.pickResultView?.visibility = View.VISIBLE
                }
            )
        }

        // 发送按钮点击事件处理
        binding?.bottomBinding?.button?.throttleClick(1000L) {
            // Checks run in order: login, network, content, numeric-only text, then the cleaned
            // text. Any failure ends the tap before the dialog opens.
            if (SystemUserCache.needLogin()) return@throttleClick
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(
                    this@CommentDetailsActivity,
                    getString(R.string.network_connected_timeout)
                )
                return@throttleClick
            }

            // Reads the photos at send time, so photos removed in the picker are not uploaded.
            selectedImages = readPhotos()
            // Spaces are stripped only for this emptiness check. With no text, a null or empty
            // photo list is refused with the same toast.
            if (TextUtils.isEmpty(binding?.bottomBinding?.editText?.text.toString().replace(" ", ""))) {
                if (selectedImages == null) {
                    ToastUtils.showToast(
                        this@CommentDetailsActivity,
                        getString(R.string.comment_content_null)
                    )
                    return@throttleClick
                } else if (selectedImages != null && selectedImages!!.size == 0) {
                    ToastUtils.showToast(
                        this@CommentDetailsActivity,
                        getString(R.string.comment_content_null)
                    )
                    return@throttleClick
                }
            }

            // Blank lines are compressed and spaces normalised before the content is checked and
            // sent. The same cleaned text goes into refreshEvent and the request.
            var post_content =
                StringUtils.compressBlankLines(binding?.bottomBinding?.editText?.text.toString())
            // Text made only of digits, such as "12345", is refused as a comment, while "12 abc"
            // is allowed.
            post_content = StringUtils.normalizeSpaces(post_content)

            // 判断编辑文本是否为空
            if (!TextUtils.isEmpty(binding?.bottomBinding?.editText?.text.toString().replace(" ", ""))) {
                // 判断是否为数字
                if (StringUtil.isNumeric(post_content)) {
                    // 如果是数字，则提示用户不能为纯数字
                    ToastUtils.showToast(this@CommentDetailsActivity, "评论不能为纯数字")
                    return@throttleClick
                }
            }

            // 隐藏输入法
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before the final content check, so it also closes when that
            // check refuses the send.
            if (!ListUtils.isEmpty(imm)) {
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }

            // Rechecks the cleaned text, so input that cleans down to nothing is refused here.
            if (TextUtils.isEmpty(post_content.trim().toString())) {
                ToastUtils.showToastRes(this@CommentDetailsActivity, R.string.comment_content_null)
                return@throttleClick
            }

            // Recorded before the request is made, whatever its result.
            refreshEvent?.content = post_content

            // 显示发送中的对话框
            showNonCancelableDialog(getString(R.string.sending))
            // 准备请求参数并上传评论
            val param = RequestParams.buildBasicObjectParams(this@CommentDetailsActivity)
            // A nonzero parentId sends the reply to that reply's comment, and otherwise to the
            // header comment. Both ids are sent as ints.
            param["commentId"] = if (parentId != AppConfig.ZERO) parentId else commentId
            // The target user follows the same rule: the tapped reply's author, or otherwise the
            // comment's author from the last load.
            param["targetUserId"] = if (replyUserId != AppConfig.ZERO) replyUserId else commentUserId
            param["content"] = post_content
            // The view model handles the photo upload and the submit. Success arrives in
            // onReplySuccess and failure in onRefreshRequested or onErrorMessage.
            viewModel.uploadAndSubmit(selectedImages, param)
        }

        // 星标图标点击事件处理
        headerBinding?.starImage?.throttleClick {
            // The click animation plays right away, but the count and locked icon wait for
            // praiseResult in onPraiseChanged.
            headerBinding?.starButton?.startClickAnim()
            val param = RequestParams.buildBasicObjectParams(this@CommentDetailsActivity)
            // Uses currentCommentId, so the like goes to the most recently loaded comment; it is 0
            // before any load.
            param["id"] = currentCommentId
            // Thematic comments use the special praise request and app comments the app one, with
            // the same parameters.
            if (isThematic) {
                viewModel.praiseSpecialReply(param, true)
            } else {
                viewModel.praiseAppReply(param, true)
            }
        }
        // 回复图标点击事件处理
        headerBinding?.replyImage?.throttleClick {
            // Clearing both targets makes the next send go to the header comment and its author.
            setParentId(0)
            setReplyUserId(0)
            refreshEvent?.replayUserName = ""
            binding?.bottomBinding?.editText?.hint = getString(R.string.me_say_let)
        }
        // 内容文本点击事件处理
        headerBinding?.contentText?.throttleClick {
            // Tapping the comment text does the same as the reply icon.
            headerBinding?.replyImage?.callOnClick()
        }
        // 专题标题点击事件处理
        headerBinding?.specialNameText?.throttleClick {
            // The thematic title just closes this screen.
            finish()
        }
        // 举报文本点击事件处理
        headerBinding?.reportText?.throttleClick {
            // Uses the stored commentInfo, so before the first ascending load both extras are
            // null.
            if (SystemUserCache.needLogin()) return@throttleClick

            val intent = Intent(this@CommentDetailsActivity, CommentReportActivity::class.java)
            startActivity(intent.putExtra("commentId", commentInfo?.id).putExtra("userId", commentInfo?.userId))
        }

    }

    /**
     * 加载应用详细信息
     */
    private fun loadAppDetail() {
        // 检查appId是否为空
        if (!TextUtils.isEmpty(appId)) {
            // 初始化请求参数
            val param = RequestParams.buildBasicObjectParams(this)
            // A non-numeric appId is sent as 0 instead of failing.
            param["appId"] = ConvertUtils.toLong(appId, 0L)
            // The current time is sent as resultVersion, so each request carries a fresh value.
            param["resultVersion"] = System.currentTimeMillis()
            param["includes"] = "android"
            viewModel.fetchAppInfo(param)
        }
    }


    /**
     * Returns the picker's current photos, or null when the bottom bar binding is missing.
     */
    private fun readPhotos(): ArrayList<String>? {
        return binding?.bottomBinding?.pickResultView?.photos
    }
}
