/*
 * Reads build metadata straight out of the app's own installed APK. getChannelName scans the
 * archive's entry names for a channel marker and shows it in a toast. readZipComment pulls a
 * length-prefixed UTF-8 string from the very end of the file, decoding the two-byte length with
 * readShortLittleEndian. Both dereference BaseApplication.baseApplication, so it must be set
 * before either is called.
 */
package app.common;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    // 在apk的META-INF条目中查找渠道号并提示，返回值始终为空串
    public static String getChannelName(){
        String sourceDir = BaseApplication.baseApplication.getApplicationInfo().sourceDir;
        ZipFile apkZipFile = null;
        String channelName = "";
        try {
            apkZipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = apkZipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = ((ZipEntry) entries.nextElement());
                String name = zipEntry.getName();
                if (name.startsWith("META-INF/HG_channel_")) {
                    // The channel is whatever follows the prefix; for example, an entry
                    // "META-INF/HG_channel_abc" yields "abc", and only the first matching entry
                    // counts.
                    channelName = name.replace("META-INF/HG_channel_","");
                    ToastUtils.show("渠道号:"+channelName);
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (apkZipFile != null) {
                    apkZipFile.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }


    //读取apk的Zip Comment, 不需要解压
    public static String readZipComment() {
        File targetFile =new File(BaseApplication.baseApplication.getPackageCodePath());
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(targetFile, "r");
            // The last two bytes of the file are taken as a little-endian length, and that many
            // bytes just before them are the text. For example, a 1000-byte file ending in 0x05
            // 0x00 gives contentLen 5, so bytes 993 to 997 are read.
            long index = raf.length();
            byte[] buffer = new byte[2];
            index = index - buffer.length;
            raf.seek(index);
            raf.readFully(buffer);
            int contentLen =readShortLittleEndian(buffer,0);

            buffer = new byte[contentLen];
            index = index - buffer.length;
            raf.seek(index);
            raf.readFully(buffer);
            String content = new String(buffer, "utf-8");
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Treats bytes[offset] as the low byte and bytes[offset+1] as the high byte, so {0x34, 0x12}
     * gives 0x1234, or 4660. A high byte with its top bit set gives a negative value, which
     * readZipComment cannot allocate, so it returns null.
     */
    public static short readShortLittleEndian(byte bytes[], int offset){
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes[offset]);
        buffer.put(bytes[offset+1]);
        short value = buffer.getShort(0);
        return value;
    }
}
