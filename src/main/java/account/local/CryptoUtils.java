/*
 * Wraps SecretCipher to encrypt and decrypt text, either with a shared default key or with a key
 * given per call. Each method catches any exception, prints its stack trace and returns null, so
 * callers must treat null as failure.
 */
package account.local;

public class CryptoUtils {

    // 默认密钥
    public static final String defaultKey = "YOUR_16_BYTE_KEY";
    public static final String reportKey = "REPORT_KEY_PLACEHOLDER";

    /**
     * Built once when the class loads and reused by the one-argument methods; the two-argument
     * methods build a new cipher on every call.
     */
    public static final SecretCipher defaultCipher = new SecretCipher(CryptoUtils.defaultKey);

    // 解密(默认密钥)
    public static String decrypt(String text) {
        String result = null;
        try {
            result = CryptoUtils.defaultCipher.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 加密(默认密钥)
    public static String encrypt(String text) {
        String result = null;
        try {
            result = CryptoUtils.defaultCipher.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 解密(自定义密钥)
    public static String decrypt(String text, String key) {
        String result = null;
        try {
            result = new SecretCipher(key).decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 加密(自定义密钥)
    public static String encrypt(String text, String key) {
        String result = null;
        try {
            result = new SecretCipher(key).encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Prints a round trip of sample text with the report key, then decrypts a fixed ciphertext,
     * and finally encrypts and decrypts a sample JSON payload.
     */
    public static void demo(String[] args) {
        // 加密
        String encryptStr = CryptoUtils.encrypt("示例公司abcd{'1234'}", "REPORT_KEY_PLACEHOLDER");
        System.out.println(encryptStr);
        // 解密
        System.out.println(CryptoUtils.decrypt(encryptStr, "REPORT_KEY_PLACEHOLDER"));
        System.out.println(CryptoUtils.decrypt("013F0922C1CD89A54AE04BF1DB5F2BB1B9730584415CA47D4F46E7CED11562BE", reportKey));

        String abc = CryptoUtils.encrypt("{\"imei\":\"000000000000000\",\"ipAddress\":\"192.168.3.155\",\"mac\":\"00:00:00:00:00:00\",\"model\":\"vivo Y55A\",\"name\":\"互传,清闲手机电视高清直播,疯狂动物园,滑雪大冒险中国风,magictower,部落冲突,微信,应用宝,魔法门传奇,意见反馈,玩Android,八门GM游戏中心,百度贴吧,QQ,瑞狮广告,当前Activity,Google 日历同步,红果游戏盒社区,一键锁屏,TapTap,钉钉,幸存者:危城,RxPermissions sample\",\"tdId\":\"1\",\"userId\":\"10000000\"}", reportKey);
        System.out.println(abc);
        System.out.println(CryptoUtils.decrypt(abc, reportKey));
    }

}
