package app.lang.text.pinyin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * Chinese text to upper-case pinyin without tones: each Chinese character becomes its first
 * reading, other characters stay as they are, and the pieces are joined by the separator
 * ("王者荣耀" with "/" gives "WANG/ZHE/RONG/YAO").
 */
object PinyinConverter {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    @JvmStatic
    fun toPinyin(text: String?, separator: String): String {
        if (text.isNullOrEmpty()) return ""
        return text.map { c ->
            PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c.toString()
        }.joinToString(separator)
    }
}
