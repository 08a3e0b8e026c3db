package com.torvenix.bamenshenqi.mvp.ui.activity

import com.torvenix.bamenshenqi.appcenter.ui.fragment.home.BmNewHomeFragment

/**
 * 主页
 */
internal object BmHomeFragmentFactory : Function0<BmNewHomeFragment> {
    override fun invoke(): BmNewHomeFragment = BmNewHomeFragment()
}
