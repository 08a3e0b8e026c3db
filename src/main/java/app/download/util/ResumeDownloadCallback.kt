/*
 * Finishes a ranged download started by DownloadManager.download and uses the status code to
 * choose whether to append to the partial file, overwrite it or treat it as already complete.
 * Progress counts the bytes already on disk, so both the count and the total include the resume
 * offset. Failures are reported through onError, and bytes written before a dropped connection
 * stay in the file for the next resume.
 */
package app.download.util

import app.download.util.DownloadManager.Listener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResumeDownloadCallback internal constructor(
    private val listener: Listener?,
    private val directory: String,
    private val fileName: String,
    private val resumeFrom: Long
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        listener?.onError(e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // Resolved before the status check because the 416 branch also inspects the file.
        val file = File(directory, fileName)
        // 判断是否请求成功
        if (response.isSuccessful) {
            response.body?.apply {
                val byteArray = ByteArray(2048)
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    inputStream = byteStream()
                    val total = contentLength()
                    // A plain 200 carries the whole file, so the bytes on disk are replaced.
                    val offset = if (response.code == 206) resumeFrom else 0L
                    // For example, resumeFrom of 1,000,000 with a 206 body of 3,000,000 bytes
                    // starts the count at 1,000,000. After another 500,000 bytes, progress is
                    // 1,500,000 / 4,000,000 * 100 = 37.
                    var num = offset
                    var newProgress: Int
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    // Opens in append mode only when resuming from a non-zero offset, so a 200
                    // response truncates the file and rewrites it.
                    fileOutputStream = FileOutputStream(file, offset > 0)
                    if (inputStream != null) {
                        // An empty body means nothing remains to fetch, so success is reported
                        // without reading.
                        if (total == 0L) {
                            listener?.onSuccess(file)
                        } else {
                            while (true) {
                                val readSize = inputStream.read(byteArray)
                                if (readSize == -1) break
                                // 读取写入本地文件
                                fileOutputStream.write(byteArray, 0, readSize)
                                //更新进度
                                num += readSize.toLong()
                                // With an unknown length (-1), the percentage stays 0 and the
                                // reported total is the offset minus one.
                                newProgress = if (total > 0) ((num * 1.0f / (offset + total)) * 100).toInt() else 0
                                listener?.onProgress(
                                    num,
                                    offset + total,
                                    newProgress
                                )
                            }
                            fileOutputStream.flush()
                            listener?.onSuccess(file)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onError(e.message)
                    // 连接中断时保留已写入的数据
                    if (e is SocketException && fileOutputStream != null) {
                        // A dropped connection is still reported as an error, but the bytes
                        // written so far remain, so the next download call resumes from the new
                        // file length.
                        try {
                            fileOutputStream.flush()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                    }
                } finally {
                    try {
                        inputStream?.close()
                        fileOutputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (response.code == 416) {  // 请求范围无效
            response.close()
            // 416 means the requested range starts beyond the server's copy, so any non-empty
            // local file is taken as complete.
            if (file.exists() && file.length() > 0) {  // 文件存在且有数据，认为下载成功
                listener?.onSuccess(file)
            } else {
                listener?.onError("HTTP ${response.code}")
            }

        } else {
            response.close()
            // Any other status leaves the partial file untouched.
            listener?.onError("HTTP ${response.code}")
        }
    }

}
