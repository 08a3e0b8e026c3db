/*
 * Plain mutable holder of an item position and a goodNo string.
 */
package com.torvenix.bamenshenqi.basecommons.eventbus.transaction

class TreasureCloseEvent {
    var itemPosition: Int = 0
    var goodNo: String = ""
}
