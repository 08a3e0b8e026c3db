/*
 * Finds the channel string in the app's installed APK by reading it backwards. The
 * end-of-central-directory record gives the central directory's offset, the signing-block footer
 * just before it is checked, and the block's id-value pairs are scanned for the channel id.
 * getChannelInfo turns any exception from this parsing into null.
 */
package app.common.channel

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the channel entry that packaging writes into the installed APK's signing block (id
 * 0x71777777, UTF-8 text). Null when the APK has no signing block or no such entry.
 */
object ChannelProvider {

    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_MAGIC = 0x06054b50
    private const val BLOCK_MAGIC = "APK Sig Block 42"

    class ChannelInfo(private val content: String) {
        fun getContent(): String = content
    }

    @JvmStatic
    fun getChannelInfo(context: Context?): ChannelInfo? {
        val path = context?.applicationInfo?.sourceDir ?: return null
        return try {
            RandomAccessFile(File(path), "r").use { readChannel(it) }?.let { ChannelInfo(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Every field read here is little-endian, so each buffer is set to that order.
     */
    private fun read(file: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        file.seek(offset)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }

    private fun readChannel(file: RandomAccessFile): String? {
        // The 22-byte record may end with a comment of up to 0xffff bytes. A 1000-byte file is
        // read whole, and the backward scan starts at offset 978.
        val tailSize = minOf(file.length(), 22L + 0xffff).toInt()
        val tail = read(file, file.length() - tailSize, tailSize)
        var eocd = tailSize - 22
        while (eocd >= 0 && tail.getInt(eocd) != EOCD_MAGIC) eocd--
        if (eocd < 0) return null
        val centralDirOffset = tail.getInt(eocd + 16).toLong() and 0xffffffffL
        if (centralDirOffset < 32) return null
        val footer = read(file, centralDirOffset - 24, 24)
        if (String(footer.array(), 8, 16, Charsets.US_ASCII) != BLOCK_MAGIC) return null
        val blockSize = footer.getLong(0)
        // The block size excludes the block's leading size field but includes the 24-byte footer,
        // so the pairs start at centralDirOffset - blockSize and end at the footer.
        val pairs = read(file, centralDirOffset - blockSize, (blockSize - 24).toInt())
        while (pairs.remaining() >= 12) {
            // Each pair has an 8-byte length that covers the 4-byte id plus the value, so a length
            // of 10 holds a 6-byte value.
            val length = pairs.getLong().toInt()
            val id = pairs.getInt()
            if (id == CHANNEL_BLOCK_ID) {
                val value = ByteArray(length - 4)
                pairs.get(value)
                return String(value, Charsets.UTF_8)
            }
            pairs.position(pairs.position() + length - 4)
        }
        return null
    }
}
