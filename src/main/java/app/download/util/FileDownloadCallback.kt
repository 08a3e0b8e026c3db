/*
 * Writes a successful HTTP response body to a named file in the app's external files directory,
 * reports progress for each 2 KB chunk and finishes with onSuccess. A non-success status code ends
 * in onError with the status message before any file is touched. Copy failures also end in
 * onError, and both streams are closed in finally.
 */
package app.download.util

import app.download.util.DownloadManager.Listener
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FileDownloadCallback internal constructor(
    private val listener: Listener,
    private val manager: DownloadManager,
    private val fileName: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener.onError(e.message)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // Checked before resolveFile so that an error response never deletes an existing file with
        // the same name.
        if (!response.isSuccessful) {
            response.close()
            listener.onError(response.message)
            return
        }
        response.body?.apply {
            val buffer = ByteArray(2048)
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                inputStream = byteStream()
                val total = contentLength()
                var num = 0L
                var newProgress: Int
                // resolveFile deletes and recreates the file, so its earlier contents are lost
                // even if this copy later fails.
                val file = DownloadManager.resolveFile(manager, fileName)

                val fileOutputStream = FileOutputStream(file)
                fos = fileOutputStream
                if (inputStream != null) {
                    while (true) {
                        val readSize = inputStream.read(buffer)
                        if (readSize == -1) break
                        fileOutputStream.write(buffer, 0, readSize)
                        //更新进度
                        num += readSize.toLong()
                        // contentLength is -1 when unknown; the percentage is then reported as 0.
                        // Example: 500,000 of 2,000,000 bytes gives 25.
                        newProgress = if (total > 0) ((num * 1.0f / total) * 100).toInt() else 0
                        listener.onProgress(num, total, newProgress)
                    }
                    fileOutputStream.flush()
                    listener.onSuccess(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike onFailure, copy errors reach the listener without the exception's
                // message.
                listener.onError("")
            } finally {
                try {
                    inputStream?.close()
                    fos?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
