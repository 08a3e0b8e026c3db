/*
 * Feeds the shared page-load base with this screen's layout, refresh and list ids, the information
 * view model set to type "4", and an adapter whose item taps open an article page in the web view
 * activity. It also keeps the header avatar in line with the cached user. initData sets the type,
 * wires the avatar and message clicks and registers with EventBus, and onDestroy unregisters. The
 * avatar image is reloaded on LoginComplete and UpdateInfo events, while the avatar animation's
 * visibility is recomputed on each resume.
 */
package com.torvenix.bamenshenqi.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.bean.information.InformationBean
import com.torvenix.bamenshenqi.databinding.FragmentSpecialBinding
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.bean.UpdateInfo
import com.torvenix.bamenshenqi.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.MjbMainActivity
import com.torvenix.bamenshenqi.ui.adapter.SpecialAdapter
import com.torvenix.bamenshenqi.vm.mjb.InformationVM

import core.shared.base.data.user.UserCache
import app.common.EventTracker
import app.common.ImageLoaderUtils
import account.local.StatusBarUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//专题
class SpecialFragment : BasePageLoadFragment<InformationBean, FragmentSpecialBinding>(),View.OnClickListener {

    var adapter = SpecialAdapter()
    private val viewModel: InformationVM by viewModels()


    override fun getLayoutId(): Int = R.layout.fragment_special
    override fun getViewModel(): InformationVM = viewModel
    override fun getRefreshLayoutId(): Int = R.id.refreshLayout
    override fun getRecyclerViewId(): Int = R.id.recyclerView
    override fun initAdapter(): BaseQuickAdapter<InformationBean, BaseViewHolder>? {

        // The tap builds an article URL from the tapped item. id and updatetime are appended as
        // they are, while title and description pass through Uri.encode so spaces or '&' cannot
        // break the query; for example, id 7 with title "a b" gives id=7&name=a%20b. A null item
        // opens nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val informationBean = adapter.getItem(position)
            if (null != informationBean) {
                val url =
                    StringBuffer("https://m.bamenhezi.com/app_article.html?").append("id=")
                        .append(informationBean.id)
                        .append("&name=")
                        .append(Uri.encode(informationBean.title))
                        .append("&title=")
                        .append(Uri.encode(informationBean.description))
                        .append("&time=")
                        .append(informationBean.updatetime)
                        .toString()
                val intent = Intent(activity, BmWebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "八门神器")
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base inflates first, so binding exists before the status bar spacer is adjusted
        // below; a null binding leaves the spacer untouched.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        //门户自定义的状态栏设置
        binding?.let {
            it.stateBarFixer.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApplication.getContext(),
                        R.color.white
                    )
                )
                // Full width, with a height equal to the status bar height, so that content below
                // the spacer starts under the system bar.
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        StatusBarUtils.getStatusBarHeight(activity)
                    )
            }
        }
        return view
    }

    override fun initData() {
        // The type picks which information category the shared view model loads; StrategyFragment
        // sets "3" on the same view model class.
        viewModel.setType("4")
        val userInfo = UserCache.store.current()
        updateAvatar(userInfo?.avatar())
        updateAvatarVisibility()
        binding?.idIvFragmentManagerUserCenter?.setOnClickListener(this)
        binding?.manageMsg?.setOnClickListener(this)
        // Pairs with the unregister in onDestroy. Because onEvent is sticky, a LoginComplete
        // posted before this point is still delivered on registration.
        EventBus.getDefault().register(this)
    }

    /*
    根据登陆状态更新头像是否显示
     */
    private fun updateAvatarVisibility() {
        val userInfo = UserCache.store.current()
        //已登录且没有头像框时显示
        if (userInfo != null && userInfo.isLogin() && TextUtils.isEmpty(UserCache.store.current()?.avatarFrame)) {
            binding?.idIvFragmentHeadPortraitAnim?.visibility = View.VISIBLE
        } else {
            binding?.idIvFragmentHeadPortraitAnim?.visibility = View.GONE
        }
    }

    /**
     * Loads the cached user's avatarUrl into the user-center icon, with the not-logged-in drawable
     * as placeholder; a missing user or an empty URL sets that drawable directly.
     */
    fun updateAvatar(avatar: String?) {
        val userInfo = UserCache.store.current()
        if (!TextUtils.isEmpty(userInfo?.avatarUrl())) {
            ImageLoaderUtils.displayImage(
                this,
                UserCache.store.current()?.avatarUrl(),
                binding?.idIvFragmentManagerUserCenter,
                R.drawable.weidenglu_touxiang
            )
        } else {
            binding?.idIvFragmentManagerUserCenter?.setImageResource(R.drawable.weidenglu_touxiang)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The avatar tap acts only when hosted by MjbMainActivity, where it logs an event and
            // calls checkLastTab; under any other activity it does nothing.
            R.id.id_iv_fragment_manager_userCenter ->
                if ((activity) is MjbMainActivity) {
                    EventTracker.instance.onEvent(activity, "左上角头像点击", "管理")
                    (activity as MjbMainActivity).checkLastTab()
                }
            // Logs the same event name with the "消息" label, then opens the message center.
            R.id.manage_msg -> {
                EventTracker.instance.onEvent(activity, "左上角头像点击", "消息")
                activity?.startActivity(
                    Intent(activity, MessageCenterActivity::class.java)
                )
            }
        }
    }

    /**
     * 登录完成后更新头像
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        // Only a completed login reloads the image; the animation's visibility waits for the next
        // onResume.
        if (event.complete) {
            val userInfo = UserCache.store.current()
            updateAvatar(userInfo?.avatar())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updateAvatarVisibility()
    }

    /**
     * Any UpdateInfo event, including null, reloads the avatar from the cache and not from the
     * event's content.
     */
    @Subscribe
    fun updateUserInfo(updateInfo: UpdateInfo?) {
        val userInfo = UserCache.store.current()
        updateAvatar(userInfo?.avatar())
    }
}
