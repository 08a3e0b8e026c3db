/*
 * Wraps one named SharedPreferences file opened in private mode, with a single Editor created at
 * construction. Every put, remove or clear is committed at once and synchronously, and the commit
 * result is ignored. getValue turns an int key into its decimal string and returns "-1" when the
 * key is absent.
 */
package app.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrefsHelper {

    @NotNull
    public final SharedPreferences preferences;

    @NotNull
    public final SharedPreferences.Editor editor;

    public final void putString(@Nullable String Key, @Nullable String Value) {
        // Passing a null value removes the key.
        editor.putString(Key, Value);
        editor.commit();
    }

    @Nullable
    public final String getValue(int Key) {
        return preferences.getString(Key + "", "-1");
    }

    public final void clear() {
        editor.clear();
        editor.commit();
    }

    public final void remove(@Nullable String Key) {
        editor.remove(Key);
        editor.commit();
    }

    public PrefsHelper(@NotNull Context context, @Nullable String prefFile) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        SharedPreferences.Editor editor = preferences.edit();
        this.editor = editor;
    }
}
