package shared.app.base.sort.comparator

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import common.app.trade.sort.SearchHelper

/**
 * Orders installed apps by their index letter A–Z, with "#" (names not starting with a letter) last,
 * as the trading search orders games.
 */
class ApkLetterComparator : Comparator<ApkListBean> {
    override fun compare(o1: ApkListBean, o2: ApkListBean): Int = SearchHelper.compareLetters(o1.letters, o2.letters)
}
