/*
 * Stateless string helpers: regex format checks, CJK-aware width and indent counting, masking,
 * whitespace cleanup, and number parsing that falls back to a value instead of throwing. The
 * methods are independent, except that getStringWidth and buildIndent call isBlank, parseIntOrZero
 * delegates to parseIntOrDefault, and the numeric parsers share NUMBER_REGEX. Most checks use
 * matches(), so a pattern has to cover the whole string.
 */
package account.local;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    // 正则验证－邮箱地址
    public static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    // 正则验证－图片地址
    public static final Pattern IMAGE_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");

    public static final Pattern URL_PATTERN = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * ASCII digits only, with no sign or decimal point, so "-5" or "1.0" fall back in the parsers.
     */
    public static String NUMBER_REGEX = "[0-9]+";

    public static boolean containsEmoji(String str) {
        // Covers code points U+1F000 to U+1F7FF, written as surrogate pairs, and U+2600 to U+27FF;
        // the first hit ends the search.
        Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        Matcher m = p.matcher(str);

        while (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * check whether a String contains Chinese character
     *
     * @param c char to check
     */
    public static boolean isChineseChar(char c) {
        // Only the basic CJK range 0x4E00 to 0x9FA5; CJK punctuation and extension characters
        // return false.
        return (c >= 0x4E00 && c <= 0x9FA5);// 根据字节码判断
    }

    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        char[] ch = str.toCharArray();
        for (char c : ch) {
            if (isChineseChar(c)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isChineseName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        int length = str.length();
        if ((length < 1) || (length > 15)) {
            return false;
        }

        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5]+$");
        Matcher ismatch = pattern.matcher(str);
        return ismatch.matches();
    }

    /**
     * string is null or "" or only spaces, tabs and line breaks
     *
     * @return if string is null, empty or only spaces, tabs and line breaks, return true,else return false.
     */
    public static boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only space, tab, CR and LF count as blank; a non-breaking space makes the string
            // non-blank.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }

        return true;
    }

    /**
     * Check id card valid
     *
     * @return true if valid
     */
    public static boolean isIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }

        // 15-digit form: a nonzero first digit, 7 more digits, a month, a day and 3 digits; only
        // the format is checked, not the date or a checksum.
        if (Pattern.compile(
                "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")
                .matcher(idCard).matches()) {
            return true;
        }

        // 18-character form, with a 4-digit year starting 1 to 9 and a final digit or uppercase X.
        return Pattern
                .compile(
                        "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$")
                .matcher(idCard).matches();
    }

    // 是否是邮箱地址
    public static boolean isEmail(String s) {
        if (s == null || s.trim().length() == 0)
            return false;
        return EMAIL_PATTERN.matcher(s).matches();
    }


    // 是否是图片地址
    public static boolean isImageUrl(String s) {
        if (s == null || s.trim().length() == 0)
            return false;
        // IMAGE_PATTERN must span the whole string, so the string has to end in a listed
        // extension, case-sensitively: "a.png" passes, while "a.PNG" and "a.png?x=1" fail.
        return IMAGE_PATTERN.matcher(s).matches();
    }

    public static boolean isHttpUrl(String s) {
        if (s == null || s.trim().length() == 0)
            return false;
        return URL_PATTERN.matcher(s).matches();
    }

    /***
     * 判断字符串是否包含字母
     */
    public static boolean containsLetter(String in) {
        return Pattern.compile(".*[a-zA-Z]+.*").matcher(in).matches();
    }

    /**
     * 验证密码是否合法
     */
    public static boolean isValidPassword(String password) {
        // Accepts 8 to 16 characters that are not all digits and contain at least one digit:
        // "abc12345" passes, while "12345678" and "abcdefgh" fail.
        String regExp = "^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    public static boolean isMobilePhone(String phone) {
        // Eleven digits starting with 1, where the second digit may not be 0, 1 or 2; prefixes 14
        // and 15 are limited to 145, 147 and 15x other than 154.
        Pattern p = Pattern.compile(
                "^1(3[0-9]|4[57]|5[0-35-9]|6[0-9]|8[0-9]|7[0-9]|9[0-9])\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isValidUsername(String username) {
        // Accepts 6 to 20 characters: a letter first, then letters, digits, underscores or
        // hyphens.
        String regExp = "^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(username);
        return m.matches();
    }

    public static int getStringWidth(String str) {
        if (isBlank(str)) {
            return 0;
        }

        double width = 0;

        for (int i = 0; i < str.length(); i++) {
            // Each CJK character counts 2 and anything else 1, so "ab中" gives 4; a blank string
            // gives 0 even if it holds spaces.
            if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
                // 中文字符,加2
                width += 2;
            } else {
                // 非中文字符，加1
                width += 1;
            }
        }

        return (int) Math.ceil(width);
    }


    public static String buildIndent(String str) {
        String ret = "";

        if (isBlank(str)) {
            return "";
        }

        // Emits four spaces per CJK character and two otherwise, which is twice getStringWidth
        // counted in spaces.
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
                // 中文字符
                ret = ret + "    ";
            } else {
                ret = ret + "  ";// 非中文字符
            }
        }

        // 计算width
        Paint paint = new Paint();
        paint.measureText(str);

        return ret;
    }


    public static String maskSensitive(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            // Positions 3 to 6 become asterisks: "13812345678" gives "138****5678", and a shorter
            // "12345" gives "123**".
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 多个连续换行(含空行)替换为一个换行符
     */
    public static String compressBlankLines(String input) {
        String ret = "";
        if (input != null) {
            // Needs at least two line breaks in a row, with blank lines that may hold whitespace;
            // each such run becomes one CRLF, and single newlines stay as they are.
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(input);

            ret = m.replaceAll("\r\n");
        }

        return ret;
    }

    public static String normalizeSpaces(String input) {
        String ret = "";

        if (!input.contains(" ")) {
            return input;
        }
        // Splits on spaces only, so runs of spaces collapse to one and leading and trailing spaces
        // vanish: "  a  b " gives "a b". Tabs are kept.
        StringTokenizer st = new StringTokenizer(input, " ");
        while (st.hasMoreTokens()) {
            ret += st.nextToken();
            if (st.hasMoreTokens()) {
                ret += " ";
            }
        }

        return ret;
    }

    /**
     * Parse String to boolean
     *
     * @param str if str != true, will return false silently
     * @return true if str == true
     */
    public static boolean parseBooleanSafe(String str) {
        boolean ret = false;
        try {
            // Boolean.parseBoolean already returns false for null or for anything other than
            // "true" in any letter case.
            ret = Boolean.parseBoolean(str);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Default parse string to long, if parse fail will return 0 silently
     */
    public static long parseLongOrZero(String str) {
        long ret = 0;
        try {
            // Overflowing input such as 20 digits, or null (matches throws), is caught and gives
            // 0.
            if (str.matches(NUMBER_REGEX)) {
                ret = Long.parseLong(str);
            }
        } catch (Exception e) {
        }

        return ret;
    }

    public static int parseIntOrZero(Object str) {
        // Uses toString, so Integer 5 gives 5, but Double 5.0 becomes "5.0", fails the pattern and
        // gives 0.
        return str == null ? 0 : parseIntOrDefault(str.toString(), 0);
    }

    /**
     * Parse string to int, if parse fail will return default
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        int ret = defaultValue;
        try {
            // Non-digit text, overflow and null all leave defaultValue.
            if (str.matches(NUMBER_REGEX)) {
                ret = Integer.parseInt(str);
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Parse string to long, returns 0 if str is not a number and defaultValue if parsing throws
     */
    public static long parseLongOrDefault(String str, long defaultValue) {
        long ret = defaultValue;
        try {
            if (str.matches(NUMBER_REGEX)) {
                ret = Long.parseLong(str);
            } else {
                // Non-numeric text gives 0, not defaultValue; the default comes back only when
                // something throws, as with null or a value too big for a long.
                ret = 0;
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * 返回字符串方法，null返回空
     */
    public static String nullToEmpty(String str) {
        return str != null ? str : "";
    }

}
