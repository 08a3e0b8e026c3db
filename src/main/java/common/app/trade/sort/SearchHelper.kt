package common.app.trade.sort

import com.torvenix.accounttransaction.bean.AtSearchEntity

/**
 * Orders games by their index letter A–Z, with "#" (names not starting with a letter) last.
 */
class SearchHelper : Comparator<AtSearchEntity> {
    override fun compare(o1: AtSearchEntity, o2: AtSearchEntity): Int = compareLetters(o1.letters, o2.letters)

    companion object {
        /** Index letters A–Z in order, a missing letter counting as "#", which goes last. */
        fun compareLetters(letters1: String?, letters2: String?): Int {
            val l1 = letters1 ?: "#"
            val l2 = letters2 ?: "#"
            return when {
                l1 == l2 -> 0
                l1 == "#" -> 1
                l2 == "#" -> -1
                else -> l1.compareTo(l2)
            }
        }
    }
}
