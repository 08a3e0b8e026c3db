/*
 * Copies app assets to a matching path under /data, and zips or unzips files on disk. copyAssets
 * walks the asset tree recursively, copying files and creating directories. The companion holds
 * the zip helpers: zip works out a base path and an entry name and hands them to the recursive
 * addToZip, and unzip writes each file entry of an archive under a destination folder.
 * createFileFromPath stands alone and builds nested directories from a slash-separated name. Most
 * failures are printed and swallowed or turned into a false return.
 */
package app.common

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class AssetZipUtils{

    /**
     * 将 assets 下的文件或目录复制到 /data/ 下的同名路径
     * @param ctxDealFile
     * @param path assets 中的相对路径
     */
    fun copyAssets(ctxDealFile: Context, path: String) {
        var currentPath = path
        try {
            // assets.list returns an empty array for a plain file, which is how the method tells a
            // file from a directory; an empty asset directory also lands in the file branch.
            val fileNames = ctxDealFile.assets.list(currentPath)
            if ((fileNames?.size ?: 0) <= 0) {
                // 是文件，直接复制
                val input: InputStream = ctxDealFile.assets.open(currentPath)
                input.use {
                val out = FileOutputStream(File("/data/$currentPath"))
                out.use {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        input.close()
                        out.close()
                        // Returning here ends the call once the file is copied, so the directory
                        // steps below run only for assets that list children.
                        return
                    }
                    out.write(buffer, 0, read)
                }
                }
                }
            }
            // 是目录，创建后逐个复制子项
            File("/data/$currentPath").mkdirs()
            if (fileNames != null) {
                for (fileName in fileNames) {
                    // Example: for path "img" with children "a.png" and "b.png", this recurses
                    // into "img/a.png" and then "img/b.png".
                    val childPath = "$currentPath/$fileName"
                    copyAssets(ctxDealFile, childPath)
                    // Cutting at the last '/' gives back the parent path, so each child path is
                    // built from the same parent.
                    currentPath = childPath.substring(0, childPath.lastIndexOf('/'))
                }
            }
        } catch (e: IOException) {
            // Errors are only printed; a partial copy is left in place and the caller is not told.
            e.printStackTrace()
        }
    }

    companion object ZipUtils{
        // 缓冲区大小
        const val BUFFER_SIZE = 1 shl 20// 1M

        /**
         * 创建路径下的文件，文件名按照"/"划分成文件夹并逐级创建
         * @param filePath
         * @param absFileName
         * @return File
         */
        fun createFileFromPath(filePath: String?, absFileName: String): File {
            var file: File
            // Every segment except the last becomes a directory level under filePath, and the last
            // becomes the file name. Example: filePath "/x" with "a/b/c.txt" creates the
            // directories /x/a/b and returns the File /x/a/b/c.txt, which is not itself created.
            val dirs = absFileName.split("/".toRegex()).toTypedArray()
            //逐级拼接目录
            file = File(filePath)
            if (dirs.size > 1) {
                for (i in 0 until dirs.size - 1) {
                    var charsetName = dirs[i]
                    try {
                        // Each segment is turned back into bytes as ISO-8859-1 and those bytes are
                        // decoded as GB2312, so a name whose GB2312 bytes were read as ISO-8859-1
                        // characters comes out as the intended characters.
                        charsetName = String(charsetName.toByteArray(charset("8859_1")), charset("GB2312"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    file = File(file, charsetName)
                }
                if (!file.exists())
                    file.mkdirs()
                //解析文件名称:
                var charsetName = dirs[dirs.size - 1]
                try {
                    charsetName = String(charsetName.toByteArray(charset("8859_1")), charset("GB2312"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                file = File(file, charsetName)
            }
            return file
        }

        @Throws(Exception::class)
        private fun addToZip(path: String?, srcFile: String?, zip: ZipOutputStream?) {
            if (zip == null) {
                return
            }
            val folder = File(path + srcFile)
            if (folder.isFile) {
                // The entry name is the path relative to path, e.g. "logs/a.txt", not the absolute
                // file path.
                val entry = ZipEntry(srcFile)
                val `in` = FileInputStream(folder)
                `in`.use {
                zip.putNextEntry(entry)
                val buffer = ByteArray(4096)
                while (true) {
                    val readed = `in`.read(buffer)
                    if (readed == -1) {
                        break
                    }
                    zip.write(buffer, 0, readed)
                }
                }
                zip.closeEntry()
            } else {
                val fileList = folder.list()
                //文件夹是空文件夹则加入Entry，空文件夹必须在末尾加"/"
                if (fileList.isEmpty()) {
                    // An empty directory would otherwise leave no trace in the archive; the
                    // trailing separator marks the entry as a directory.
                    zip.putNextEntry(ZipEntry(srcFile + File.separator))
                    zip.closeEntry()
                }
                for (fileName in fileList) {
                    addToZip(path, srcFile + File.separator + fileName, zip)
                }
            }
        }

        /**
         * Returns true once every entry has been handled and false on any exception; files written
         * before a failure stay on disk.
         */
        fun unzip(zipFile: File?, folderPath: String): Boolean {
            try {
                val desDir = File(folderPath)
                if (!desDir.exists()) {
                    desDir.mkdirs()
                }
                val basePath = desDir.canonicalPath
                // Appending the separator stops a sibling such as "/out/dir2" from matching the
                // prefix "/out/dir".
                val basePrefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
                val zf = ZipFile(zipFile)
                try {
                val entries = zf.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    // Directory entries are skipped; the folders a file needs are created from its
                    // own parent path further down.
                    if (entry.isDirectory) {
                        continue
                    }
                    val `in` = zf.getInputStream(entry)
                    val desFileName = folderPath + File.separator + entry.name
                    val str = String(desFileName.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    var desFile = File(str)
                    // Entries whose canonical destination falls outside the destination folder,
                    // e.g. "../x.txt", are skipped without writing anything.
                    if (!desFile.canonicalPath.startsWith(basePrefix)) {
                        `in`.close()
                        continue
                    }
                    if (!desFile.exists()) {
                        val fileDir = desFile.parentFile
                        if (!fileDir.exists()) {
                            fileDir.mkdirs()
                        }
                        desFile.createNewFile()
                    }
                    val out = FileOutputStream(desFile)
                    try {
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val realLength = `in`.read(buffer)
                        // Stops at end of stream (-1); a zero-length read also ends the copy.
                        if (realLength <= 0) {
                            break
                        }
                        out.write(buffer, 0, realLength)
                    }
                    } finally {
                    `in`.close()
                    out.close()
                    }
                }
                } finally {
                    zf.close()
                }

                return true
            } catch (e: Exception) {
                return false
            }

        }

        // 压缩文件
        fun zip(srcFileString: String?, zipFile: String?): Boolean {
            try {
                val file = File(zipFile)
                // An existing archive is deleted so that the new one starts empty.
                if (file.exists()) {
                    file.delete()
                }
                //创建zip
                val zip = ZipOutputStream(FileOutputStream(zipFile))
                //创建文件
                val srcFile = File(srcFileString)
                // Example: source "/sdcard/logs" gives path "/sdcard/" and name "logs", so entries
                // come out as "logs/...".
                val path = srcFile.parent + File.separator
                val fileName = srcFile.name
                try {
                addToZip(path, fileName, zip)
                //完成和关闭
                zip.finish()
                } finally {
                zip.close()
                }
                return true
            } catch (e: Exception) {
                return false
            }

        }
    }

}
