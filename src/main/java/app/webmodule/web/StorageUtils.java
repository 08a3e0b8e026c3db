/*
 * Static helpers for storage paths and free space. getAvailableBytes measures either the app's
 * storage root (AppSettings.parentPath plus a separator) or the data partition, depending on the
 * path's prefix. The free-space methods read StatFs block counts. The constructor throws, so the
 * class is used only through its static methods.
 */
package app.webmodule.web;

import android.content.Context;
import android.os.Environment;

import app.settings.AppSettings;

import java.io.File;

public class StorageUtils {

  public StorageUtils() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  /**
   * 获得路径所在存储的可用容量
   */
  public static long getAvailableBytes(String url) {
    String path = null;
    // getStorageRootDir ends with a separator, so only paths inside that directory match, not a
    // sibling whose name starts with the same text.
    if (url.startsWith(getStorageRootDir())) {
      path = getStorageRootDir();
    } else {
      path = Environment.getDataDirectory().getAbsolutePath();
    }
    android.os.StatFs stat = new android.os.StatFs(path);
    long blockSize = stat.getBlockSize();
    // Four blocks are held back: with 4096-byte blocks and 1000 free, the result is 996 × 4096 =
    // 4,079,616 bytes.
    long availableBlocks = stat.getAvailableBlocks() - 4L;

    return availableBlocks * blockSize;
  }

  /**
   * 获得sd卡剩余容量，即可用大小
   */
  public static long getSdcardAvailableBytes() {
    if (isSdcardMounted()) {
      android.os.StatFs stat = new android.os.StatFs(getStorageRootDir());
      long blockSize = stat.getBlockSize();
      long availableBlocks = stat.getAvailableBlocks() - 4L;
      return availableBlocks * blockSize;
    } else {
      // Reports zero free bytes when external storage is not in the mounted state.
      return 0;
    }
  }

  /**
   * 获取存储的根目录
   */
  public static String getStorageRootDir() {
    return AppSettings.parentPath + File.separator;
  }

  public static String getStoragePath(){
    // Falls back to the system root directory when external storage is not mounted.
    File file = StorageUtils.isSdcardMounted() ? Environment.getExternalStorageDirectory() : Environment.getRootDirectory();
    return file.toString();
  }

  /**
   * Indicates whether storage is currently mounted or not.
   *
   * @return true if the storage device is mounted or false if not
   */
  public static boolean isSdcardMounted() {
    return Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED);
  }

  /**
   * 获取系统根目录
   */
  public static String getSystemRootPath() {
    return Environment.getRootDirectory().getAbsolutePath();
  }

  public static String getFilesDirPath(Context context) {
    return context.getFilesDir().getPath();
  }
}
