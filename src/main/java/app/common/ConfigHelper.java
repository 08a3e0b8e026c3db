/*
 * Wraps one static MMKV key-value store behind typed put and get methods; the store is the default
 * instance unless setMmkv replaces it. Each read or write copies the static field first and does
 * nothing, or returns a fallback, when it is null, so setMmkv(null) turns writes into no-ops. The
 * getters that pass an explicit default to MMKV get 0, false, an empty string or an empty set back
 * for missing keys. The boxed numeric getters return null only when no store is set.
 */
package app.common;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 封装 mmkv
 */
public final class ConfigHelper {
    public static final ConfigHelper INSTANCE = new ConfigHelper();

    /**
     * Set while the class loads, so MMKV must already be initialized before ConfigHelper is first
     * used.
     */
    public static MMKV mmkv = MMKV.defaultMMKV();

    public final void setMmkv(@Nullable MMKV mmkv) {
        ConfigHelper.mmkv = mmkv;
    }

    @Nullable
    public final MMKV getMmkv() {
        return mmkv;
    }

    /**
     * 移除key
     */
    public final void removeKey(@NotNull String key) {
        // Copying the field into a local makes the null check and the call use the same reference,
        // even if setMmkv runs in between.
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    public final boolean getBoolean(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            return mmkv.decodeBool(key, false);
        }
        return false;
    }

    /**
     * 清除所有数据
     */
    public final void clearAll() {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            mmkv.clearAll();
        }
    }

    /**
     * Dispatches on the runtime type of value; any other type, including null, Short and
     * Character, is silently dropped. Sets and Parcelables go through putStringSet and
     * putParcelable instead. Example: put("n", 3) stores an int and put("n", 3L) stores a long,
     * read back with getInt and getLong respectively.
     */
    public final void put(@NotNull String key, @Nullable Object value) {
        if (value instanceof String) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, (String) value);
            }
        } else if (value instanceof Float) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, ((Number) value).floatValue());
            }
        } else if (value instanceof Boolean) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, ((Boolean) value).booleanValue());
            }
        } else if (value instanceof Integer) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, ((Number) value).intValue());
            }
        } else if (value instanceof Long) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, ((Number) value).longValue());
            }
        } else if (value instanceof Double) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, ((Number) value).doubleValue());
            }
        } else if (value instanceof byte[]) {
            MMKV mmkv = ConfigHelper.mmkv;
            if (mmkv != null) {
                mmkv.encode(key, (byte[]) value);
            }
        }
    }

    public final void putStringSet(@NotNull String key, @Nullable Set<String> value) {
        if (value == null) {
            return;
        }
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    @Nullable
    public final byte[] getBytes(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        return mmkv != null ? mmkv.decodeBytes(key) : null;
    }

    public final <T extends Parcelable> void putParcelable(@NotNull String key, @Nullable T value) {
        if (value == null) {
            return;
        }
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    @Nullable
    public final Double getDouble(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            // A missing key gives 0.0, not null; null means only that no store is set.
            return mmkv.decodeDouble(key, 0.0);
        }
        return null;
    }

    @Nullable
    public final Float getFloat(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            return mmkv.decodeFloat(key, 0.0f);
        }
        return null;
    }

    @Nullable
    public final <T extends Parcelable> T getParcelable(@NotNull String key, @NotNull Class<T> tClass) {
        MMKV mmkv = ConfigHelper.mmkv;
        // The cast is unchecked; decodeParcelable itself is asked for tClass.
        return (T) (mmkv != null ? mmkv.decodeParcelable(key, tClass) : null);
    }

    @Nullable
    public final Integer getInt(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            return mmkv.decodeInt(key, 0);
        }
        return null;
    }

    @Nullable
    public final Long getLong(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            return mmkv.decodeLong(key, 0);
        }
        return null;
    }

    @NotNull
    public final String getString(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        // Two cases collapse into "": no store is set, or decodeString returned null.
        String decodeString = mmkv != null ? mmkv.decodeString(key, "") : null;
        return decodeString == null ? "" : decodeString;
    }

    @Nullable
    public final Set<String> getStringSet(@NotNull String key) {
        MMKV mmkv = ConfigHelper.mmkv;
        if (mmkv != null) {
            // A missing key yields an empty set; null means no store is set.
            return mmkv.decodeStringSet(key, Collections.emptySet());
        }
        return null;
    }
}
