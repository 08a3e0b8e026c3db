package app.download.util;

import java.util.Arrays;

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

        Object[] args = Arrays.copyOf(params, params.length);
        message = String.format(message, Arrays.copyOf(args, args.length));
        throw new IllegalArgumentException(message);
    }

    public static final Preconditions INSTANCE;

    static {
        INSTANCE = new Preconditions();
    }

}
