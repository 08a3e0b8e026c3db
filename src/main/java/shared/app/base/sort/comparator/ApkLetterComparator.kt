package shared.app.base.sort.comparator

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean

/**
 * Orders installed apps by their index letter A–Z, with "#" (names not starting with a letter) last.
 */
class ApkLetterComparator : Comparator<ApkListBean> {
    override fun compare(o1: ApkListBean, o2: ApkListBean): Int {
        val l1 = o1.letters ?: "#"
        val l2 = o2.letters ?: "#"
        return when {
            l1 == l2 -> 0
            l1 == "#" -> 1
            l2 == "#" -> -1
            else -> l1.compareTo(l2)
        }
    }
}
