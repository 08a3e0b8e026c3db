/*
 * Turns text into hex cipher text and back with one key fixed at construction. encrypt runs the
 * UTF-8 bytes through a new Cipher on each call and writes each output byte as two hex digits;
 * decrypt parses those digit pairs back into bytes and runs the same transformation in decrypt
 * mode.
 */
package account.local;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with one key; cipher text is written as upper-case hex. A key whose
 * UTF-8 bytes are not 16, 24 or 32 long is cut or zero-padded to 16 bytes.
 */
public class SecretCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final SecretKeySpec keySpec;

    public SecretCipher(String key) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = Arrays.copyOf(bytes, 16);
        }
        keySpec = new SecretKeySpec(bytes, "AES");
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(out.length * 2);
        for (byte b : out) {
            // Masking with 0xff keeps negative bytes in 0..255, so -1 prints as FF and never takes
            // more than two digits.
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    public String decrypt(String hex) throws Exception {
        // An odd-length string drops its last digit, and a non-hex pair throws
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
