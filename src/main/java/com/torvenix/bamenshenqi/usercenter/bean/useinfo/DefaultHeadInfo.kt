package com.torvenix.bamenshenqi.usercenter.bean.useinfo

/**
 * One of the default avatars a user may pick: its picture's address.
 */
class DefaultHeadInfo {
    var url: String? = null
}
