/*
 * Stores and reads typed values in SharedPreferences, mostly in the shared PREF_NAME file, plus
 * the ERROR file, the DATA_RAW file and files named by callers; it also reads and writes whole
 * UTF-8 text files on disk. Most methods open their file through getPrefs, which uses the static
 * appContext and yields null when that is null. The getters then return false, a default, null or
 * an empty list, and the put methods return false. Writes opened through getPrefs end in
 * commitEditor, a synchronous commit that turns a missing editor or an exception into false.
 * getBooleanFromFile, putBooleanToFile, putStringToFile and getPrefsFromContext use the passed
 * Context instead.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Title: 存储数据的工具类</p>
 */
@SuppressLint("StaticFieldLeak")
public final class PrefsUtils {

    @NotNull
    public static final PrefsUtils INSTANCE = new PrefsUtils();

    @NotNull
    public static final String PREF_NAME = "BAMENCommon";

    /**
     * Captured once when the class initializes. Because it is public and mutable, reassigning it
     * redirects every getPrefs-based read and write, and a null value makes getPrefs return null.
     */
    @NotNull
    public static Context appContext = BaseApplication.Companion.getAppContext();

    /**
     * Unlike the public getters that take a default, this returns false whenever the prefs file
     * cannot be opened, even if paramBoolean is true.
     */
    private static boolean getBooleanPref(String paramString, boolean paramBoolean) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        return localSharedPreferences != null && localSharedPreferences.getBoolean(paramString, paramBoolean);
    }

    @JvmStatic
    @Nullable
    public static final Integer getInt(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "paramString");
        // Returns -1 for an absent key and null when getPrefs yields null, so callers must tell
        // both apart from a stored value.
        return INSTANCE.getIntPref(paramString, -1);
    }

    @JvmStatic
    @Nullable
    public static final Long getLong(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "paramString");
        // Same convention as getInt: -1 for a missing key, null without a prefs file.
        return getLongPref(paramString, -1L);
    }

    @JvmStatic
    @NotNull
    public static final String getString(@Nullable String paramString) {
        String str = "";
        try {
            // SharedPreferences throws ClassCastException when the key holds a non-string value.
            // The catch turns that, like a missing key or a missing file, into an empty string.
            paramString = INSTANCE.getStringWithDefault(paramString, "");
            if (paramString != null) {
                str = paramString;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            paramString = str;
        }
        return paramString != null ? paramString : str;
    }

    @JvmStatic
    public static final void removePref(@Nullable String paramString) {
        // With no prefs file the editor stays null, nothing is removed and commitEditor just
        // returns false.
        SharedPreferences localSharedPreferences = INSTANCE.getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.remove(paramString);
        }
        INSTANCE.commitEditor(editor);
    }

    public final boolean getBooleanDefault(@Nullable Context paramContext, @Nullable String paramString, boolean paramBoolean) {
        boolean bool = false;
        // Returns false, not paramBoolean, when the prefs file cannot be opened; otherwise it
        // returns the stored value, or paramBoolean if the key is absent.
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        if (localSharedPreferences != null)
            bool = localSharedPreferences.getBoolean(paramString, paramBoolean);
        return bool;
    }

    @Nullable
    public static SharedPreferences getPrefs(@Nullable String paramString) {
        // Opens the named file in private mode from appContext. With a null appContext, every
        // caller that goes through here receives null and falls back.
        Context localContext = appContext;
        return (localContext != null) ?
                localContext.getSharedPreferences(paramString, Context.MODE_PRIVATE) : null;
    }

    /**
     * Writes into PREF_NAME and reports the synchronous commit result, which is false when no file
     * could be opened.
     */
    public static final boolean putStringPref(@Nullable String key, @Nullable String value) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString(key, value);
        }
        return commitEditor(editor);
    }

    public final void removeErrorPref(@Nullable String paramString) {
        // Works on the ERROR file that putErrorString writes, not on PREF_NAME.
        SharedPreferences localSharedPreferences = getPrefs(ERROR_FILE);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.remove(paramString);
        }
        commitEditor(editor);
    }


    @NotNull
    public static final String RAW_DATA_FILE = "DATA_RAW";

    /**
     * Opens RAW_DATA_FILE from appContext itself instead of through getPrefs and commits directly.
     * An exception thrown by commit therefore reaches the caller instead of becoming false.
     */
    public final boolean putRawData(@Nullable String key, @Nullable String value) {
        boolean bool = false;
        Context localContext = appContext;
        SharedPreferences.Editor editor = null;
        SharedPreferences localSharedPreferences = null;
        if (localContext != null) {
            localSharedPreferences = localContext.getSharedPreferences(RAW_DATA_FILE, Context.MODE_PRIVATE);
        }
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString(key, value);
        }
        if (editor != null) {
            bool = editor.commit();
        }
        return bool;
    }

    @NotNull
    public static final String ERROR_FILE = "ERROR";

    @NotNull
    public static final String AD_URL_KEY = "ad_url";

    @NotNull
    public static final String ID_KEY = "id_key";

    @NotNull
    public static final String ANDROID_ID_KEY = "androidId";

    @NotNull
    public static final String MAC_KEY = "mac";


    public static final boolean getFlag(@Nullable String paramString) {
        // A null key is replaced by an empty string before lookup, so getFlag(null) and
        // getFlag("") read the same entry. Missing values and a missing file both give false.
        if (paramString == null) {
            paramString = "";
        }
        return getBooleanPref(paramString, false);
    }

    @Nullable
    public final Float getFloat(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "paramString");
        // Returns -1.0F for an absent key, and null when no prefs file can be opened.
        return getFloatPref(paramString, -1.0F);
    }

    @JvmStatic
    public static final boolean getBooleanFromFile(@NotNull Context context, @Nullable String fileName, @Nullable String key) {
        // Uses the caller's context rather than appContext, so it works even when appContext is
        // null; a missing key reads as false.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private final Float getFloatPref(String paramString, float paramFloat) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        Object value = null;
        if (localSharedPreferences != null) {
            value = Float.valueOf(localSharedPreferences.getFloat(paramString, paramFloat));
        }
        return (Float) value;
    }

    @NotNull
    public static final String readFile(@Nullable String filePath) {
        String content = "";
        // Any failure, including a null path or a missing file, is caught, logged and printed, and
        // the method then returns the empty string.
        try {
            File file = new File(filePath);
            try (FileInputStream stream = new FileInputStream(file)) {
                // The buffer is sized from available() and filled by one read call, then decoded
                // as UTF-8.
                byte[] data = new byte[stream.available()];
                stream.read(data);
                content = new String(data, Charsets.UTF_8);
                stream.close();
            }
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "读错误");
            e.printStackTrace();
        }
        return content;
    }

    public static final void writeFile(@NotNull String values, @Nullable String filePath) {
        Intrinsics.checkNotNullParameter(values, "values");
        try {
            byte[] data = values.getBytes(Charsets.UTF_8);
            // FileOutputStream without append truncates an existing file, so the file ends up
            // holding the UTF-8 bytes of values.
            try (FileOutputStream stream = new FileOutputStream(filePath)) {
                stream.write(data, 0, data.length);
                stream.flush();
                stream.close();
            }
        } catch (Exception e) {
            // Write failures are only logged, so the caller cannot tell from the call whether the
            // file was written.
            Log.i("com.torvenix.bm", "写错误");
        }
    }

    private final Integer getIntPref(String paramString, int paramInt) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        Object value = null;
        if (localSharedPreferences != null) {
            // SharedPreferences.getInt throws ClassCastException when the key holds a non-int
            // value, and nothing here catches it, unlike getString.
            value = Integer.valueOf(localSharedPreferences.getInt(paramString, paramInt));
        }
        return (Integer) value;
    }

    @JvmStatic
    public static final void putBooleanToFile(@NotNull Context context, @Nullable String fileName, @Nullable String key, boolean paramBoolean) {
        // Commits to the caller-named file through the caller's context; the commit result is
        // discarded.
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, paramBoolean);
        editor.commit();
    }

    @JvmStatic
    public static final Long getLongPref(String paramString, long paramLong) {
        // getLong also uses this, with -1L as the default; it returns null only when the prefs
        // file cannot be opened.
        SharedPreferences localSharedPreferences = INSTANCE.getPrefs(PREF_NAME);
        Object value = null;
        if (localSharedPreferences != null) {
            value = Long.valueOf(localSharedPreferences.getLong(paramString, paramLong));
        }
        return (Long) value;
    }

    public final boolean putErrorString(@Nullable String key, @Nullable String value) {
        // Stores into the ERROR file, kept apart from PREF_NAME, so clearPrefs leaves these
        // entries in place.
        SharedPreferences localSharedPreferences = getPrefs(ERROR_FILE);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString(key, value);
        }
        return commitEditor(editor);
    }

    @JvmStatic
    public static final SharedPreferences getPrefsFromContext(Context paramContext, String paramString) {
        // Returns null when paramContext is null; otherwise it opens the named file in private
        // mode without consulting appContext.
        return (paramContext != null) ? paramContext.getSharedPreferences(paramString, Context.MODE_PRIVATE) : null;
    }

    /**
     * Falls back to defaultValue both when there is no prefs file and when the key is missing.
     */
    @Nullable
    public static final String getStringWithDefault(@Nullable String key, @Nullable String defaultValue) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        if (localSharedPreferences == null) {
            return defaultValue;
        }
        return localSharedPreferences.getString(key, defaultValue);
    }

    /**
     * The layout is a count stored under countKey plus one entry per index under paramName
     * + index; for example, a name of "item" gives "item0" and "item1". An index with no stored
     * string adds null to the list.
     */
    @JvmStatic
    @NotNull
    public static final List<String> getStringList(@Nullable String fileName, @Nullable String countKey, @NotNull String paramName) {
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        List<String> localList = new ArrayList<>();
        SharedPreferences localSharedPreferences = INSTANCE.getPrefs(fileName);
        int i = 0;
        if (localSharedPreferences != null) {
            // A missing count key, or no prefs file, leaves the count at 0 and the result empty.
            i = localSharedPreferences.getInt(countKey, 0);
        }
        int j = 0;
        for (int k = i; j < k; j++) {
            String value = null;
            if (localSharedPreferences != null) {
                value = localSharedPreferences.getString(paramName + j, null);
            }
            localList.add(value);
        }
        return localList;
    }

    /**
     * Stores the count first, then each element under paramName + index. Shrinking a list
     * leaves old higher-index entries in place, and reads ignore them because of the count.
     */
    public static final boolean putStringList(@Nullable String fileName, @Nullable String countKey, @NotNull String paramName, @NotNull List<String> list) {
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        Intrinsics.checkNotNullParameter(list, "list");
        SharedPreferences localSharedPreferences = getPrefs(fileName);
        SharedPreferences.Editor localEditor = null;
        if (localSharedPreferences != null)
            localEditor = localSharedPreferences.edit();
        // The count goes into the same editor as the elements, so count and entries are written in
        // one edit.
        if (localEditor != null)
            localEditor.putInt(countKey, list.size());
        int i = 0;
        int j = list.size();
        while (i < j) {
            // Each element goes under paramName plus the decimal index. A null element passed to
            // putString removes that key, so it reads back as null.
            if (localEditor != null)
                localEditor.putString(paramName + i, list.get(i));
            i++;
        }
        // apply queues the edit, and the commit inside commitEditor then writes it synchronously;
        // the returned value is that commit's result.
        if (localEditor != null)
            localEditor.apply();
        return commitEditor(localEditor);
    }

    /**
     * Values written here are what getFlag and getBooleanDefault read back.
     */
    public static final boolean putBoolean(@Nullable String paramString, boolean paramBoolean) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean(paramString, paramBoolean);
        }
        return commitEditor(editor);
    }

    public final boolean putFloat(@Nullable String paramString, float paramFloat) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putFloat(paramString, paramFloat);
        }
        return commitEditor(editor);
    }

    public static final boolean putInt(@Nullable String paramString, int paramInt) {
        // getInt reads this back with -1 as its absent-key default, so a stored -1 cannot be told
        // apart from a missing key.
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null)
            editor.putInt(paramString, paramInt);
        return commitEditor(editor);
    }

    public static final boolean putLong(@Nullable String paramString, long paramLong) {
        SharedPreferences localSharedPreferences = getPrefs(PREF_NAME);
        SharedPreferences.Editor editor = null;
        if (localSharedPreferences != null) {
            editor = localSharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong(paramString, paramLong);
        }
        return commitEditor(editor);
    }

    // Commits the editor; false when there is no editor or the commit fails
    private static boolean commitEditor(SharedPreferences.Editor paramEditor) {
        boolean bool = false;
        if (paramEditor != null) {
            try {
                bool = paramEditor.commit();
            } catch (Exception localException) {
            }
        }
        return bool;
    }

    public final void putStringToFile(@NotNull Context context, @Nullable String fileName, @Nullable String key, @Nullable String value) {
        // Like putBooleanToFile, this uses the caller's context and ignores the commit result.
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    @kotlin.Deprecated(message = "")
    public final void clearPrefs() {
        // Removes every key in PREF_NAME, which covers the values behind getFlag, getInt,
        // getString and the other default-file getters, but not the ERROR or raw data files.
        SharedPreferences sp = getPrefs(PREF_NAME);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.clear();
            }
            commitEditor(editor);
        }
    }
}
