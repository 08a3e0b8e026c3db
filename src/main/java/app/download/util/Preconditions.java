/*
 * Throws IllegalArgumentException whose message is format filled in from params; a null format
 * becomes an empty pattern.
 */
package app.download.util;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Preconditions {

    @JvmStatic
    public static final void fail(@Nullable String format, @NotNull Object... params) {
        String message;
        if (format != null) {
            message = format;
        } else {
            message = "";
        }

        // Mismatched specifiers and params make String.format throw before the
        // IllegalArgumentException is reached.
        message = String.format(message, params);
        throw new IllegalArgumentException(message);
    }

    public static final Preconditions INSTANCE;

    static {
        INSTANCE = new Preconditions();
    }

}
