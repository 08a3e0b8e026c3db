package com.cyrebex.bean

import java.io.Serializable

/**
 * Implements Serializable, so any new field must also be serializable. Every field here is an Int
 * or a String.
 */
class MJBDataInfo : Serializable {
    //序号
    var id = 0

    //官网地址
    var officialWebsite: String? = null

    var websiteUrl: String? = null

    //提示语言 prompting-language
    var promptingLanguage: String? = null

    //channel
    var channelStr: String? = null

    //全屏展示 full-open
    var fullOpen: String? = null

    //下载全文 downloadFull
    var downloadFull: String? = null

    //下载地址

    var downloadUrl: String? = null

    //强制更新 force-update
    var forceUpdate: String? = null

    //提示语言开关 prompting-language-switch
    var promptingLanguageSwitch: String? = null

    //隐藏下载按钮 download-button-switch
    var downloadButtonSwitch: String? = null

    //全展示开关 all-display-switch
    var allDisplaySwitch: String? = null

    //当前版本
    var currentVersion: String? = null
}
