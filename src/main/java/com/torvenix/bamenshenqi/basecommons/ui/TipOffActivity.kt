/*
 * Shows one of two report fragments in R.id.container, chosen by the source extra on the launching
 * intent. A source equal to "source_notice" selects TipOffMessageFragment with only the target id.
 * Any other source, including a missing one, selects TipOffUserInfoFragment with the target id,
 * nickname and avatar.
 */
package com.torvenix.bamenshenqi.basecommons.ui

import android.text.TextUtils
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.databinding.ActivityTipOffBinding

class TipOffActivity: BmBaseActivity<ActivityTipOffBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_tip_off

    override fun getPageName(): String = getString(R.string.tip_off)

    override fun initView() {

    }

    override fun initData() {
        val targetId = intent?.getStringExtra("extraTipOffTargetId")
        val nickName = intent?.getStringExtra("extraTipOffNickName")
        val userAvatar = intent?.getStringExtra("extraTipOffUserAvatar")
        val source = intent?.getStringExtra("extraTipOffSource")
        // Both branches add to container, so exactly one report fragment is hosted.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // TextUtils.equals accepts null, so an intent without a source extra falls to the else
        // branch rather than throwing.
        if (TextUtils.equals(source, "source_notice")) {
            val fragment = TipOffMessageFragment.newInstance(targetId)
            transaction.add(R.id.container, fragment)
            transaction.commit()
        } else {
            val fragment = TipOffUserInfoFragment.newInstance(targetId, nickName, userAvatar)
            transaction.add(R.id.container, fragment)
            transaction.commit()
        }
    }
}
