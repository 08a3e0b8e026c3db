/*
 * Runs a search screen in which the contents of the search box decide which fragment fills
 * fl_layout. When the box is empty it shows a SearchKeyFragment of hot words (H5 mode) or the
 * local list; when it has text it shows fuzzy or keyword suggestions. A search is sent from the
 * keyboard action, the search button, or a ReplaceFragment event, and each of these swaps in
 * AppSearchListFragment with a bundle holding the keyword, the source and the endpoint codes. The
 * flags fromEditorAction and textReplaced stop the TextWatcher from overwriting the result list
 * while text is being changed in code. EventBus is registered in initData and unregistered in
 * onDestroy, where typed but unsent text is uploaded.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bamenshenqi.greendaolib.bean.SearchEntity
import com.bamenshenqi.greendaolib.db.BamenDBManager
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.SearchKeyFragment
import com.torvenix.bamenshenqi.appcenter.vm.search.BmSearchVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.bamenshenqi.basecommons.utils.clickWithInterval
import app.common.DeviceInfo
import app.common.EventTracker
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import account.local.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.regex.Pattern

@Route(path = "/appCenter/BmSearchActivity")
class BmSearchActivity : BmBaseActivity<ActivityBmSearchBinding>(){

    override fun getLayoutId() = R.layout.activity_bm_search


    /**
     * Set in initParams and used only in onDestroy to upload an unsent keyword.
     */
    private var searchVM:BmSearchVM? = null

    /**
     * True while a keyboard-triggered search runs, so that afterTextChanged returns early. Every
     * exit path of performSearch clears it again.
     */
    private var fromEditorAction = false
    /**
     * Set by onResponse just before setText, so the watcher does not replace the result list with
     * suggestions. The watcher clears it after handling a non-empty change.
     */
    private var textReplaced = false
    /**
     * 1 means the typed text was searched, 3 means the hint was used. onResponse can also copy in
     * any value carried by the event.
     */
    private var searchSource = 0  //0 默认 ，1 直接搜索，3 通道调取
    /**
     * Read from the intent only in non-H5 mode. performSearch uses it as the keyword when the box
     * holds only spaces.
     */
    private var hintText: String? = null //默认通道 字符串
    private var isH5Game = false

    /**
     * The last keyword sent by performSearch. onDestroy uploads the box text only when it differs
     * from this.
     */
    private var lastKeyword: String? = null

    /**
     * A search whose typed text contains any match is rejected with a toast.
     */
    private val emojiPattern =
        Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )



    /**
     * Registers with EventBus before anything else, so onResponse can receive events from this
     * point on.
     */
    override fun initData() {
        EventBus.getDefault().register(this)

        if (intent != null) {
            isH5Game = intent.getBooleanExtra("search_h5_game", false)
        }

        // H5 mode starts with hot words and a fixed hint. Otherwise it starts with the local list
        // and the hint passed in the intent.
        if (isH5Game) {
            binding?.includeSearch?.searchEdit?.hint = getString(R.string.search_h5_game)
            replaceFragment(
                R.id.fl_layout,
                SearchKeyFragment.newInstance(
                    SearchKeyFragment.getTypeHotWords(),
                    null
                ), true
            )
        } else {
            replaceFragment(
                R.id.fl_layout,
                SearchKeyFragment.newInstance(SearchKeyFragment.getTypeLocal(), null), true
            )
            hintText = intent.getStringExtra("hintString")
            binding?.includeSearch?.searchEdit?.hint = hintText
        }



        binding?.includeSearch?.searchEdit?.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Swaps the suggestion fragment after each edit. For example, typing "a b" shows
                // fuzzy suggestions for "ab", because spaces are removed before the fragment gets
                // the text.
                override fun afterTextChanged(editable: Editable?) {
                    if (fromEditorAction) {
                        return
                    }

                    if (!TextUtils.isEmpty(editable.toString())) {
                        binding?.includeSearch?.clearButton?.visibility = View.VISIBLE
                        // Skipped when the text came from onResponse, which has already shown the
                        // result list.
                        if (!textReplaced) {

                            var type = SearchKeyFragment.getTypeFuzzy()
                            if (isH5Game) {
                                type = SearchKeyFragment.getTypeKeyword()
                            }
                            replaceFragment(
                                R.id.fl_layout,
                                SearchKeyFragment.newInstance(
                                    type,
                                    editable.toString().replace(" ", "")
                                ), false
                            )

                        }
                        textReplaced = false
                    } else {
                        // Clearing the box goes back to the starting fragment for the current
                        // mode.
                        binding?.includeSearch?.clearButton?.visibility = View.GONE
                        if (isH5Game) {

                            replaceFragment(
                                R.id.fl_layout,
                                SearchKeyFragment.newInstance(
                                    SearchKeyFragment.getTypeHotWords(),
                                    null
                                ), false
                            )
                        } else {
                            replaceFragment(
                                R.id.fl_layout,
                                SearchKeyFragment.newInstance(SearchKeyFragment.getTypeLocal(), null),
                                false
                            )
                        }
                    }
                }
            })
            // Both IME_ACTION_SEARCH and IME_ACTION_UNSPECIFIED start a search and return true to
            // consume the event. Any other action falls through with false.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    fromEditorAction = true

                    performSearch()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // setText("") also fires the watcher's empty branch, and then this listener commits the
        // same starting fragment for the mode and reopens the keyboard.
        binding?.includeSearch?.clearButton?.setOnClickListener {

            binding?.includeSearch?.searchEdit?.apply {
                setText("")
                KeyboardUtils.showKeyboard(this)
                if (isH5Game) {
                    replaceFragment(
                        R.id.fl_layout,
                        SearchKeyFragment.newInstance(
                            SearchKeyFragment.getTypeHotWords(),
                            null
                        ), false
                    )
                } else {
                    replaceFragment(
                        R.id.fl_layout,
                        SearchKeyFragment.newInstance(SearchKeyFragment.getTypeLocal(), null),
                        false
                    )
                }
            }

        }
        binding?.includeSearch?.backButton?.setOnClickListener {
            finish()
        }


        // These URLs are refreshed only when AppConfig does not already hold a value.
        if (TextUtils.isEmpty(AppConfig.onlinePlayUrl)) {
            CommonDataRefreshUtil.refreshOnlinePlayUrl()
        }
        if (TextUtils.isEmpty(AppConfig.miniGameUrl)) {
            CommonDataRefreshUtil.refreshMiniGameUrl()
        }

    }

    override fun initParams() {
        searchVM = getViewModel(BmSearchVM::class.java)
    }

    override fun initView() {
        // Waits 1000 ms on lifecycleScope before showing the keyboard. The job is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            KeyboardUtils.showKeyboard(binding?.includeSearch?.searchEdit)
        }

    }

    override fun initObservers() {
        super.initObservers()
        // The search button is wired through clickWithInterval with 2000 and then calls the same
        // performSearch as the keyboard action.
        binding?.includeSearch?.searchButton?.let{ view ->
            clickWithInterval(view,2000) {
                performSearch()
            }
        }
    }


    /**
     * Picks the keyword, checks it, saves it, and shows the result list. For example, "  " counts
     * as empty, so hintText is used with source 3; if hintText is null the keyword is "" and the
     * empty toast appears. Typing "abc" gives source 1. Unlike the watcher, this keeps inner
     * spaces.
     */
    private fun performSearch(){
        var keyword = binding?.includeSearch?.searchEdit?.text.toString()

        if (TextUtils.isEmpty(keyword.replace(" ", ""))) {
            //默认通道
            //否则是直接搜索
            keyword = hintText ?: ""
            searchSource = 3
        } else {

            // Only typed text is checked; a keyword taken from the hint skips this check.
            val emojiMatcher = emojiPattern.matcher(keyword)
            if (emojiMatcher.find()) {
                ToastUtils.show(this@BmSearchActivity, R.string.emoji_is_search)
                fromEditorAction = false
                return
            }
            searchSource = 1
        }



        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showText(this@BmSearchActivity, getString(R.string.search_content_cannot_empty))
            fromEditorAction = false
            return
        }
        // Recorded before the result list is shown, so onDestroy will not upload this same text
        // again.
        lastKeyword = keyword

        EventTracker.trackEventWithLabel(this@BmSearchActivity, getString(R.string.search_content), keyword)

        // The keyword and source keys are the same in both modes. Only the list endpoint, the code
        // and tdCodeName differ between H5 mode and the default mode.
        val bundle = Bundle()
        bundle.putString("jump_common_list_keyword", keyword)
        bundle.putInt("source", searchSource)
        if (!isH5Game) {
            bundle.putString("jump_common_ohter_list_http", "search")
            bundle.putString("code", "tabSearch")
            bundle.putString("tdCodeName", "\u9996\u9875_\u641c\u7d22")
        } else {
            bundle.putString("jump_common_ohter_list_http", "search_h5_game")
            bundle.putString("code", "searchH5Game")
            bundle.putString("tdCodeName", "\u5728\u7ebf\u73a9_\u641c\u7d22")
        }


        //把用户自己输入的关键字，保存起来
        if (!TextUtils.isEmpty(keyword)) {
            // A history-save failure with SQLiteException is swallowed, so the search still goes
            // ahead.
            try {
                BamenDBManager.getInstance().daoSession.searchEntityDao.insertOrReplace(
                    SearchEntity(keyword)
                )
            } catch (e: SQLiteException) {
            }

        }


        // Shows the results, then clears fromEditorAction for the next edit.
        replaceFragment(R.id.fl_layout, AppSearchListFragment.newInstance(bundle), false)
        fromEditorAction = false

    }


    /**
     * Only request 5001 with RESULT_OK is handled. If the cached value under "vow_is_exam" plus
     * the user id is empty, it navigates to WebViewActivity with type "vow".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            val isVow = CacheManager.getInstance(this).getString(
                "vow_is_exam" + SystemUserCache.getInstance()?.id)
            if (TextUtils.isEmpty(isVow)) {
                val bundle = Bundle()
                bundle.putString("type", "vow")
                RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
            }

        }
    }

    /**
     * Uploads leftover box text with spaces removed when it is non-empty and differs from
     * lastKeyword. For example, after searching "abc" then typing "abcd" and leaving, "abcd" is
     * sent with version info; "3.9.5" is used when the version name is null.
     */
    override fun onDestroy() {
        val keywaord = binding?.includeSearch?.searchEdit?.text.toString().replace(" ", "")
        if (keywaord.isNotEmpty() && keywaord != lastKeyword) {
            val params = RequestParams.buildBasicObjectParams(this)
            params["keyword"] = keywaord
            params["version"] = DeviceInfo.getVersionName(this) ?: "3.9.5"
            params["versionNo"] = DeviceInfo.getVersionCode(this)
            searchVM?.uploadSearchKeyword(params)

        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles a ReplaceFragment event only when its replace flag is true. It builds the same
     * bundle as performSearch, but uses the source from the event and does not write history or
     * lastKeyword.
     */
    @Subscribe
    fun onResponse(replace: ReplaceFragment) {
        if (replace.replace) {
            val searchKey = replace.searchKey
            searchSource = replace.source
            binding?.includeSearch?.searchEdit?.apply {
                // Must be set before setText, because setText fires the watcher at once.
                textReplaced = true
                setText(searchKey)
                setSelection(searchKey.length)
            }

            val bundle = Bundle()
            bundle.putString("jump_common_list_keyword", searchKey)
            bundle.putInt("source", searchSource)
            if (!isH5Game) {
                bundle.putString("code", "tabSearch")
                bundle.putString("jump_common_ohter_list_http", "search")
                bundle.putString("tdCodeName", "\u9996\u9875_\u641c\u7d22")
            } else {
                bundle.putString("code", "searchH5Game")
                bundle.putString("tdCodeName", "\u5728\u7ebf\u73a9_\u641c\u7d22")
                bundle.putString("jump_common_ohter_list_http", "search_h5_game")
            }

            replaceFragment(R.id.fl_layout, AppSearchListFragment.newInstance(bundle), false)
        }
    }

    override fun getPageName(): String {
       return getString(R.string.bm_search_page)

    }

    /**
     * Replaces whatever is in container i. commitAllowingStateLoss avoids the exception that a
     * commit after state saving would throw, and any other exception is swallowed.
     */
    private fun replaceFragment(i: Int, fragment: Fragment, isHidePre: Boolean) {
        try {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.replace(i, fragment)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
