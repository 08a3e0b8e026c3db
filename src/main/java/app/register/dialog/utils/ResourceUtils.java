package app.register.dialog.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes read from the display: dp values in pixels and the screen width.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * dp in whole pixels, at least 1 for a positive dp, so a 1 dp divider always shows.
     */
    public static int getValue(Context context, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return dp > 0 ? Math.max(1, Math.round(px)) : Math.round(px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
