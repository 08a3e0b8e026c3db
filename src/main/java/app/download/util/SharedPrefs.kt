/*
 * Stores and reads typed values in one private SharedPreferences file named by PREF_FILE_NAME,
 * picking the getter or putter from the runtime type of the default or value passed in. Every
 * write goes through EditorCommitter, which uses apply when it can and commit otherwise. The pck
 * helpers build keys from a package name and use the shared appContext, so setAppContext must be
 * called before getPackString or setPackString.
 */
package app.download.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@SuppressLint("StaticFieldLeak")
object SharedPrefs {
    const val PREF_FILE_NAME = "share_data"
    /**
     * Holds one %s slot and is returned unformatted as the default pck value.
     */
    const val APP_DETAILS_URL_TEMPLATE = "bm://app.details?pageCode=details&appId=null&userId=%s"

    @JvmField
    var appContext: Context? = null

    fun setAppContext(context: Context?) {
        appContext = context
    }

    fun getValue(context: Context?, key: String?, defaultObject: Any): Any? {
        val sp = context?.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        // The default's type picks the getter, e.g. default 0 reads with getInt and default ""
        // with getString; any other type, or a null context, returns null.
        return when (defaultObject) {
            is String -> sp?.getString(key, defaultObject)
            is Int -> sp?.getInt(key, defaultObject)
            is Boolean -> sp?.getBoolean(key, defaultObject)
            is Float -> sp?.getFloat(key, defaultObject)
            is Long -> sp?.getLong(key, defaultObject)
            else -> null
        }
    }

    fun putValue(context: Context?, key: String?, obj: Any) {
        val sp = context?.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        editor?.let {
            // Values of other types are saved as their toString() text, e.g. the Double 1.5
            // becomes "1.5", so they must be read back with a String default; a null context
            // writes nothing.
            when (obj) {
                is String -> it.putString(key, obj)
                is Int -> it.putInt(key, obj)
                is Boolean -> it.putBoolean(key, obj)
                is Float -> it.putFloat(key, obj)
                is Long -> it.putLong(key, obj)
                else -> it.putString(key, obj.toString())
            }
            EditorCommitter.applyOrCommit(it)
        }
    }

    @JvmStatic
    fun getPackString(packName: String, key: String?): String {
        // The key is "pck" followed by the package name, e.g. "a.b" gives "pcka.b", and an empty
        // name gives just "pck"; with no stored value the template is returned.
        val finalKey = if (TextUtils.isEmpty(packName)) "" else packName
        return getValue(appContext, "pck$finalKey", APP_DETAILS_URL_TEMPLATE) as String
    }

    @JvmStatic
    fun setPackString(packName: String?, key: String?) {
        val packKey = if (TextUtils.isEmpty(packName)) "" else packName
        // A null or empty value stores the template rather than an empty entry.
        val packString = if (TextUtils.isEmpty(key)) APP_DETAILS_URL_TEMPLATE else key
        packString?.let {
            putValue(appContext, "pck$packKey", it)
        }
    }

    /**
     * clear() wipes every key in the file, not only those written through this object.
     */
    fun clearAll(context: Context) {
        val sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        EditorCommitter.applyOrCommit(editor)
    }

    fun containsKey(context: Context, key: String?): Boolean {
        val sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sp.contains(key)
    }

    fun remove(context: Context, key: String?) {
        val sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.remove(key)
        EditorCommitter.applyOrCommit(editor)
    }

    fun getAll(context: Context): MutableMap<String, *> {
        val sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sp.all
    }

    /**
     * 反射方式选择apply/commit实现最稳定的保存数据
     */
    object EditorCommitter {
        @JvmField
        val applyMethod: Method? = kotlin.run {
            try {
                SharedPreferences.Editor::class.java.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        /**
         * apply updates memory at once and writes to disk in the background, while commit writes
         * synchronously; a missing method or any reflection failure from invoke falls through to
         * commit, so each edit reaches one of the two.
         */
        fun applyOrCommit(editor: SharedPreferences.Editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
                // this shouldn't happen but just in case, we will silently commit
                // the edit.
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // If we haven't returned yet, apply() didn't work. silently
            // commit the edit.
            editor.commit()
        }
    }
}
