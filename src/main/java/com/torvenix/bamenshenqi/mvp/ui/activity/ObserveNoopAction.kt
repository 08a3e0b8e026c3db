package com.torvenix.bamenshenqi.mvp.ui.activity

internal object ObserveNoopAction : Function0<Unit> {
    override fun invoke() {}
}
