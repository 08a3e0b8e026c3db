package app.core.lib.common.utils

import android.content.Context
import app.ui.AdapterWorker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean

/**
 * Hands a game's trading tab (the app center's detail page) the trading module's list pieces: the
 * adapter of the trading list and the worker that attaches to it. The trading module registers
 * its factory when the app starts; with none registered, the tab has no list.
 */
object TabFactoryHolder {
    interface TabFactory {
        fun createAdapter(context: Context?): BaseQuickAdapter<AtHomeBean, BaseViewHolder>

        fun createWorker(context: Context?): AdapterWorker
    }

    private var tabFactory: TabFactory? = null

    @JvmStatic
    fun getTabFactory(): TabFactory? = tabFactory

    @JvmStatic
    fun setTabFactory(factory: TabFactory?) {
        tabFactory = factory
    }
}
