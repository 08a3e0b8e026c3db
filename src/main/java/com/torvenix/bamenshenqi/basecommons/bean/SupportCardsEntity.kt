/*
 * Serializable holder for three nullable strings, each null until assigned.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 *
 * 单个支持次元卡实体类
 *
 */
class SupportCardsEntity : Serializable {
    var code: String? = null
    var name: String? = null
    var linkUrl: String? = null

}
