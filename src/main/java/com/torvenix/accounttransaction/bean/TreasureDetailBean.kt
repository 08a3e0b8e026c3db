/*
 * Holds one treasure-draw listing as plain fields, plus display values derived from them.
 * Visibility flags, status text and button text are chosen by treasureStatus (0, 1, 2), and the
 * join flags by buyTreasureNum. The application context is taken from BaseApplication when the
 * object is built; its field is transient, so Java-style serialization skips it. btnTreasureText
 * is built once, on first access, so it shows treasureStatus as it was at that moment.
 */
package com.torvenix.accounttransaction.bean

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class TreasureDetailBean {

    var appId = 0
    var verifyType = 0
    var buyTreasureNum = 0

    @Transient
    val context: Application = BaseApplication.getInstance()
    var avatar = ""
    var awardWinner = ""
    var buyTreasure = ""
    var childUserCreateDays = 0
    var childUserId = 0
    var childUserName = ""

    var closeReason = ""

    var countdown:Long = 0
    var endTimeStr = ""
    var gameServiceInfo = ""
    var goodsNo = ""
    var id = 0
    var luckyCode = ""

    var numberA: Long = 0
    var numberB: Long = 0
    var price = 0
    var productDesc = ""
    var remainNum = 0
    var timeToWin = ""
    var totalRechargeStr = ""
    // Whitespace and line breaks are stripped when read
    var tradeTitle = ""
        get() {
            // `\s*` already matches every whitespace run, including inner spaces, so "Gold
            // Sword\n" reads as "GoldSword".
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(field)
            return m.replaceAll("")
        }
    var treasureNumber = 0
    var treasureStatus = 0 //  0: 进行中, 1: 待开奖, 2: 已关闭
    var winBuyTreasureNum = 0
    var winningStatus = 0
    var buyTreasureList = ""


    class AppInfoDTO {

        var id = 0
        var app: AppDTO? = null


        class AppDTO {
            var icon = ""
            var id = 0
            var imei = ""
            var name = ""
        }

    }

    class UserTreasureRecordListDTO {

        var codeNum = 0
        var userId = 0
        var avatar = ""
        var nickname = ""
        var joinTime = ""
    }

    var appInfo: AppInfoDTO? = null

    var goodsScreenshotsList: List<ImageBean>? = null

    var userTreasureRecordList: List<UserTreasureRecordListDTO>? = null

    /**
     * Starts with no value; nothing in this class posts to it.
     */
    val tvCountDown = MutableLiveData<String>()

    /**
     * Lazy: changing treasureStatus after the first read does not update this text.
     */
    val btnTreasureText by lazy {
        val text = when (treasureStatus) {
            0 -> context.getString(R.string.str_treasure_now) //  0: 进行中, 1: 待开奖, 2: 已关闭
            1 -> context.getString(R.string.treasure_draw)
            2 -> context.getString(R.string.treasure_closed)
            else -> ""
        }
        MutableLiveData(text)
    }

    //  进度
    val progress: Int
        get() {
            val numberFormat = NumberFormat.getNumberInstance(Locale.CHINA)
            numberFormat.maximumFractionDigits = 2
            // Percent sold, e.g. 200 total and 50 remaining gives 150/200*100 = 75.0, formatted
            // "75", rounded to 75. Locale.CHINA writes a period decimal point, which parseFloat
            // accepts, so 33.333 becomes "33.33" and then 33.
            val format: String = numberFormat.format((treasureNumber - remainNum).toFloat() / treasureNumber.toFloat() * 100)
            return Math.round(java.lang.Float.parseFloat(format))
        }

    val showCloseView
        get() = if (treasureStatus == 2) View.VISIBLE else View.GONE

    val showProcessView
        get() = if (treasureStatus == 0) View.VISIBLE else View.GONE

    val showOpenAwardView
        get() = if (treasureStatus == 1) View.VISIBLE else View.GONE

    /**
     * This flag and showJoinView are exact opposites, so exactly one of the two views is visible.
     */
    val showNotJoinView
        get() = if (buyTreasureNum <= 0) View.VISIBLE else View.GONE

    val showJoinView
        get() = if (buyTreasureNum > 0) View.VISIBLE else View.GONE

    val tvBigStatusText: String
        get() {
            val statusText = when (treasureStatus) { //  0: 进行中, 1: 待开奖, 2: 已关闭
                0 -> context.getString(R.string.treasure_process)
                1 -> context.getString(R.string.treasure_draw)
                2 -> context.getString(R.string.treasure_closed)
                else -> ""
            }

            // The status word is placed into the str_treasure format string.
            return context.getString(R.string.str_treasure, statusText)
        }

}
