/*
 * Creates a new BaseUpFetchModule bound to the given adapter on every call.
 */
package adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

fun UpFetchModule.addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
    return BaseUpFetchModule(baseQuickAdapter)
}
