package com.torvenix.bamenshenqi.mvp.ui.activity

import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment

internal object MineFragmentFactory : Function0<MineFragment> {
    override fun invoke(): MineFragment = MineFragment()
}
