/*
 * Static file helpers for downloaded APKs: building an update-file location on external storage,
 * handling the .tmp companion of a download path, measuring free space and resolving the download
 * and libs directories. prepareUpdateFile is the only writer of the shared static fields
 * storageReady, updateDir and updateApkFile, so their values reflect its last call.
 * createTempFile, restoreFromTemp and deleteDownloadFiles share the TEMP_SUFFIX convention, where
 * a file and its in-progress copy differ only by a trailing .tmp.
 */
package app.download.install;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import app.common.Logger;
import app.config.AppConfig;
import app.settings.AppSettings;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 工具类
 */
public class DownloadFileUtils {

    public static final String baseDir = AppConfig.Dirs.BASE_DIR;
    /**
     * Every APK path that DownloadInstaller builds starts with this prefix.
     */
    public static final String baseDirWithSeparator = baseDir + File.separator;

    /**
     * Marks the in-progress copy of a download; restoreFromTemp strips it and deleteDownloadFiles
     * removes the file that carries it.
     */
    public static final String TEMP_SUFFIX = ".tmp";

    public static final String UPDATE_DIR_NAME = "konkaUpdateApplication";

    //是否可以进行文件操作
    public static boolean storageReady = false;

    //更新文件夹
    public static File updateDir = null;
    //更新文件
    public static File updateApkFile = null;

    /**
     * 不能实例化
     */
    public DownloadFileUtils() throws Exception {
        // Every construction attempt throws, so the class is used only through its static members.
        throw new Exception("工具方法，不能使用构造器");
    }


    /**
     * Callers read storageReady, updateDir and updateApkFile after this returns. Example: filePath
     * "My App" with appId 25 gives MyApp5.apk inside the UPDATE_DIR_NAME folder at the external
     * storage root.
     */
    public static void prepareUpdateFile(String filePath, long appId) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageReady = true;
            updateDir = new File(Environment.getExternalStorageDirectory() + "/"
                    + UPDATE_DIR_NAME + "/");

            String newFileName = DownloadInstaller.buildApkFileName(filePath, appId);
            updateApkFile = new File(updateDir + "/" + newFileName + ".apk");

            // The result of mkdirs is not checked. If the folder is still missing, createNewFile
            // below throws IOException, and that clears storageReady.
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }

            if (!updateApkFile.exists()) {
                try {
                    updateApkFile.createNewFile();
                } catch (IOException e) {
                    storageReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            storageReady = false;
        }
    }

    /**
     * 判断指定路径的文件是否存在
     *
     * @param path 文件路径
     * @return true 存在，false 不存在
     */
    public static boolean pathExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    public static String getFileNameFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Returns the text after the last '/'. A path without '/' makes lastIndexOf return -1,
            // so the whole string comes back: "a/b.apk" and "b.apk" both give "b.apk".
            return path.substring(path.lastIndexOf("/") + 1);
        }
        // Null or empty input gets the current time in milliseconds as its name.
        return System.currentTimeMillis() + "";
    }

    public static File createTempFile(String path) throws IOException {
        File tempFile = new File(path + TEMP_SUFFIX);
        // The directories and the empty file are created only when the parent directory is
        // missing; otherwise the File is returned without touching the disk.
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        }
        return tempFile;
    }

    public static File createFileIfMissing(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return file;
    }

    public static File restoreFromTemp(File tempFile) {
        String tempFilePath = tempFile.getAbsolutePath();
        // Matches .tmp anywhere in the absolute path but cuts at its last occurrence, e.g.
        // /d.tmp/x.apk.tmp becomes /d.tmp/x.apk.
        if (tempFilePath.contains(TEMP_SUFFIX)) {
            String originFilePath = tempFilePath.subSequence(
                    0,
                    tempFilePath.lastIndexOf(TEMP_SUFFIX)
            ).toString();

            File originFile = new File(originFilePath);
            // An existing target is never overwritten; in that case the temp file stays where it
            // is.
            if (!originFile.exists()) {
                tempFile.renameTo(originFile);
            }
        }
        // The argument is returned as given, so after a successful rename it still names the old
        // .tmp path.
        return tempFile;
    }

    public static long getAvailableStorageBytes() {
        long freeSpace = 0;
        // Returns -1 when external storage is not mounted, 0 when StatFs throws, and otherwise
        // available blocks times block size. Example: 1000 blocks of 4096 bytes give 4,096,000.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                freeSpace = availableBlocks * blockSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return -1;
        }
        return freeSpace;
    }


    public static void deleteDownloadFiles(String appSavePath) {
        if (TextUtils.isEmpty(appSavePath)) {
            return;
        }
        // Removes the finished file and its .tmp companion, whichever of them exist.
        File saveFile = new File(appSavePath);
        File tempFile = new File(appSavePath + TEMP_SUFFIX);
        if (saveFile.exists()) {
            saveFile.delete();
        }
        if (tempFile.exists()) {
            boolean delete = tempFile.delete();
            Logger.logInfo("删除结果为：" + delete + " ,保存路径为：%s" + tempFile.getName());
        }
    }


    /**
     * 判断一个File是否存在
     *
     * @param file 要判断的File
     * @return true 存在， false 不存在
     */
    public static boolean fileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }
    public static String formatSizeMb(double sizeBytes) {
        // Divides by 1024 twice and prints at most one decimal digit with a literal M suffix, e.g.
        // 1,572,864 bytes gives "1.5M" and 5,242,880 gives "5M".
        DecimalFormat decimalFormat = new DecimalFormat("###,###.#M");
        return decimalFormat.format(sizeBytes / 1024 / 1024);
    }
    /**
     * 获取下载文件存放的目录（返回路径最后带 '/' ）
     *
     * @return 下载目录的路径名称
     */
    public static String getDownloadDirectory() {
        String path = AppSettings.parentPath + "/okhttp/download/";
        File directory = new File(path);
        // The log line runs only when the directory was missing and mkdirs succeeded. The path,
        // ending in '/', is returned either way.
        if (!directory.exists() && directory.mkdirs()) {
            Log.d("DownloadTask", "create file dir success");
        }
        return path;
    }

    public static String getLibsDirectory(Context context) {
        // Context.getDir returns the app-private directory for the name "libs", creating it when
        // needed; its absolute path is returned.
        File fileNew = context.getDir("libs", Context.MODE_PRIVATE);
        if (!fileNew.exists()) {
            fileNew.mkdirs();
        }
        return fileNew.getAbsolutePath();
    }
}
