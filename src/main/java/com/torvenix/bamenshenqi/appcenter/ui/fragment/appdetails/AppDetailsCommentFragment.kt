/*
 * Shows an app's comment list under a header that summarizes star ratings and offers three sort
 * tabs. The view model is scoped to the host activity and holds the app id and sort type. lazyInit
 * sets both on it before calling super, then registers for EventBus and asks for the score
 * summary. The score LiveData observer fills five rating rows in the header. Item clicks open
 * detail or report screens, and EventBus events either reload the list or patch one row's counts
 * in place.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.event.RefreshCommentEvent
import com.torvenix.bamenshenqi.appcenter.data.event.ReplySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.CommentHeadViewBinding
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsCommentBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppDetailsCommentAdapter
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClick
import app.common.RequestParams
import app.config.AppConfig
import app.download.util.SystemUserCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppDetailsCommentFragment :
    BasePageLoadFragment<CommentListInfo, FragmentAppDetailsCommentBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Stays ZERO until lazyInit reads the "appId" argument; if no argument was passed, setAppId
     * and the score request both receive ZERO.
     */
    private var appId = AppConfig.ZERO
    /**
     * Set only when createLayoutManager inflates the header. Every use is null-safe, so header
     * updates made before createAdapter has run do nothing.
     */
    private var headBinding: CommentHeadViewBinding? = null
    private var adapter: AppDetailsCommentAdapter? = null
    /**
     * Scoped to the host activity, so any other fragment of that activity asking for
     * AppDetailsCommentVM gets this same instance, with the same sort type and app id.
     */
    private val viewModel by activityViewModels<AppDetailsCommentVM>()

    override fun getPageViewModel(): AppDetailsCommentVM = viewModel

    companion object {
        /**
         * Stores the id under "appId", the key lazyInit reads back.
         */
        fun newInstance(appId: Int) = AppDetailsCommentFragment().apply {
            arguments = Bundle().apply { putInt("appId", appId) }
        }
    }

    /**
     * Returns the inflated header view and binds it into headBinding. The recycler view's parent
     * supplies layout params without attaching, so binding and its recyclerView must exist here or
     * the non-null cast fails.
     */
    private fun createLayoutManager(): View {
        return layoutInflater.inflate(
            R.layout.comment_head_view,
            binding?.recyclerView?.parent as ViewGroup,
            false
        ).also { headBinding = DataBindingUtil.bind(it) }
    }

    /**
     * Colors the first view with the highlight color and the other two grey, stores the sort type,
     * then reloads the list so it follows the new order.
     */
    private fun setTabSelection(firstText: TextView?, secondText: TextView?, thirdText: TextView?, type: Int) {
        val context = this.context ?: return
        firstText?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        secondText?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        thirdText?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        getPageViewModel().setSortType(type)
        refreshData()
    }

    private fun bindHeaderClicks() {
        // Each tab passes itself first so it gets the highlight: secondText sets sort type 1,
        // footerText 2, thirdText 3. lazyInit sets type 1 at start without recoloring any tab.
        headBinding?.secondText?.setOnSafeClick { setTabSelection(headBinding?.secondText, headBinding?.footerText, headBinding?.thirdText, 1) }
        headBinding?.footerText?.setOnSafeClick { setTabSelection(headBinding?.footerText, headBinding?.secondText, headBinding?.thirdText, 2) }
        headBinding?.thirdText?.setOnSafeClick { setTabSelection(headBinding?.thirdText, headBinding?.secondText, headBinding?.footerText, 3) }
    }

    /**
     * The ratio is expected as an integer with an optional "%" sign, since it is stripped and
     * parsed with toInt; "42%" gives progress 42. An empty or null ratio gives progress ZERO, and
     * the raw ratio text is still shown.
     */
    private fun bindScoreRow(progressBar: ProgressBar?, titleTextView: TextView?, percentTextView: TextView?, ratio: String?, title: String, index: Int) {
        titleTextView?.text = title
        if (!TextUtils.isEmpty(ratio)) {
            progressBar?.progress = ratio?.replace("%", "")?.toInt() ?: AppConfig.ZERO
        } else {
            progressBar?.progress = AppConfig.ZERO
        }
        setProgressColor(progressBar, index)
        percentTextView?.text = ratio
    }

    /**
     * Star levels 1 to 5 pick drawableIds[pos - 1], so pos 3 uses bm_progress_drawable_three. Any
     * pos of ZERO or below clears the drawable, and pos must not exceed 5 or the array index is
     * out of range.
     */
    private fun setProgressColor(progressBar: ProgressBar?, pos: Int) {
        if (pos > AppConfig.ZERO) {
            val drawableIds = intArrayOf(
                R.drawable.bm_progress_drawable,
                R.drawable.bm_progress_drawable_two,
                R.drawable.bm_progress_drawable_three,
                R.drawable.bm_progress_drawable_four,
                R.drawable.bm_progress_drawable_five,
            )

            // When the fragment is not added, the existing drawable is left unchanged rather than
            // resolved against a missing context.
            if (isAdded && progressBar != null) {
                progressBar.progressDrawable = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        drawableIds[pos - 1]
                    )
                }
            }
        } else {
            progressBar?.progressDrawable = null
        }
    }

    /**
     * Requests only the rating summary, by adding "id" to the basic params. appId must already be
     * read from the arguments, so this runs from lazyInit.
     */
    private fun loadCommentList() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["id"] = appId
        getPageViewModel().getCommentScore(params)
    }

    override fun getLayoutId() = R.layout.fragment_app_details_comment

    override fun initView() {
        super.initView()
        // When the header is not bound yet, headerBinding is null and the emission changes
        // nothing.
        getPageViewModel().getCommentScoreLiveData().observe(this) { info ->
            val headerBinding = headBinding?.headerBinding
            if (info != null) {
                headerBinding?.totalCountText?.text = info.averageScore
                // Rows are paired with star levels as scoreProgressThree 1, scoreProgressOne 2,
                // scoreProgressTwo 3, scoreProgressFour 4 and scoreProgressFive 5. The level is
                // both the row title and the progress drawable index.
                bindScoreRow(
                    headerBinding?.scoreProgressThree?.progressBar,
                    headerBinding?.scoreProgressThree?.starText,
                    headerBinding?.scoreProgressThree?.ratioText,
                    info.oneStarRatio,
                    AppConfig.ONE.toString(),
                    AppConfig.ONE
                )
                bindScoreRow(
                    headerBinding?.scoreProgressOne?.progressBar,
                    headerBinding?.scoreProgressOne?.starText,
                    headerBinding?.scoreProgressOne?.ratioText,
                    info.twoStarRatio,
                    AppConfig.TWO.toString(),
                    AppConfig.TWO
                )
                bindScoreRow(
                    headerBinding?.scoreProgressTwo?.progressBar,
                    headerBinding?.scoreProgressTwo?.starText,
                    headerBinding?.scoreProgressTwo?.ratioText,
                    info.threeStarRatio,
                    AppConfig.THREE.toString(),
                    AppConfig.THREE
                )
                bindScoreRow(
                    headerBinding?.scoreProgressFour?.progressBar,
                    headerBinding?.scoreProgressFour?.starText,
                    headerBinding?.scoreProgressFour?.ratioText,
                    info.fourStarRatio,
                    AppConfig.FOUR.toString(),
                    AppConfig.FOUR
                )
                bindScoreRow(
                    headerBinding?.scoreProgressFive?.progressBar,
                    headerBinding?.scoreProgressFive?.starText,
                    headerBinding?.scoreProgressFive?.ratioText,
                    info.fiveStarRatio,
                    AppConfig.FIVE.toString(),
                    AppConfig.FIVE
                )
                // With fewer than five comments, the rating and summary blocks are hidden and only
                // the average score text is shown. The bar and container below are still made
                // visible.
                if (info.commentCount < AppConfig.FIVE) {
                    headerBinding?.ratingLayout?.visibility = View.GONE
                    headerBinding?.summaryLayout?.visibility = View.GONE
                    headerBinding?.averageScoreText?.visibility = View.VISIBLE

                }
                headerBinding?.barLayout?.visibility = View.VISIBLE
                headBinding?.containerLayout?.visibility = View.VISIBLE
            } else {
                headerBinding?.barLayout?.visibility = View.GONE
                headBinding?.containerLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Sort type and app id go onto the shared view model before super.lazyInit, so they are
     * already in place for anything the base class does there.
     */
    override fun lazyInit() {
        getPageViewModel().setSortType(1)
        arguments?.let {
            appId = it.getInt("appId", AppConfig.ZERO)
        }
        getPageViewModel().setAppId(appId)
        super.lazyInit()
        // Paired with the unregister in onDestroy. On registration, EventBus delivers any
        // RefreshCommentEvent that is still sticky.
        EventBus.getDefault().register(this)
        // Pull-to-refresh is off, so the list reloads only through the sort tabs and
        // ReplySuccessEvent.
        setRefreshEnabled(false)
        loadCommentList()
        // Needs headBinding; if the header has not been inflated yet, the calls are null-safe and
        // no listeners are set.
        bindHeaderClicks()
    }

    override fun getRecyclerViewId() = R.id.recycler_view

    override fun getRefreshLayoutId() = R.id.refreshLayout

    /**
     * The adapter starts with null data. The listed child ids are the only views that reach
     * onItemChildClick, and the header is added as the first adapter position.
     */
    override fun createAdapter(): BaseQuickAdapter<CommentListInfo, BaseViewHolder>? {
        adapter = AppDetailsCommentAdapter(null, getPageViewModel())
        adapter?.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report)
        adapter?.loadMoreModule?.preLoadNumber = AppConfig.PRELOAD_NUMBER
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.addHeaderView(createLayoutManager())
        return adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A reply made elsewhere reloads the whole list with the current sort type.
     */
    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        refreshData()
    }

    /**
     * Position indexes adapter.data. Reply and view-all open the details screen, while report
     * opens CommentReportActivity with the comment and author ids.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as CommentListInfo
        if (view.id == R.id.comment_item_reply_img || view.id == R.id.tv_view_all_comments) {
            openCommentDetails(data, position)
        } else if (view.id == R.id.comment_item_report) {
            if (SystemUserCache.isClickIntercepted()) return
            startActivity(
                Intent(activity, CommentReportActivity::class.java)
                    .putExtra("commentId", data.id).putExtra("userId", data.userId)
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as CommentListInfo
        openCommentDetails(data, position)
    }

    /**
     * The sticky event is removed at once, so it is applied only once and not delivered again on a
     * later registration. event.position is a data index. For example, addCommentSize 2 on
     * replyCount 5 gives 7. isHostStar adds ONE to praiseCount and sets praise to ONE; otherwise
     * both keep their values.
     */
    @Subscribe(sticky = true)
    fun refreshAdapter(event: RefreshCommentEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val addCommentSize = event.addCommentSize
        if (addCommentSize != AppConfig.ZERO) {
            adapter?.data?.get(event.position)?.commentCount?.replyCount = (adapter?.data?.get(event.position)?.commentCount?.replyCount ?: AppConfig.ZERO) + event.addCommentSize
        }
        adapter?.data?.get(event.position)?.commentCount?.praiseCount = (adapter?.data?.get(event.position)?.commentCount?.praiseCount ?: AppConfig.ZERO) + (if (event.isHostStar) AppConfig.ONE else AppConfig.ZERO)
        adapter?.data?.get(event.position)?.praise = if (event.isHostStar) AppConfig.ONE else adapter?.data?.get(event.position)?.praise ?: AppConfig.ZERO
        // The header view takes the first adapter position
        adapter?.notifyItemChanged(event.position + 1)
    }

    /**
     * Skipped when SystemUserCache intercepts the click. The row's targetId is sent as a string
     * appId and commentReward falls back to ZERO points when absent. isThematic is always false
     * from this screen.
     */
    private fun openCommentDetails(data: CommentListInfo, position: Int) {
        if (SystemUserCache.isClickIntercepted()) return
        startActivity(Intent(context, CommentDetailsActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("appId", data.targetId.toString())
                putInt("commentId", data.id)
                putInt("position", position)
                putInt("isPraise", data.praise)
                putInt("whetherBiu", data.whetherBiu)
                putInt("rewardPoints", data.commentReward?.amount ?: AppConfig.ZERO)
                putBoolean("isThematic", false)
            })
        })
    }
}
