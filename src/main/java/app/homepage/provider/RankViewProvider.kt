/*
 * Shows a ranking card that rotates every 5 seconds through appInfoList. Each rotation advances
 * currentIndex, shows that entry's name and up to three of its sub-entries, then slides the
 * children of two layouts in with a spring chain. The view references and the list are held in
 * fields, so the provider drives only the views last passed to convert. convert must bind the
 * views before setData, because setData reads rankLayout's visibility to decide whether to restart
 * the loop. A tap opens the entry at currentIndex. stopRotation ends the loop for good.
 */
package app.homepage.provider

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import app.common.EventTracker
import app.common.JumpRouter

/**
 * 排行榜滚动
 */
class RankViewProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    private var miniTitleLayout: LinearLayout? = null
    private var containerLayout: LinearLayout? = null
    private var rankLayout: LinearLayout? = null
    private var titleText: TextView? = null

    private var firstRankText: TextView? = null
    private var secondRankText: TextView? = null
    private var thirdRankText: TextView? = null

    private var firstRankLayout: RelativeLayout? = null
    private var secondRankLayout: RelativeLayout? = null
    private var thirdRankLayout: RelativeLayout? = null

    private var firstRankImage: BmRoundCardImageView? = null
    private var secondRankImage: BmRoundCardImageView? = null
    private var thirdRankImage: BmRoundCardImageView? = null

    private var appInfoList: List<BmHomeAppInfoEntity>? = null

    private var subInfoList: List<BmAppSubInfoEntity>? = null

    private var statisticsType: String? = null

    /**
     * Starts at -1 so the first run increments it to index 0.
     */
    private var currentIndex = -1

    /**
     * Uses the main looper so the runnable updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var rotateRunnable: Runnable? = object : Runnable {
        override fun run() {
            currentIndex++
            if (currentIndex >= (appInfoList?.size ?: 0) || currentIndex < 0) {
                currentIndex = 0
            }
            updateRankViews()
            springChildren(containerLayout)
            springChildren(miniTitleLayout)
            // Reschedules itself, so only removeCallbacks stops the loop.
            handler.postDelayed(this, 5000)
        }
    }

    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_TOP_SELLING
    override val layoutId: Int
        get() = R.layout.bm_homepage_rank_view

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        bindViews(helper)
        setData(data?.homeAppInfoDatas, data?.statisticsType)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMultipleTypeModel, position: Int) {
        // Uses currentIndex, not the adapter position. Before the first run the index is -1,
        // getOrNull returns null, and the tap does nothing.
        appInfoList?.getOrNull(currentIndex)?.let { onRankItemClick(it) }
    }

    fun bindViews(helper: BaseViewHolder) {
        miniTitleLayout = helper.getViewOrNull<LinearLayout>(R.id.lv_mini_tittle)
        titleText = helper.getViewOrNull<TextView>(R.id.txt_title_name)
        containerLayout = helper.getViewOrNull<LinearLayout>(R.id.container)
        rankLayout = helper.getViewOrNull<LinearLayout>(R.id.linear_homepage_rank_view)
        firstRankLayout = helper.getViewOrNull<RelativeLayout>(R.id.game_rank_first_rl)
        firstRankImage = helper.getViewOrNull<BmRoundCardImageView>(R.id.game_rank_first_ig)
        firstRankText = helper.getViewOrNull<TextView>(R.id.game_rank_first_tv)
        secondRankLayout = helper.getViewOrNull<RelativeLayout>(R.id.game_rank_second_rl)
        secondRankImage = helper.getViewOrNull<BmRoundCardImageView>(R.id.game_rank_second_ig)
        secondRankText = helper.getViewOrNull<TextView>(R.id.game_rank_second_tv)
        thirdRankLayout = helper.getViewOrNull<RelativeLayout>(R.id.game_rank_third_rl)
        thirdRankImage = helper.getViewOrNull<BmRoundCardImageView>(R.id.game_rank_third_ig)
        thirdRankText = helper.getViewOrNull<TextView>(R.id.game_rank_third_tv)
    }


    fun setData(appInfoList: List<BmHomeAppInfoEntity>?, statisticsType: String?) {
        this.appInfoList = appInfoList
        // removeCallbacks comes first so repeated binds never run two loops at once. The 0 delay
        // runs the update on the next main-loop pass. currentIndex is not reset here, so a new
        // list continues from the old index and wraps if it is out of range. After stopRotation
        // the runnable is null and nothing restarts.
        rotateRunnable?.takeIf { rankLayout?.visibility == View.VISIBLE }?.run {
            handler.removeCallbacks(this)
            handler.postDelayed(this, 0)
        }
        this.statisticsType = statisticsType
    }

    private fun onRankItemClick(entity: BmHomeAppInfoEntity) {
        // The event name joins statisticsType and the entry name with "_". A null statisticsType
        // appears as "null".
        EventTracker.trackEventWithParam(context!!, statisticsType + "_" + entity.name, " 进入了列表页面")
        JumpRouter.openIndicatorPage(
            context!!,
            entity.jumpUrl,
            "游戏榜单",
            entity.name
        )
    }

    /**
     * Clearing the field as well as the posted callback keeps later setData calls from posting it
     * again.
     */
    fun stopRotation() {
        rotateRunnable?.let {
            handler.removeCallbacks(it)
            rotateRunnable = null
        }
    }

    private fun springChildren(group: ViewGroup?) {
        // A fresh chain is built on every rotation, so springs from earlier rotations are not
        // reused.
        val springChain = SpringChain.create(40, 6, 50, 7)
        val count = group?.childCount ?: 0
        for (i in 0..<count) { //设置每个child view的弹簧的监听
            val child = group?.getChildAt(i)
            val springListener = TranslationSpringListener(child)
            springChain.addSpring(springListener)
        }
        // 为SpringChain中的每个弹簧设置初始值
        for (spring in springChain.allSprings) {
            // Every child starts 400 pixels to the right of its laid-out position.
            spring.setCurrentValue(400.0)
        }
        val lastIndex = count - 1        //设置最后一个child view的弹簧结束值为 0
        // The last child's spring becomes the control spring. Its end value of 0 pulls it back
        // into place, and the chain carries that motion to the other springs.
        val endValueLockedSpring = springChain.setControlSpringIndex(lastIndex).controlSpring
        endValueLockedSpring.setEndValue(0.0)
    }

    private class TranslationSpringListener(private val view: View?) : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) { //弹簧值的变化会反应在child view的x坐标上
            if (view != null) {
                // translationX is an offset in pixels from the laid-out position, so 0 means the
                // child is back in place.
                view.translationX = spring.currentValue.toFloat()
            }
        }
    }

    fun updateRankViews() {
        // Skips the update when the list is empty or the index is out of range, leaving the views
        // as they were.
        if ((appInfoList?.size ?: 0) <= 0 || currentIndex >= (appInfoList?.size
                ?: 0)
        ) {
            return
        }
        val entity = appInfoList?.get(currentIndex)
        titleText?.text = entity?.name
        // All three slots are hidden first, so slots the new entry has no data for don't keep the
        // previous entry's content.
        firstRankLayout?.visibility = View.INVISIBLE
        secondRankLayout?.visibility = View.INVISIBLE
        thirdRankLayout?.visibility = View.INVISIBLE
        if (entity?.subList != null && (entity.subList?.size ?: 0) > 0) {
            subInfoList = entity.subList
            if (subInfoList != null && !subInfoList.isNullOrEmpty()) {
                var i = 0
                val n = subInfoList!!.size
                while (i < n) {
                    val subEntity = subInfoList!![i]
                    // An entry with a null app still takes its slot index. With sub-entries [A, no
                    // app, C], the first and third slots show and the second stays hidden.
                    if (subEntity.app != null) {
                        when (i) {
                            0 -> {
                                firstRankText?.text = subEntity?.app?.name
                                firstRankImage?.setIconImage(subEntity.app?.icon)
                                firstRankImage?.setTagImage(subEntity.appCornerMarks)
                                firstRankLayout?.visibility = View.VISIBLE
                                secondRankLayout?.visibility = View.INVISIBLE
                                thirdRankLayout?.visibility = View.INVISIBLE
                            }

                            1 -> {
                                secondRankText?.text = subEntity?.app?.name
                                secondRankImage?.setIconImage(subEntity?.app?.icon)
                                secondRankImage?.setTagImage(subEntity.appCornerMarks)
                                secondRankLayout?.visibility = View.VISIBLE
                            }

                            2 -> {
                                thirdRankText?.text = subEntity?.app?.name
                                thirdRankImage?.setIconImage(subEntity?.app?.icon)
                                thirdRankImage?.setTagImage(subEntity.appCornerMarks)
                                thirdRankLayout?.visibility = View.VISIBLE
                                // Stops after the third slot, so entries past index 2 are never
                                // read.
                                break
                            }
                        }
                    }
                    i++
                }
            }
        }
    }

}
