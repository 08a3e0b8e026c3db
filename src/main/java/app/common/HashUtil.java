/*
 * Builds request signatures and MD5 hex digests. The signing methods sort map keys, join keys
 * and/or values into one string, and hash it. sortedSign and buildSignString append a key= entry
 * read from AppEnvironment config and return uppercase hex. addSign and the two signWithMsgId
 * variants write the digest back into the map they were given, under sign or signa. The plain hash
 * helpers differ in charset, case and failure: md5HexOf throws, md5HexUpper and md5Hex return
 * null, and md5WithCharset returns its input unchanged.
 */
package app.common;

import android.annotation.SuppressLint;

import app.environment.AppEnvironment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HashUtil {
	public static final String CHARSET_NAME = "UTF-8";
	public static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	public static final int HEX_BASE = 16;

    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }

	/**
	 * 加签名
	 */
	public static String sortedSign(Map<String, String> content) {
		// Keys sort by String natural order, so uppercase letters come before lowercase: "B" sorts
		// before "a".
		Set<String> set = content.keySet();
		List<String> keyList = new ArrayList<String>(set);
		Collections.sort(keyList);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyList.size(); i++) {
			// The sign and key entries are skipped so that an existing signature or key does not
			// feed into its own hash. Example: {b=2, a=1, sign=x} becomes a=1&b=2&key= followed by
			// the config value. A null value is appended as the text "null".
			if (!"sign".equals(keyList.get(i)) && !"key".equals(keyList.get(i))) {
				sb.append(keyList.get(i)).append("=").append(content.get(keyList.get(i))).append("&");
			}
		}
		// md5HexUpper yields 32 uppercase hex characters, the same format buildSignString returns.
		return md5HexUpper(sb.append("key").append("=").append(AppEnvironment.getConfig("ACCESS_SECRET")).toString());
	}

	/**
	 * 请求签名：与 sortedSign 相同
	 */
	public static String getSrcSign(Map<String, String> content) {
		return sortedSign(content);
	}

	public static String getSign(Map<String, String> content) {
		return sortedSign(content);
	}

	public static String sign(Map<String, String> content) {
		return sortedSign(content);
	}

	public static String md5(String value) {
		return md5HexOf(value);
	}

	public static String hash(String value) {
		return md5HexOf(value);
	}

	@SuppressLint("NewApi")
	public static String buildSignString(Map<String, String> content){
		Set<String> set = content.keySet();
		TreeSet<String> keyList = new TreeSet<String>();
		keyList.addAll(set);
		StringBuilder sb = new StringBuilder();
		for (String key: keyList) {
			String value = content.get(key);
			if (!"sign".equals(key) && !"key".equals(key)) {
				sb.append(key).append("=").append(value).append("&");
			}
		}
		return md5HexOf(sb.append("key").append("=").append(AppEnvironment.getConfig("ACCESS_SECRET")).toString()).toUpperCase();
	}
	
	/**
	 * 加签：按 key 排序后拼接所有 value，取 MD5 大写放入 sign
	 */
	public static Map<String, String> addSign(Map<String, String> content) {
		// Only values are concatenated, with no keys or separators, in key order. Example: {b=2,
		// a=1} hashes "12". Any existing sign value is included in the string and then overwritten
		// by the new digest in the same map, which is returned.
		StringBuilder sb = new StringBuilder();
        Set<String> keyArray = content.keySet();
        TreeSet<String> set = new TreeSet<String>(); 
        set.addAll(keyArray);
        for (String key : set) {
            sb.append(content.get(key));
        }
        content.put("sign", md5HexOf(sb.toString()).toUpperCase());
		return content;
	}

	/**
	 * Takes signa and appkey out first so neither is sorted among the fields, and starts the
	 * string with their old values. It then appends values in key order, skipping ts and replacing
	 * the msgId value with the key argument. Both entries are put back afterwards, with signa
	 * holding the new digest. Example: {signa=S, appkey=A, msgId=m, ts=t, z=9} hashes "SA" + key +
	 * "9".
	 */
	public static Map<String, String> signWithMsgId(Map<String, String> content, String key) {
		StringBuilder sb = new StringBuilder();
		String signa = content.get("signa");
		content.remove("signa");
		String appkey = content.get("appkey");
		sb.append(signa).append(appkey);
		content.remove("appkey");
		Set<String> keyArray = content.keySet();
		TreeSet<String> set = new TreeSet<String>();
		for (String s : keyArray) {
			set.add(s);
		}
		for (String s : set) {
			if (!s.equals("ts")) {
				if (s.equals("msgId")) {
					sb.append(key);
				} else {
					sb.append(content.get(s));
				}
			}
		}
		
		content.put("signa", md5HexOf(sb.toString()).toUpperCase());
		content.put("appkey", appkey);

		return content;
	}

	/**
	 * Works like signWithMsgId, except the field whose value is replaced is named by k and its
	 * replacement is v.
	 */
	public static Map<String, String> signWithMsgIdValue(Map<String, String> content, String k, String v) {
		StringBuilder sb = new StringBuilder();
		String signa = content.get("signa");
		content.remove("signa");
		String appkey = content.get("appkey");
		sb.append(signa).append(appkey);
		content.remove("appkey");
		Set<String> keyArray = content.keySet();
		TreeSet<String> set = new TreeSet<String>();
		for (String s : keyArray) {
			set.add(s);
		}
		for (String ss : set) {
			if (!ss.equals("ts") ) {
				if (ss.equals(k)) {
					sb.append(v);
				} else {
					sb.append(content.get(ss));
				}
			}
		}

		content.put("signa", md5HexOf(sb.toString()).toUpperCase());
		content.put("appkey", appkey);

		return content;
	}
	
	/**
	 * MD5
	 */
	public static String md5HexUpper(String value) {
        char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        try {
            // getBytes() with no charset uses the platform default, unlike md5Hex and md5HexOf,
            // which use UTF-8.
            byte[] strTemp = value.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two characters, high nibble then low. The mask after >>> drops
                // the sign bits the byte gains when widened to int. Example: byte 0xA5 (-91) gives
                // "A5".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
	}

	public static String md5Hex(String value) {
		try {
			byte[] bytes = value.getBytes(CHARSET_NAME);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(bytes);
			byte[] digest = md5.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				int n = digest[i] & 0xff;
				// Values below 16 are padded with a leading zero because toHexString drops it;
				// without this, 0x0A would give "a" and the digest would come out short.
				if (n < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(n));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String md5HexOf(String content) {
		byte[] digest;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			digest = md5.digest(content.getBytes(CHARSET_NAME));
		} catch (NoSuchAlgorithmException caught) {
			// The Java platform always provides MD5 and UTF-8, so these branches turn the checked
			// exceptions into unchecked ones instead of returning null.
			throw new RuntimeException("Huh, MD5 should be supported?", caught);
		} catch (UnsupportedEncodingException caught) {
			throw new RuntimeException("Huh, " + CHARSET_NAME
					+ " should be supported?", caught);
		}
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			int i = b & 0xff;
			if (i < 0x10) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(i));
		}
		return sb.toString();
	}

	public static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			builder.append(byteToHex(b));
		}
		return builder.toString();
	}

	public static String byteToHex(byte b) {
		// Adding 256 maps the signed range -128..-1 onto 128..255. Example: byte -1 becomes 255,
		// giving digits 15 and 15, so "ff".
		int n = b;
		if (n < 0) {
			n += 256;
		}
		int d1 = n / HEX_BASE;
		int d2 = n % HEX_BASE;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static String md5Utf8(String strSrc) {
		return md5WithCharset(strSrc, CHARSET_NAME);
	}

	public static String md5WithCharset(String strSrc, String charsetName) {
	    // On failure the input is returned unchanged
	    String digestString = strSrc;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// A null or empty charset name falls back to the platform default encoding.
			if (charsetName == null || "".equals(charsetName)) {
				digestString = toHex(md5.digest(strSrc.getBytes()));
			} else {
				digestString = toHex(md5.digest(strSrc.getBytes(charsetName)));
			}
		} catch (Exception e) {
			// On any failure digestString keeps strSrc, so an unsupported charset name returns the
			// input text itself.
			e.getStackTrace();
		}
		return digestString;
	}
}
