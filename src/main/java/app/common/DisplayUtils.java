/*
 * Converts dp and sp sizes to pixels and reads screen and status bar sizes through stateless
 * static methods. Density comes from a passed Context's DisplayMetrics or, in the context-free
 * variants, from BaseApplication's context. The int variants round by adding 0.5 before
 * truncating. The trailing dp2px and dpToPx overloads only delegate to dip2px and dp2pxApp.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Title: 手机屏幕工具类</p>
 */
public final class DisplayUtils {
    @NotNull
    public static final DisplayUtils INSTANCE = new DisplayUtils();



    /**
     * Resolves through BaseApplication's context, so callers need no Context of their own.
     */
    public static final int getDimenPixelSize(int  paramId) {
        return BaseApplication.Companion.getContext().getResources().getDimensionPixelSize(paramId);
    }


    /**
     * At density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28; the cast truncates toward zero, so
     * -10dp gives -27.5 + 0.5 = -27.
     */
    public static final int dip2px(@NotNull Context paramContext, float paramFloat) {
        return (int)(paramContext.getResources().getDisplayMetrics().density * paramFloat + 0.5F);
    }


    /**
     * Keeps the fraction, for example 27.5 for 10dp at density 2.75.
     */
    public static final float dip2pxFloat(@NotNull Context paramContext, float paramFloat) {
        return paramContext.getResources().getDisplayMetrics().density * paramFloat;
    }


    /**
     * Computes the same value as dip2px.
     */
    public static final int dip2pxRounded(@NotNull Context paramContext, float paramFloat) {
        return (int)(paramContext.getResources().getDisplayMetrics().density * paramFloat + 0.5F);
    }











    @JvmStatic
    public static final int dp2pxApp(float  dpValue) {
        // Always reads the density of BaseApplication's context, whichever screen calls it.
        Context context = BaseApplication.Companion.getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        return (int)(dpValue * density + 0.5F);
    }


    public static final int getScreenHeight(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics describe the default display in its current orientation.
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    public static final int getScreenWidth(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    public static final int getStatusBarHeight(@NotNull Context paramContext) {
        Intrinsics.checkNotNullParameter(paramContext, "paramContext");
        int i = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and the method then returns
        // 0.
        int j = paramContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (j > 0) {
            i = paramContext.getResources().getDimensionPixelSize(j);
        }
        return i;
    }


    public static final int sp2px(@NotNull Context paramContext, float paramFloat) {
        // scaledDensity includes the user's font size setting, so larger text settings give more
        // pixels for the same sp value.
        return (int)(paramContext.getResources().getDisplayMetrics().scaledDensity * paramFloat + 0.5F);
    }

    // The same conversions under the names other screens call.
    public static int dp2px(@NotNull Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(@NotNull Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dp2pxApp(dpValue);
    }
}
