/*
 * Turns delimited text into table rows of VipIntroductionTextVo. parseText splits the content into
 * rows on rowSymbol and each row into cells on columnSymbol. The first row's cell count sets the
 * table width, and every row, the first included, is then checked against it, so rows with fewer
 * cells are dropped. The width picks which of columnOne to columnFour get filled for each kept
 * row.
 */
package appcenter.vip.text

import account.local.StringUtils
import app.config.AppConfig
import app.download.task.ListUtils
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.VipIntroductionTextVo

object VipIntroductionParser {

    fun parseText(content: String, rowSymbol: String, columnSymbol: String): MutableList<VipIntroductionTextVo> {
        if (StringUtils.isBlank(content)) {
            return mutableListOf()
        }
        // Both symbols are compiled as regular expressions, so characters such as "." or "|" act
        // as regex syntax unless escaped.
        val rowList = content.split(rowSymbol.toRegex())
        // Content that splits into fewer than AppConfig.TWO rows gives an empty list.
        if (rowList.size < AppConfig.TWO) return mutableListOf()
        val list = mutableListOf<VipIntroductionTextVo>()
        var columnList = rowList[0].split(columnSymbol.toRegex())
        val size = columnList.size
        for (row in rowList) {
            columnList = row.split(columnSymbol.toRegex())
            var vo = VipIntroductionTextVo()
            // Example: splitting the rows "A,B", "C,D" and "E" on "," gives a width of 2. "E" has
            // only one cell, so it is skipped here before any cell is read.
            if (columnList.size < size) continue
            when (size) {
                AppConfig.ONE -> {
                    if (columnList.isNotEmpty()) {
                        // In the AppConfig.ONE case, a cell that ListUtils.isNotEmpty rejects
                        // becomes an empty string, while the other cases use a single space.
                        vo.columnOne = if (ListUtils.isNotEmpty(columnList[0])) columnList[0] else ""
                    }
                }
                AppConfig.TWO -> {
                    if (columnList.size < AppConfig.TWO) {
                        continue
                    }
                    vo.columnOne = if (ListUtils.isNotEmpty(columnList[0])) columnList[0] else " "
                    vo.columnTwo = if (ListUtils.isNotEmpty(columnList[1])) columnList[1] else " "

                }
                AppConfig.THREE -> {
                    if (columnList.size < AppConfig.THREE) {
                        continue
                    }
                    vo.columnOne = if (ListUtils.isNotEmpty(columnList[0])) columnList[0] else " "
                    vo.columnTwo = if (ListUtils.isNotEmpty(columnList[1])) columnList[1] else " "
                    vo.columnThree = if (ListUtils.isNotEmpty(columnList[2])) columnList[2] else " "


                }
                AppConfig.FOUR -> {
                    if (columnList.size < AppConfig.FOUR) {
                        continue
                    }
                    vo.columnOne = if (ListUtils.isNotEmpty(columnList[0])) columnList[0] else " "
                    vo.columnTwo = if (ListUtils.isNotEmpty(columnList[1])) columnList[1] else " "
                    vo.columnThree = if (ListUtils.isNotEmpty(columnList[2])) columnList[2] else " "
                    vo.columnFour = if (ListUtils.isNotEmpty(columnList[3])) columnList[3] else " "

                }
                else -> {
                    // Any other width needs more than AppConfig.FOUR cells, and only the first
                    // four are kept; extra cells are dropped.
                    if (columnList.size <= AppConfig.FOUR) continue
                    vo.columnOne = if (ListUtils.isNotEmpty(columnList[0])) columnList[0] else " "
                    vo.columnTwo = if (ListUtils.isNotEmpty(columnList[1])) columnList[1] else " "
                    vo.columnThree = if (ListUtils.isNotEmpty(columnList[2])) columnList[2] else " "
                    vo.columnFour = if (ListUtils.isNotEmpty(columnList[3])) columnList[3] else " "
                }
            }
            list.add(vo)
        }
        return list

    }
}
