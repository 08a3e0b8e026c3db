/*
 * Works out device identifiers and hashes them into hex text. getAndroidId looks for a stored ID
 * in a file under the public Downloads folder, then in preferences, then in the system setting,
 * and writes what it finds back to both stores so later calls return the same value.
 * getDeviceIdentity joins that ID with the build serial in a fixed "id-serial" form. The other
 * methods build an IMEI string, a serial string and a UUID from build properties, and sha1Bytes
 * pairs with toHexString to turn text into an uppercase SHA-1 hex digest.
 */
package account.local;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.common.PrefsUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 获取系统相关信息
 */
public class DeviceUtils {
    /**
     * Set once when the class loads, as the absolute path of the public Downloads directory with
     * "/hg" added.
     */
    public static final String STORAGE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/hg";
    public static final String ANDROID_ID_FILE = STORAGE_DIR + "/.AndroidID";

    /**
     * 获取AndroidId
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Holds the first value found, looked up in this order: the file, then preferences, then
        // the system setting.
        String androidId = "";
        PackageManager manager = context.getPackageManager();
        int rsPermission = manager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName());
        // A result of 0 is PackageManager.PERMISSION_GRANTED. The file is used only when both the
        // read and the write permission are granted.
        boolean rsPerGranted = rsPermission == 0;
        int wsPermission = manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
        boolean wsPerGranted = wsPermission == 0;
        if (rsPerGranted && wsPerGranted) {
            File file = new File(ANDROID_ID_FILE);
            // The file takes priority over preferences. If preferences are cleared but the file is
            // still there, the file's value is returned.
            if (file.exists()) {
                androidId = PrefsUtils.readFile(ANDROID_ID_FILE);
            } else {
                androidId = PrefsUtils.getString("androidId");
            }
        } else {
            androidId = PrefsUtils.getString("androidId");
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // If the system gives null or a value under 16 characters, it is replaced by "0".
                // That "0" is then stored like any real ID.
                if (androidId == null || androidId.length() < 16) {
                    androidId = "0";
                }
                // Example: on a first run with both permissions, with no file and an empty
                // preference, the system ID is written to the file and then to preferences. The
                // next call reads it back from the file.
                if (rsPerGranted && wsPerGranted) {
                    File file = new File(STORAGE_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    PrefsUtils.writeFile(androidId, ANDROID_ID_FILE);
                }
                PrefsUtils.putStringPref("androidId", androidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rsPerGranted && wsPerGranted) {
            File file = new File(STORAGE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(ANDROID_ID_FILE);
            if (!file.exists() && !TextUtils.isEmpty(androidId)) {
                PrefsUtils.writeFile(androidId, ANDROID_ID_FILE);
            }
        }
        return androidId;
    }

    /**
     * 提交逻辑中固定格式设备唯一标识
     */
    public static String getDeviceIdentity(Context context) {
        // Builds "androidId-serial", and each part becomes "0" unless it has at least 16
        // characters. Example: an Android ID of "0" and a 6-character serial give "0-0".
        StringBuilder sb = new StringBuilder();
        String androidId = getAndroidId(context);
        String serial = getSerial();
        if (androidId != null && androidId.length() >= 16) {
            sb.append(androidId);
        } else {
            sb.append("0");
        }
        sb.append("-");
        if (serial != null && serial.length() >= 16) {
            sb.append(serial);
        } else {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * 获取设备IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // Returns "" if looking up the telephony service or reading the device ID throws.
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取设备唯一号
     */
    public static String getSerial() {
        // Reads the static Build.SERIAL field and returns "" if that throws.
        String serialNum = "";
        try {
            serialNum = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNum;
    }

    /**
     * 根据设备信息生成伪唯一标识
     */
    public static String getPseudoUniqueId() {
        String uniqueId = "";
        try {
            // Each term is the last decimal digit of a build field's length, so eight single
            // digits follow the fixed prefix. For example, a BOARD of 12 characters adds "2".
            String m_szDevIDShort = "3883756"
                    + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10
                    + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10
                    + Build.SERIAL.length() % 10;
            // The String hashCode of the digit string gives the UUID's high 64 bits and the
            // serial's hashCode gives the low 64 bits. Each int is sign-extended to a long. The
            // same build values always give the same UUID.
            uniqueId = new UUID(m_szDevIDShort.hashCode(),
                    Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uniqueId;
    }


    /**
     * Hashes the UTF-8 bytes of the input and returns the 20-byte digest. Any exception, including
     * one from a null input, gives a zero-length array instead.
     */
    public static byte[] sha1Bytes(String pToEncrypt) {
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA1");
            crypt.reset();
            crypt.update(pToEncrypt.getBytes("UTF-8"));
            return crypt.digest();
        } catch (Exception exception) {
            return "".getBytes();
        }
    }

    public static String toHexString(byte[] buf) {
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < buf.length; index++) {
            // The 0xFF mask turns a signed byte into 0..255, so -1 becomes "ff" and not a
            // sign-extended "ffffffff".
            String hexString = Integer.toHexString(buf[index] & 0xFF);
            // Pads single-digit values so each byte takes two characters. For example, 10 becomes
            // "0a", which keeps a SHA-1 digest at 40 characters.
            if (hexString.length() == 1) {
                result.append("0");
            }
            result.append(hexString);
        }
        // Upper-cases with a fixed locale so the result does not depend on the device's default
        // locale. An empty array gives an empty string.
        return result.toString().toUpperCase(Locale.CHINA);
    }
}
