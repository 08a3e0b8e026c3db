package com.torvenix.bamenshenqi.bean

/**
 * The new user's welfare rewards; nothing reads a field of it yet.
 */
class BmNewUserWelfare
