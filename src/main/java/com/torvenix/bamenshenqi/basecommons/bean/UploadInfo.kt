package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * Where uploaded images go on the object store: the bucket and the path inside it.
 */
class UploadInfo : Serializable {
    var imagesBucket: String? = null
    var imagesUploadPath: String? = null
}
