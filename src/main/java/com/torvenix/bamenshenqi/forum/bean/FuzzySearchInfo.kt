package com.torvenix.bamenshenqi.forum.bean

/** One suggestion of the fuzzy search: the game's name, and its developer. */
class FuzzySearchInfo {
    var id: Int = 0
    var name: String? = null
    var masterName: String? = null
}
