/*
 * Shows a paged feed of new-game launch listings with inline muted video playback, and a title bar
 * that fades in as the list scrolls. initData shows a loading view and calls resetPaging, which
 * asks the view model for page 1. The observers pass template results to handleHomeData, which
 * renders, appends, or shows an empty, failure or end state. They pass app-list results to
 * appendAppList. When load-more fires, loadMoreData looks at the last row and picks either the
 * page-number request or the dataId request. Each path has its own counter and retry flag. One
 * shared VideoView is moved between row containers, and currentPosition and lastPosition track
 * which row plays.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.newGame

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameStartingBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.CategoryVerticalVideoProvider
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.bamenshenqi.appcenter.vm.newgame.NewGameStartingVm
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVideoEntity
import com.torvenix.bamenshenqi.basecommons.utils.click
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import app.common.ContextUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.common.DeviceInfo
import app.ui.CustomLoadMoreView
import account.local.StatusBarUtils
import app.media.util.ViewUtils
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

@Route(path = "/appCenter/NewGameStartingActivity")
class NewGameStartingActivity : BmBaseActivity<ActivityNewGameStartingBinding>() {

    /**
     * Set in initParams; every request below goes through it with a safe call, so nothing is
     * requested while it is null.
     */
    private var viewModel: NewGameStartingVm? = null

    /**
     * The one player instance for the whole list; playVideo detaches it and adds it to the tapped
     * row's container.
     */
    var videoView: VideoView? = null
    var videoController: FullScreenRotateMatchController? = null
    var titleView: TitleView? = null

    /**
     * Page number for the template request. The observer forwards it as a string, and
     * handleHomeData treats "1" as a full replace and anything else as an append.
     */
    private var pageNum: Int = 1
    /**
     * Page counter for the dataId request. resetPaging sets it to 0 and loadNextWithId increments
     * it before requesting, so the first such request sends 1.
     */
    private var requestPage = 0
    /**
     * dataId taken from the last end-module row; -1 means none has been seen, and then
     * loadMoreData cannot continue by id.
     */
    private var lastDataId: Int = -1

    /**
     * Set true by onLoadMoreFailed, so the next loadNextPage sends the same pageNum again instead
     * of skipping the failed page.
     */
    private var loadMoreEnded: Boolean = false
    /**
     * The same retry flag for the dataId path: onRefreshFailed sets it, and loadNextWithId then
     * reuses the same requestPage.
     */
    private var loadMoreFailed: Boolean = false
    // 标题栏渐变到完全不透明时的滚动距离
    private val scrollThreshold = 300

    /**
     * Adapter position of the row that is playing, -1 when none; playVideo ignores a tap on the
     * row already playing.
     */
    var currentPosition: Int = -1

    /**
     * Recorded on pause and when the player reports state 0; onResume resumes playback only when
     * this is not -1.
     */
    var lastPosition: Int = -1

    private var adapter: HomeMultipleItemRvAdapter? = null

    override fun initParams() {
        viewModel = getViewModel(NewGameStartingVm::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_game_starting
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Kept as a local so the scroll listener can read the first visible item from it.
        val layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.layoutManager = layoutManager
        // Pull-to-refresh restarts paging from page 1 without showing the loading view.
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            resetPaging()
        })

        // initAdapter runs before the provider lookups below; without an adapter, getItemProvider
        // is never reached and the play listeners stay unset.
        initAdapter()
        initVideoPlayer()
        binding?.backLayout?.click {
            finish()
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleItem = layoutManager.findViewByPosition(firstPosition)
                // Estimates the scroll offset by assuming every row is as tall as the first
                // visible one. Example: position 2, height 200, top -50 gives 2*200+50 = 450.
                val scrollY = firstPosition * (firstVisibleItem?.height ?: 0) - (firstVisibleItem?.top
                    ?: 0)
                (binding as? ActivityNewGameStartingBinding)?.apply {
                    // At the top, the bar is fully transparent, the title is white and empty, and
                    // the light back icon is used.
                    if (scrollY <= 0) {
                        titleLayout.setBackgroundColor(
                            Color.argb(
                                0,
                                255,
                                255,
                                255
                            )
                        )
                        titleText.setTextColor(
                            Color.argb(
                                255, 255, 255, 255
                            )
                        )
                        backIcon.setBackgroundResource(R.drawable.ic_back)
                        titleText.text = ""
                    } else if (scrollY <= scrollThreshold) {
                        // Example: scrollY 150 gives t = 0.5 and alpha 127, so the white bar and
                        // the black title fade in together.
                        val t = scrollY.toFloat() / scrollThreshold
                        val alpha = (255 * t).toInt()
                        titleLayout.setBackgroundColor(
                            Color.argb(alpha, 255, 255, 255)
                        )
                        titleText.setTextColor(
                            Color.argb(
                                alpha, 0, 0, 0
                            )
                        )
                        backIcon.setBackgroundResource(R.drawable.back_black_shadow)
                        titleText.text = getString(R.string.new_game_start)
                    } else {
                        // Past the threshold, for example at 450, the bar is opaque white with a
                        // fully black title.
                        titleLayout.setBackgroundColor(
                            Color.argb(
                                255,
                                255,
                                255,
                                255
                            )
                        )
                        titleText.setTextColor(
                            Color.argb(
                                255, 0, 0,
                                0
                            )
                        )
                        backIcon.setBackgroundResource(R.drawable.back_black_shadow)
                        titleText.text = getString(R.string.new_game_start)
                    }
                }
            }
        })

        (adapter?.getItemProvider(339) as? CategoryVerticalVideoProvider)?.playListener = { title, appVideo, playerContainer, completeView, position ->
            playVideo(title, appVideo, playerContainer, completeView, position)
        }

        (adapter?.getItemProvider(2100) as? NewGameProvider)?.playClickListener = { title, appVideo, playerContainer, completeView, position ->
            if (completeView != null) playVideo(title, appVideo, playerContainer, completeView, position ?: 0)
        }
    }

    override fun initData() {
        showLoadingView()
        resetPaging()
    }

    override fun initObservers() {
        // The page string is read from pageNum when the result arrives, not when the request was
        // sent.
        viewModel?.startingData?.observe(this) {
            handleHomeData(it, "$pageNum")

        }

        // null means the dataId request failed, an empty list means no more rows, and anything
        // else is appended.
        viewModel?.appList?.observe(this) {
            if (it == null) {
                onRefreshFailed()
            } else if (it.size > 0) appendAppList(it) else onRefreshEnd()
        }
    }

    private fun initAdapter() {
        adapter = HomeMultipleItemRvAdapter(700, null)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMoreData()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Load-more fires once 6 items from the end are reached.
        adapter?.loadMoreModule?.preLoadNumber = 6
        binding?.recyclerView?.adapter = adapter
    }

    private fun initVideoPlayer() {
        videoView = VideoView(this)
        // On state 0 the view leaves its row and the playing position moves into lastPosition, so
        // onResume will not restart it.
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // 播放器回到空闲状态时移出布局并记下上次播放的位置
                if (playState == 0) {
                    ViewUtils.removeFromParent(videoView)
                    lastPosition = currentPosition
                    currentPosition = -1
                }
            }
        })
        // Playback starts muted.
        videoView?.setMute(true)
        videoController = FullScreenRotateMatchController(this)
        videoController?.addControlComponent(ErrorView(this))
        videoController?.addControlComponent(CompleteView(this))
        val title = TitleView(this)
        titleView = title
        videoController?.addControlComponent(title)

        //绑定ControlComponent和Controller

        videoController?.addControlComponent(VodControlView(this))
        videoController?.addControlComponent(GestureView(this))
        videoView?.setVideoController(videoController)
        videoView?.setScreenScaleType(1)
    }

    /**
     * 加载更多
     */
    private fun loadMoreData() {
        // Empty data, or a last item that is not a HomeMultipleTypeModel, requests nothing.
        // hasEndModule == 1 switches to the dataId path, using the first app's dataId or else the
        // remembered lastDataId. Otherwise the next page is requested.
        adapter?.data?.also {
            if (it.isNotEmpty()) {
                val homeMultipleTypeModel = it[it.size - 1] as? HomeMultipleTypeModel ?: return@also
                if (homeMultipleTypeModel.hasEndModule == 1) {
                    if ((homeMultipleTypeModel.homeAppInfoDatas?.size ?: 0) > 0) {
                        val moduleId =
                            (homeMultipleTypeModel.homeAppInfoDatas?.get(0) as? BmHomeAppInfoEntity)?.dataId ?: 0
                        lastDataId = moduleId
                        loadNextWithId(moduleId)
                    } else if (lastDataId != -1) {
                        loadNextWithId(lastDataId)
                    }
                } else {
                    loadNextPage()
                }
            }
        }
    }

    /**
     * 数据加载结束
     */
    private fun onLoadMoreEnd() {
        // Clears the retry flag so a later loadNextPage advances, and ends the refresh as a
        // success.
        loadMoreEnded = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)

    }

    /**
     * 加载失败
     */
    private fun onLoadMoreFailed() {
        // Marks the failure so the following loadNextPage repeats the same pageNum.
        loadMoreEnded = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 请求下一页
     */
    private fun loadNextPage() {
        // Example: page 2 fails, the flag is true, and the retry sends 2 again; after a success
        // the flag is false and the next call sends 3.
        if (loadMoreEnded == false) {
            pageNum++
        }
        // Load-more is turned back on here because resetPaging turns it off.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestNewGameList()
    }

    /**
     * 数据加载结束
     */
    private fun onRefreshEnd() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd(false)

    }

    /**
     * 加载失败
     */
    private fun onRefreshFailed() {
        // Failure handler for the dataId path; the flag makes loadNextWithId resend the same
        // requestPage.
        loadMoreFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun resetPaging() {
        pageNum = 1
        requestPage = 0
        loadMoreEnded = false
        loadMoreFailed = false
        lastDataId = -1
        // Load-more stays off for the first-page request; loadNextPage, loadNextWithId and
        // showEmptyView turn it on again.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        // Clears the adapter's stored item positions, so the rows from the new first page do not
        // reuse old ones.
        adapter?.getItemPositions()?.clear()
        requestNewGameList()
    }

    private fun releaseVideo() {
        // Releases the player first, then leaves full screen and forces portrait.
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        // A non-portrait orientation is turned back to portrait. Portrait is left as it is.
        if (this.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Only currentPosition is cleared; lastPosition keeps its value.
        currentPosition = -1
    }

    /**
     * first replaces the whole list. Later calls append, and an empty later list adds nothing. In
     * every case the refresh ends as a success and both retry flags are cleared.
     */
    @SuppressLint("CheckResult")
    fun renderTemplates(
        first: Boolean,
        templates: List<BmHomeNewTemplates>,
    ) {
        loadMoreFailed = false
        loadMoreEnded = false
        binding?.refreshLayout?.finishRefresh(true)
        if (first) {
            adapter?.setNewInstance(HomeMultipleTypeModel.transformTemplatesDatas(this, templates).toMutableList())
        } else if (templates.isNotEmpty()) {
            adapter?.addData(HomeMultipleTypeModel.transformTemplatesDatas(this, templates))
        }
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * 请求新游开服列表
     */
    private fun requestNewGameList() {
        // Basic request params plus the app version code and the current page number.
        val map = RequestParams.buildBasicParams(this)
        map["appVersion"] = DeviceInfo.getVersionCode(this).toString()
        map["pageNum"] = pageNum.toString()
        viewModel?.loadNewGameStarting("yyNewGameStarting", map)
    }

    private fun requestByDataId(dataId: Int) {
        // requestPage and dataId are sent as strings; the result comes back through the appList
        // observer.
        viewModel?.loadAppColumnList("${requestPage}", "$dataId", this)
    }

    private fun loadNextWithId(dataId: Int) {
        // Example: requestPage 1 fails, so the retry sends 1 again; after a success the next call
        // sends 2.
        if (loadMoreFailed == false) {
            requestPage++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestByDataId(dataId)
    }

    /**
     * 显示默认页--加载中
     */
    private fun showLoadingView() {
        // Does nothing when the binding is missing.
        val rv = binding?.recyclerView ?: return
        showEmptyView(layoutInflater.inflate(R.layout.view_default_page_loading, rv.parent as ViewGroup, false))
    }

    private fun appendAppList(apps: List<AppInfoEntity>?) {
        loadMoreFailed = false
        // The retry flag is cleared before the early return, so an empty list also resets it.
        if (adapter == null || apps.isNullOrEmpty()) return
        adapter?.addData(HomeMultipleTypeModel.transformNewGameDatas(apps))
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * 渲染数据
     */
    private fun handleHomeData(
        it: DataHomeContentBean?,
        pageNo: String,
    ) {
        // A null page-1 result replaces the list with the failure view, while a null later page
        // only fails load-more. A non-null page 1 with no templates shows the no-data view, and a
        // later page with none ends load-more.
        if (it == null) {
            if (TextUtils.equals("1", pageNo)) {
                showLoadFailure(getString(R.string.load_fail_please_wait))
            } else {
                onLoadMoreFailed()
            }
        } else {
            val first = TextUtils.equals("1", pageNo)
            if (first) {
                if ((it.templates?.size ?: 0) > 0) {
                    renderTemplates(true, it.templates ?: listOf())
                } else {
                    showNoData()
                }
            } else {
                if ((it.templates?.size ?: 0) > 0) {
                    renderTemplates(false, it.templates ?: listOf())
                } else {
                    onLoadMoreEnd()
                }
            }
        }
    }

    private fun showEmptyView(view: View) {
        adapter?.also {
            // Clears the rows and shows the placeholder through the adapter's empty view, then
            // turns load-more on again.
            it.data?.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 显示默认页--无数据
     */
    private fun showNoData() {
        // Resets both retry flags and ends the refresh as a success before the no-data placeholder
        // replaces the list.
        loadMoreEnded = false
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        showEmptyView(layoutInflater.inflate(R.layout.view_default_page_no_data, binding?.recyclerView?.parent as ViewGroup, false))
    }

    /**
     * 显示默认页--加载失败
     */
    fun showLoadFailure(errorMsg: String?) {
        binding?.refreshLayout?.finishRefresh(false)
        // The refresh is finished before the destroyed check, so the spinner stops even when
        // nothing is inflated.
        if (ContextUtils.isDestroyed(this)) return
        // Without a network the network-error layout is shown; otherwise the generic failure
        // layout is shown. Both retry buttons show the loading view and restart paging.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            showEmptyView(
                layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error, binding?.recyclerView?.parent as ViewGroup, false
                ).also {
                    it.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                        showLoadingView()
                        resetPaging()
                    }
                },
            )
        } else {
            // The message is toasted only when it is non-empty, and only on the network-available
            // branch.
            if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(this, errorMsg)
            showEmptyView(
                layoutInflater.inflate(
                    R.layout.view_default_page_load_failure, binding?.recyclerView?.parent as ViewGroup, false
                ).also {
                    it.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                        showLoadingView()
                        resetPaging()
                    }
                },
            )
        }
    }

    override fun setupStatusBar() {
        StatusBarUtils.setColor(this, 0, 0)
        StatusBarUtils.setLightMode(this, true)
    }

    private fun playVideo(
        title: String?,
        appVideo: AppVideoEntity?,
        playerContainer: FrameLayout,
        completeView: PrepareView,
        position: Int,
    ) {
        // A second tap on the row already playing changes nothing.
        if (currentPosition == position) return
        // Another row is playing, so it is released first, which also forces portrait orientation.
        if (currentPosition != -1) {
            //释放播放器
            releaseVideo()
        }

        // A null appVideo passes a null URL through unchanged.
        videoView?.setUrl(appVideo?.url)
        titleView?.setTitle(title)
        //把系统自带的封面换成自己的
        videoController?.addControlComponent(completeView, true)
        // A view can have only one parent, so the player is detached from its previous row before
        // it is added here.
        ViewUtils.removeFromParent(videoView)
        //把视频添加到布局
        playerContainer.addView(videoView, 0)
        // Registered under the tag "First", the same tag onDestroy releases by.
        VideoViewManager.instance().add(videoView, "First")
        videoView?.start()
        currentPosition = position
    }

    override fun onPause() {
        super.onPause()
        // Records the playing row so onResume knows whether to resume.
        lastPosition = currentPosition
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // onPause pauses the player and records the playing row. Playback resumes only if a row
        // was playing.
        if (lastPosition == -1) return
        videoView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoViewManager.instance().releaseByTag("First")
    }

    override fun getPageName(): String {
        // Uses the same string that the title bar shows once it fades in.
        return getString(R.string.new_game_start)
    }

}
