package com.torvenix.bamenshenqi.mvp.ui.activity

import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameCategoryFragment

internal object GameClassifyFragmentFactory : Function0<NewGameCategoryFragment> {
    override fun invoke(): NewGameCategoryFragment = NewGameCategoryFragment()
}
