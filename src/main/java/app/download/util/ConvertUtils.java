/*
 * Static helpers for random codes, bitmap-to-byte conversion, HTML-to-styled-text conversion, and
 * lenient parsing of strings into int, long, double, float and boolean with a fallback value. Each
 * parse method first trims characters at or below space so that null or blank input returns the
 * default. It then parses the original string and falls back on failure. The class cannot be
 * instantiated from outside; INSTANCE is created once in the static initializer, and init() does
 * nothing.
 */
package app.download.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConvertUtils {

    @NotNull
    public static final String generatePassword() {
        // The result is the fixed prefix "bm" followed by six nextInt(10) digits, each 0 to 9,
        // eight characters in all, such as bm402917.
        StringBuffer buffer = new StringBuffer("bm");
        Random ran = new SecureRandom();

        for (int i = 0; i < 6; ++i) {
            buffer.append(ran.nextInt(10));
        }

        return buffer.toString();
    }

    @NotNull
    public static final byte[] bitmapToBytes(@NotNull Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not alter the output; the whole stream is
        // returned as bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bt = baos.toByteArray();
        return bt;
    }

    @Nullable
    public static final Bitmap bytesToBitmap(@NotNull byte[] b) {
        // An empty array yields null without decoding, and decodeByteArray itself returns null for
        // data it cannot decode.
        Bitmap bm = b.length != 0 ? BitmapFactory.decodeByteArray(b, 0, b.length) : null;
        return bm;
    }

    @Nullable
    public static final Spanned htmlToSpanned(@Nullable String html) {
        // Null or empty text gives null. From API 24 the flags overload is used with 0, the legacy
        // mode, and older releases use the single-argument form.
        Spanned spanned = TextUtils.isEmpty(html) ? null : (Build.VERSION.SDK_INT >= 24 ?
                Html.fromHtml(html, 0) : Html.fromHtml(html));
        return spanned;
    }

    @NotNull
    public static final String randomInt(int min, int max) {
        Random ran = new Random();  //随机算法
        // Both ends are inclusive: for min 1 and max 6, nextInt(6) gives 0 to 5, shifted to 1 to
        // 6. max must be at least min, or nextInt throws IllegalArgumentException.
        int s = ran.nextInt(max - min + 1) + min;

        return String.valueOf(s);
    }

    @NotNull
    public static final String getRandomPassword() {
        // Same format as generatePassword: "bm" then six SecureRandom digits.
        StringBuffer buffer = new StringBuffer("bm");
        Random ran = new SecureRandom();

        for (int i = 0; i < 6; ++i) {
            buffer.append(ran.nextInt(10));
        }

        return buffer.toString();
    }

    /**
     * Private, so only the static initializer creates the single INSTANCE.
     */
    private ConvertUtils() {
    }

    @JvmStatic  //不用这个直接调用不了
    public static final int toInt(@Nullable String str, int defaultValue) {
        if (str != null) {
            // skip whitespace and control characters at both ends
            int i = 0;
            int len = str.length() - 1;
            boolean startFound = false;
            // Two-phase scan: first i advances past leading characters at or below space, then len
            // walks back over trailing ones. For "  7 ", i stops at 2 and len at 2, leaving "7".
            // For an all-blank "  ", i passes len and the slice is empty.
            while (i <= len) {
                boolean isSpace = str.charAt(startFound ? len : i) <= ' ';
                if (!startFound) {
                    if (isSpace) {
                        ++i;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isSpace) {
                        break;
                    }

                    --len;
                }
            }

            // The trimmed slice serves only the blank check below; parsing uses str unchanged.
            String result = str.subSequence(i, len + 1).toString();
            if ("".equals(result)) {
                return defaultValue;
            }

            int value;
            try {
                // Integer.valueOf rejects decimals and surrounding spaces. The Double fallback
                // accepts both and truncates toward zero, so "3.9" gives 3 and " 42 " gives 42. A
                // too-large value such as "1e10" clamps to 2147483647, and text neither accepts,
                // such as "abc", returns the default.
                value = Integer.valueOf(str);
            } catch (NumberFormatException e) {
                try {
                    value = (int) Double.valueOf(str).doubleValue();
                } catch (NumberFormatException e1) {
                    value = defaultValue;
                }
            }

            return value;
        } else {
            return defaultValue;
        }
    }


    @JvmStatic
    public static final long toLong(@Nullable String value, long defaultValue) {
        if (value != null) {
            // skip whitespace and control characters at both ends
            int i = 0;
            int len = value.length() - 1;
            boolean startFound = false;
            while (i <= len) {
                boolean isSpace = value.charAt(startFound ? len : i) <= ' ';
                if (!startFound) {
                    if (isSpace) {
                        ++i;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isSpace) {
                        break;
                    }

                    --len;
                }
            }

            String trimmed = value.subSequence(i, len + 1).toString();
            if ("".equals(trimmed)) {
                return defaultValue;
            }

            long result;
            try {
                // Same order as toInt: Long.valueOf first, then Double with truncation, so "12.7"
                // gives 12.
                result = Long.valueOf(value);
            } catch (NumberFormatException e) {
                try {
                    result = (long) Double.valueOf(value).doubleValue();
                } catch (NumberFormatException e1) {
                    result = defaultValue;
                }
            }

            return result;
        } else {
            return defaultValue;
        }
    }

    public static final double toDouble(@Nullable String value, double defaultValue) {
        if (value != null) {
            // skip whitespace and control characters at both ends
            int i = 0;
            int len = value.length() - 1;
            boolean startFound = false;
            while (i <= len) {
                boolean isSpace = value.charAt(startFound ? len : i) <= ' ';
                if (!startFound) {
                    if (isSpace) {
                        ++i;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isSpace) {
                        break;
                    }

                    --len;
                }
            }

            String trimmed = value.subSequence(i, len + 1).toString();
            if ("".equals(trimmed)) {
                return defaultValue;
            }

            try {
                // Double.parseDouble ignores leading and trailing whitespace itself, so " 1.5 "
                // gives 1.5; it also accepts "NaN" and "Infinity".
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static final float toFloat(@Nullable String value, float defaultValue) {
        if (value != null) {
            // skip whitespace and control characters at both ends
            int i = 0;
            int len = value.length() - 1;
            boolean startFound = false;
            while (i <= len) {
                boolean isSpace = value.charAt(startFound ? len : i) <= ' ';
                if (!startFound) {
                    if (isSpace) {
                        ++i;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isSpace) {
                        break;
                    }

                    --len;
                }
            }

            String trimmed = value.subSequence(i, len + 1).toString();
            if ("".equals(trimmed)) {
                return defaultValue;
            }

            try {
                // Float.parseFloat trims the same way, and a value beyond float range becomes
                // Infinity instead of failing, as "1e40" does.
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static final boolean toBoolean(@Nullable String value, boolean defaultValue) {
        if (value != null) {
            // skip whitespace and control characters at both ends
            int i = 0;
            int len = value.length() - 1;
            boolean startFound = false;
            while (i <= len) {
                boolean isSpace = value.charAt(startFound ? len : i) <= ' ';
                if (!startFound) {
                    if (isSpace) {
                        ++i;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isSpace) {
                        break;
                    }

                    --len;
                }
            }

            String trimmed = value.subSequence(i, len + 1).toString();
            if ("".equals(trimmed)) {
                return defaultValue;
            }

            Boolean result;
            try {
                // Boolean.valueOf gives true only for "true" in any letter case and false for
                // every other string. It does not trim, so " true " gives false; the default
                // applies only to null or blank input.
                result = Boolean.valueOf(value);
            } catch (NumberFormatException e) {
                result = defaultValue;
            }

            return result;
        } else {
            return defaultValue;
        }
    }


    public static final ConvertUtils INSTANCE;

    @JvmStatic
    public static final void init() {
    }

    static {
        INSTANCE = new ConvertUtils();
    }

}
