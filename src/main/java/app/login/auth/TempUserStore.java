/*
 * Persists a temporary user's id and username through PrefsUtils under KEY_TEMP_ID and
 * KEY_TEMP_USERNAME. Each setter writes one value, and the matching getter reads it back.
 */
package app.login.auth;

import app.common.PrefsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TempUserStore {
    @NotNull
    public static final TempUserStore INSTANCE = new TempUserStore();

    @NotNull
    public static final String KEY_TEMP_USERNAME = "temp.username";
    @NotNull
    public static final String KEY_TEMP_ID = "temp.id";

    /**
     * Static, so this value is shared process-wide rather than per instance.
     */
    public static long cachedId;
    @Nullable
    public static String cachedToken;

    public void setTempId(long id) {
        PrefsUtils.INSTANCE.putLong(KEY_TEMP_ID, id);
    }

    public void setTempUsername(@Nullable String username) {
        PrefsUtils.INSTANCE.putStringPref(KEY_TEMP_USERNAME, username);
    }

    @NotNull
    public String getTempUsername() {
        return PrefsUtils.getString(KEY_TEMP_USERNAME);
    }

    @Nullable
    public Long getTempId() {
        return PrefsUtils.getLong(KEY_TEMP_ID);
    }
}
