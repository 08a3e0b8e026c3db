package com.torvenix.bamenshenqi.welfarecenter.bean

/** What an invitation shares: the link, its title, text and icon. */
class InvitingBean {
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var icon: String? = null
}
