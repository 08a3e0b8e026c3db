/*
 * Shows a searchable, paged list of games and hands the tapped game to EventBus subscribers as a
 * GameChoiceEvent, then closes the page. initData puts a LoadSir loading view over the refresh
 * layout, reads the "addGame" intent flag into the view model's recycleDisabled, and sends
 * debounced keyword-box edits to the view model's search. The view model's listData drives
 * onGameListChanged, which marks the first page as loaded and gives the adapter the current
 * keyword. recycleDisabled then picks which tracking event an item tap logs.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.model.GameChoiceEvent
import com.torvenix.accounttransaction.ui.rvadapter.AddGameAdapter
import com.torvenix.accounttransaction.viewModel.AddGameViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityAddGameBinding
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import app.common.EventTracker
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import com.jakewharton.rxbinding2.widget.RxTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 描述： 添加游戏的页面
 */
class AddGameActivity :
    BasePageLoadActivity<GameEntity, ActivityAddGameBinding>(),
    OnRefreshLoadMoreListener,
    OnItemClickListener {

    /**
     * Created lazily on first access and kept across configuration changes; getViewModel returns
     * this same instance to the base class and to the binding config.
     */
    private val addGameViewModel: AddGameViewModel by viewModels()
    // 适配器
    private var gameAdapter: AddGameAdapter? = null

    // 是否已加载过第一页
    private var firstPageLoaded = false

    override fun getLayoutId(): Int = R.layout.activity_add_game

    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(
            getLayoutId(),
            getViewModel()
        )
        config.addBindingParam(BindingVariables.viewModel, getViewModel())
        return config
    }

    override fun initData() {
        super.initData()
        createLayoutManager()
        // LoadSir wraps the refresh layout, so the loading callback covers the list; its retry
        // hook shows loading again and refreshes.
        loadService = LoadSir.getDefault().register<Any>(
            binding?.refreshLayout
        ) { view -> onRetryClick(view) }
        loadService?.showCallback(LoadingCallback::class.java)
        // 初始化回收禁止模式
        getViewModel().recycleDisabled = intent?.getBooleanExtra("addGame", false) ?: false
        // Each edit restarts a 500 ms wait, so only text left unchanged for half a second reaches
        // onKeywordChanged, and it arrives on the main thread.
        binding?.keywordEdit?.let {
            RxTextView.textChanges(it)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence: CharSequence? -> onKeywordChanged(charSequence) }
        }
    }

    /**
     * 重试
     */
    private fun onRetryClick(view: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        refreshData()
    }

    /**
     * 初始化标题栏
     */
    private fun createLayoutManager() {
        binding?.actionBar?.let {
            it.setBackBtnResource(R.drawable.back_black)
            it.setMiddleTitle(getString(R.string.add_game))
            it.backBtn?.setOnClickListener(View.OnClickListener { view -> onBackClick(view) })
        }
    }

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun createAdapter(): BaseQuickAdapter<GameEntity, BaseViewHolder> {
        // The adapter is kept in gameAdapter so item clicks and keyword updates can reach it.
        gameAdapter = AddGameAdapter()
        // Registering this activity routes taps to onItemClick below.
        gameAdapter!!.setOnItemClickListener(this)
        return gameAdapter!!
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        gameAdapter?.let {
            // If no item comes back for the position, nothing is tracked or posted and the page
            // stays open.
            val item = it.getItem(position)
            item?.let {
                // The tracking event name depends on the mode flag, and a null game name is sent
                // as an empty string.
                if (getViewModel().recycleDisabled) {
                    EventTracker.trackEventWithParam(
                        this, "我要卖号_添加游戏", item.gameName ?: ""
                    )
                } else {
                    EventTracker.trackEventWithParam(
                        this, "小号回收_添加游戏", item.gameName ?: ""
                    )
                }
                // The event carries the game id and name; finishing right after makes the choice a
                // single tap.
                EventBus.getDefault().post(
                    GameChoiceEvent(
                        item.gameId,
                        item.gameName ?: ""
                    )
                )
                finish()
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started.
        getViewModel().listData.observe(this) { gameEntities: List<GameEntity> -> onGameListChanged(gameEntities) }
    }

    override fun getPageName(): String = getString(R.string.add_game)

    /**
     * 返回按钮点击事件
     */
    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 刷新游戏列表
     */
    private fun onGameListChanged(gameEntities: List<GameEntity>?) {
        gameEntities?.let {
            if (gameEntities.isNotEmpty()) {
                // A non-empty list shorter than 10 calls the inherited no-argument onLoadMore, not
                // the empty override below. For example, 7 items trigger it, while 0 or 10 do not.
                if (gameEntities.size < 10) {
                    onLoadMore()
                }
            }
            // Once page 1 has arrived this flag stays true, which lets onKeywordChanged accept
            // empty text from then on.
            if (getViewModel().page == 1) {
                firstPageLoaded = true
            }
            if (gameEntities.isNotEmpty()) {
                // The adapter gets the current keyword, or an empty string when it is null.
                gameAdapter?.setKeyword(getViewModel().keyword.value ?: "")
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    override fun getViewModel(): AddGameViewModel = addGameViewModel

    /**
     * 按当前模式筛选游戏
     */
    private fun filterGames(list: List<GameEntity?>?): List<GameEntity> {
        // With recycleDisabled, keeps entities whose state is 2 and showHide is 1; otherwise keeps
        // those whose bindGameId is not 0. Null entries are skipped, and a null list gives an
        // empty result. For example, in normal mode an entity with bindGameId 0 is dropped.
        val result: MutableList<GameEntity> = ArrayList()
        if (list != null) {
            val size = list.size
            for (i in 0 until size) {
                val entity = list[i]
                if (entity != null) {
                    if (getViewModel().recycleDisabled) {
                        if (entity.state == 2 && entity.showHide == 1) {
                            result.add(entity)
                        }
                    } else if (entity.bindGameId != 0) {
                        result.add(entity)
                    }
                }
            }
        }
        return result
    }

    /**
     * Pull-up load-more from the refresh layout does nothing here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * 关键词改变
     */
    private fun onKeywordChanged(charSequence: CharSequence?) {
        // RxTextView emits the box's current text on subscription, so the empty starting text
        // reaches this point. Until the first page has loaded, empty text is dropped and starts no
        // search. After that, clearing the box searches again.
        if (!firstPageLoaded && TextUtils.isEmpty(charSequence)) {
            return
        }
        getViewModel().checkEmojiAndSearch()
    }
}
