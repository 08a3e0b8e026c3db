/*
 * Hosts one user-info editing screen (username, password, nickname, sex, phone, second phone step,
 * contact info or email) in a single fragment container. initData reads an integer flag from the
 * intent under KEY_FRAGMENT_FLAG. It passes the flag to showFragment, which maps it to a fragment
 * and commits a replace into the container. The action bar is exposed through bamenActionBar, and
 * the page name is taken from the action bar's middle title.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import androidx.fragment.app.FragmentTransaction

import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUpdateUserInfoBinding
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateContactInfoFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateEmailFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateNicknameFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdatePasswordFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateSexFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateTelFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateTelTwoFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.UpdateUsernameFragment

/**
 * 二级页面
 */
class UpdateUserInfoActivity : BmBaseActivity<ActivityUpdateUserInfoBinding>() {

    /**
     * 需要显示哪个fragment 传递过来的参数
     */
    private var fragmentFlag = 0

    /**
     * Holds the most recent transaction. Each showFragment call overwrites it with a new one.
     */
    private var transaction: FragmentTransaction? = null

    /**
     *  显示fragment
     */
    private fun showFragment(flag: Int) {
        // A FragmentTransaction can be committed only once, so each call begins a fresh one
        // instead of reusing the field.
        transaction = supportFragmentManager.beginTransaction()

        transaction?.let { fragmentTransaction ->
            when (flag) {
                FragmentFlags.FLAG_USERNAME -> {//用户名
                    // replace removes whatever fragment is already in the container, so repeated
                    // calls leave exactly one editing fragment shown.
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateUsernameFragment.newInstance())
                }
                FragmentFlags.FLAG_PASSWORD -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdatePasswordFragment.newInstance())
                }
                FragmentFlags.FLAG_NICKNAME -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateNicknameFragment.newInstance())
                }
                FragmentFlags.FLAG_SEX -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateSexFragment.newInstance())
                }
                FragmentFlags.FLAG_TEL -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelFragment.newInstance())
                }
                FragmentFlags.FLAG_TEL_TWO -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelTwoFragment.newInstance())
                }
                FragmentFlags.FLAG_CONTACT_INFO -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateContactInfoFragment.newInstance())
                }
                FragmentFlags.FLAG_EMAIL -> {
                    fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateEmailFragment.newInstance())
                }
                // FLAG_NONE, which is also the default when the intent has no flag, leaves the
                // container empty.
                FragmentFlags.FLAG_NONE->{}
            }
        }

        // commitAllowingStateLoss still commits after the activity's state has been saved, but the
        // change may then be lost if the activity is restored.
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Callers put one of these values in the intent under KEY_FRAGMENT_FLAG. For example, 0x005
     * opens UpdateNicknameFragment. The hex values 0 to 8 are simply distinct IDs and are not
     * combined as bits.
     */
    interface FragmentFlags {
        companion object {
            const val FLAG_NONE = 0x000
            const val FLAG_TEL_TWO = 0x001
            //邮箱
            const val FLAG_EMAIL = 0x002
            //修改密码
            const val FLAG_PASSWORD = 0x003
            //用户名
            const val FLAG_USERNAME = 0x004
            //昵称修改
            const val FLAG_NICKNAME = 0x005
            //性别
            const val FLAG_SEX = 0x006
            //手机号
            const val FLAG_TEL = 0x007
            //联系人信息
            const val FLAG_CONTACT_INFO = 0x008
            //fragment 标识
            const val KEY_FRAGMENT_FLAG = "fragment_flag"
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_update_user_info

    override fun initData() {
        // getIntExtra returns FLAG_NONE when the extra is absent, so a plain launch shows an empty
        // container.
        fragmentFlag = intent.getIntExtra(FragmentFlags.KEY_FRAGMENT_FLAG, FragmentFlags.FLAG_NONE)
        showFragment(fragmentFlag)
    }

    override fun initView() {

    }

    override fun getPageName(): String {
        // The safe calls yield null when the binding or action bar is not yet available, and
        // toString then turns that null into text rather than throwing.
        return binding?.actionBar?.middleTitle.toString()
    }

    /**
     * Returns null until the binding has been created.
     */
    val bamenActionBar: BamenActionBar?
        get() = binding?.actionBar

}
