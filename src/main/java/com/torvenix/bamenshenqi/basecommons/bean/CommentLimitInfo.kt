package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The conditions that limit a user's comments; nothing reads a field of it yet.
 */
class CommentLimitInfo
