/*
 * Holds a word set at construction and an id that starts at 0.
 */
package com.torvenix.bamenshenqi.forum.bean

class HotWordsInfo(var word: String) {

    var id: Int = 0

}
