/*
 * Streams an HTTP response body into the fixed file that DownloadManager.createApkFile prepares,
 * and reports each 2 KB chunk to the listener as bytes read, total length and a percentage. A
 * network failure and any exception thrown while copying both end in onError. The body stream and
 * the file stream are closed in a finally block, whichever way the copy ends.
 */
package app.download.util

import app.download.util.DownloadManager.Listener
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ApkDownloadCallback internal constructor(
    private val listener: Listener?,
    private val manager: DownloadManager
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener?.onError(e.message)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // If the response has no body, nothing is written and the listener is never called.
        response.body?.apply {
            val byteArray = ByteArray(2048)
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                inputStream = byteStream()
                val total = contentLength()
                var num = 0L
                var newProgress: Int
                // createApkFile deletes any earlier copy first. If it returns null, the stream
                // constructor throws, and the catch below reports that through onError.
                val apkFile = manager.createApkFile()
                val outputStream = FileOutputStream(apkFile)
                fileOutputStream = outputStream
                if (inputStream != null) {
                    while (true) {
                        val readSize = inputStream.read(byteArray)
                        if (readSize == -1) break
                        outputStream.write(byteArray, 0, readSize)
                        //更新进度
                        num += readSize.toLong()
                        // contentLength is -1 when the length is unknown; the percentage is then
                        // reported as 0. Example: 500,000 of 2,000,000 bytes gives 25.
                        newProgress = if (total > 0) ((num * 1.0f / total) * 100).toInt() else 0
                        listener?.onProgress(num, total, newProgress)
                    }
                    outputStream.flush()
                    // onSuccess is reached only after the loop hits end of stream and the data is
                    // flushed; the streams are closed afterwards in finally.
                    listener?.onSuccess(apkFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onError(e.message)
            } finally {
                try {
                    inputStream?.close()
                    fileOutputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
