package com.torvenix.bamenshenqi.mvp.ui.activity

import com.torvenix.bamenshenqi.mvp.ui.fragment.EarnMoneyFragment

internal object EarnMoneyFragmentFactory : Function0<EarnMoneyFragment> {
    override fun invoke(): EarnMoneyFragment = EarnMoneyFragment()
}
