package com.torvenix.bamenshenqi.msgcenter.bean

/**
 * One message of the message center: its title and text, where it leads (jumpRule), when it was
 * sent, whether it was read (readState 1) and, for a group, how many of it are unread.
 */
class UserMessageEntity {
    var id: Long = 0
    var title: String? = null
    var content: String? = null
    var jumpRule: String? = null
    var createTimeStr: String? = null
    var promptType: Int = 0
    var readState: Int = 0
    var unreadNum: Int = 0

    /** Read by the message list rows (BmMessageAdapter, NoticeAdapter). */
    var icon: String? = null
    var typeName: String? = null
    var pushTimeStr: String? = null
    var introduction: String? = null
    var imgUrl: String? = null
    var expireFlag: Int? = null
}
