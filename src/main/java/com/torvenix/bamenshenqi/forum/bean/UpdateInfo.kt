package com.torvenix.bamenshenqi.forum.bean

/**
 * Posted when the signed-in user's details changed (a phone bound, a nickname or avatar set), so
 * the screens that show them read them again.
 */
class UpdateInfo
