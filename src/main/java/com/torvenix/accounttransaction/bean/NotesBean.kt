/*
 * A single nullable text entry, rendered by callers as HTML per the class comment.
 */
package com.torvenix.accounttransaction.bean

/**
 * 须知中的一条（HTML 文本）
 */
class NotesBean {
    var content: String? = null
}
