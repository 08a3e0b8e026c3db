package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * Where uploads go on the object store: the bucket and the path inside it, for images and for a
 * shared game's package.
 */
class UploadInfo : Serializable {
    var imagesBucket: String? = null
    var imagesUploadPath: String? = null
    var apkBucket: String? = null
    var apkUploadPath: String? = null
}
