/*
 * Stores each value as an 8-byte expiry time followed by its bytes. put turns text into UTF-8 or
 * an object into Java serialization, write adds the deadline, and read strips it again for
 * getAsString and getAsObject to decode. open hands out one instance per absolute folder path, so
 * callers of the same folder share its synchronized methods and lock.
 */
package app.download.util

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.MessageDigest

/**
 * A small file cache: one file per key in a folder (by default "CacheManager" under the app's
 * cache folder). A value is text or a Serializable object and may carry a lifetime in seconds;
 * an expired entry reads as null and is deleted.
 */
class CacheManager private constructor(private val dir: File) {

    companion object {
        private const val DEFAULT_DIR = "CacheManager"
        /**
         * Keyed by absolute path, so two File objects for the same folder map to one CacheManager.
         */
        private val stores = HashMap<String, CacheManager>()

        @JvmStatic
        fun open(dir: File): CacheManager = synchronized(stores) {
            stores.getOrPut(dir.absolutePath) { CacheManager(dir) }
        }

        @JvmStatic
        fun open(context: Context): CacheManager = open(File(context.cacheDir, DEFAULT_DIR))

        @JvmStatic
        fun get(context: Context): CacheManager = open(context)

        @JvmStatic
        fun getInstance(context: Context): CacheManager = open(context)
    }

    /** The same store under the names some callers use. */
    object ConfigStore {
        @JvmStatic
        fun getInstance(context: Context): CacheManager = open(context)
    }

    object CacheStore {
        @JvmStatic
        fun getInstance(context: Context): CacheManager = open(context)
    }

    /**
     * The name is the 64-character hex SHA-256 of the UTF-8 key, so any key gives a valid file
     * name.
     */
    private fun fileOf(key: String) = File(dir,
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) })

    /**
     * Older layout name: key "ab" gives "3105_2". read falls back to it only when the hashed name
     * is missing.
     */
    private fun legacyFileOf(key: String) = File(dir, key.hashCode().toString() + "_" + key.length)

    @Synchronized
    private fun write(key: String, payload: ByteArray, saveTimeSeconds: Int) {
        dir.mkdirs()
        // A deadline of 0 means no expiry; 3,600 seconds gives now plus 3,600,000 ms, computed in
        // Long.
        val deadline = if (saveTimeSeconds > 0) System.currentTimeMillis() + saveTimeSeconds * 1000L else 0L
        DataOutputStream(fileOf(key).outputStream()).use {
            it.writeLong(deadline)
            it.write(payload)
        }
    }

    @Synchronized
    private fun read(key: String): ByteArray? {
        val file = fileOf(key).takeIf { it.exists() } ?: legacyFileOf(key)
        if (!file.exists()) return null
        return try {
            DataInputStream(file.inputStream()).use {
                val deadline = it.readLong()
                // An expired entry yields null here and its file is deleted below. An empty stored
                // value reads as an empty array and is kept.
                if (deadline != 0L && System.currentTimeMillis() > deadline) null else it.readBytes()
            } ?: run { file.delete(); null }
        } catch (e: Exception) {
            null
        }
    }

    @JvmOverloads
    fun put(key: String, value: String?, saveTimeSeconds: Int = 0) {
        if (value == null) remove(key) else write(key, value.toByteArray(Charsets.UTF_8), saveTimeSeconds)
    }

    @JvmOverloads
    fun put(key: String, value: Serializable?, saveTimeSeconds: Int = 0) {
        if (value == null) {
            remove(key)
            return
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        write(key, bytes.toByteArray(), saveTimeSeconds)
    }

    fun putObject(key: String, value: Serializable?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun getAsString(key: String): String? = read(key)?.toString(Charsets.UTF_8)

    fun getString(key: String): String? = getAsString(key)

    fun getCache(key: String): String? = getAsString(key)

    fun getAsObject(key: String): Any? {
        val bytes = read(key) ?: return null
        return try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun remove(key: String): Boolean = fileOf(key).delete() or legacyFileOf(key).delete()

    @Synchronized
    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }
}
