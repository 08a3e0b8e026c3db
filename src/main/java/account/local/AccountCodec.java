package account.local;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes user names and passwords for the XML account file (Base64 of the UTF-8 text) and
 * reads them back.
 */
public class AccountCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
