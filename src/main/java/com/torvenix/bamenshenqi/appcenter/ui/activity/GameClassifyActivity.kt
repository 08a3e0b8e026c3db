/*
 * Shows a game classification page: it reads a page code and title from the launching Intent, asks
 * GameClassifyVM for the classification data and adds one GameClassifyFragment per entry of the
 * first template. LoadSir wraps the scroll view, so loading, empty, error and timeout pages
 * replace the content until data arrives. A retry shows the loading page and observes the view
 * model again. The right title button opens RealAuthenticationPostDialog as an activity for a
 * result.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGameClassifyBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.bamenshenqi.appcenter.vm.GameClassifyVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.download.task.ListUtils
import account.local.LoadSirHelper

@Route(path = "/appCenter/GameClassifyActivity")
class GameClassifyActivity : BmBaseActivity<ActivityGameClassifyBinding>() {

    private var viewModel: GameClassifyVM? = null

    private var loadService: LoadService<*>? = null

    private var pageCode: String? = null

    private var title: String? = null

    override fun getLayoutId(): Int = R.layout.activity_game_classify

    override fun initView() {

    }

    override fun initData() {
        // Set up before the other steps, since observeClassify calls it through a safe call and
        // would do nothing while it is still null.
        viewModel = getViewModel(GameClassifyVM::class.java)
        // Either extra may be missing, so both fields stay nullable; a null title just leaves the
        // action bar title and page name empty.
        pageCode = intent.getStringExtra("pageCode")
        title = intent.getStringExtra("title")
        // Order matters: the action bar needs title from the line above, and loadService must
        // exist before observeClassify so that renderClassify can switch LoadSir pages.
        initActionBar()
        initLoadSir()
        observeClassify()
    }

    override fun getPageName(): String? {
        return title
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleAndColor(title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        binding?.actionBar?.setRightTitle(getString(R.string.vow))
        binding?.actionBar?.rightTitle?.setOnClickListener { onRightTitleClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRightTitleClick(view: View) {
        // Launches RealAuthenticationPostDialog with request code 5002 and a fixed moduleCode
        // extra; onActivityResult only passes the result to the base class.
        val bundle = Intent(this, RealAuthenticationPostDialog::class.java)
        bundle.putExtra("moduleCode", "community_real_name_type")
        startActivityForResult(bundle, 5002)
    }

    private fun initLoadSir() {
        // Registering wraps scrollView, so LoadSir's status pages take its place; tapping a status
        // page calls onRetryClick.
        loadService = LoadSir.getDefault().register<Any>(binding?.scrollView) { view ->
            onRetryClick(view)
        }
    }

    fun onRetryClick(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        observeClassify()
    }

    private fun observeClassify() {
        // Uses "multi-tab-game-classification" when the launching Intent had no pageCode extra.
        viewModel?.getClassify(pageCode ?: "multi-tab-game-classification")?.observe(this) {
            renderClassify(it)
        }
    }

    private fun renderClassify(it: BmIndicatorEntity?) {
        // A null entity or an empty templates list counts as a failed load and goes to the network
        // check below; only templates[0] is ever read.
        if (it != null && !ListUtils.isEmpty(it.templates)) {
            val list = it.templates?.get(0)?.data
            // A first template whose data is empty or null shows the "no classification" empty
            // page, not the error page.
            if (!ListUtils.isNotEmpty(list)) {
                LoadSirHelper.showEmpty(loadService, getString(R.string.no_classification), R.drawable.default_page_app_list_empty)
            } else {
                loadService?.showSuccess()
                val list = it.templates?.get(0)?.data
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Clears fragments added by an earlier render to linear_layout, so a retry or a
                // second emission replaces the sections instead of adding duplicates.
                for (existing in fragmentManager.fragments) {
                    if (existing.id == R.id.linear_layout) {
                        fragmentTransaction.remove(existing)
                    }
                }
                if (!list.isNullOrEmpty()) {
                    for (item in list) {
                        // One fragment per data item, added in list order; for example, three
                        // items add three fragments stacked in linear_layout.
                        val fragment = GameClassifyFragment.newInstance(item)
                        fragmentTransaction.add(R.id.linear_layout, fragment)
                    }
                }
                // Allows the commit after the activity state has been saved, since data can arrive
                // while the activity is in the background.
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            // With a connection the failure shows ErrorCallback; without one it shows
            // TimeoutCallback.
            if (BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(ErrorCallback::class.java)
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
