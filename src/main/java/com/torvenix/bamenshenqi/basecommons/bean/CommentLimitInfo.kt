package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The conditions that limit a user's comments: comment_authority_list names what commenting
 * needs ("login", "install", "phone"), MainVM keeps it in the prefs.
 */
class CommentLimitInfo {
    var comment_authority_list: String? = null
}
