package com.torvenix.bamenshenqi

import com.tencent.tinker.loader.app.TinkerApplication
import com.tencent.tinker.loader.shareutil.ShareConstants

/**
 * @描述 作为 tinker 的全部替换框架后续所有的内容必须要直接添加在 BmApplication 当中
 */
class SimpleApplication : TinkerApplication(ShareConstants.TINKER_ENABLE_ALL,
    "com.torvenix.bamenshenqi.BmApplication","com.tencent.tinker.loader.TinkerLoader",false)
