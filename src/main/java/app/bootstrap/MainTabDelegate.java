/*
 * Exposes MainActivity's red-dot icon to tab code through TabViewProvider. setMainActivity stores
 * the activity, and getHomeIcon and isHomeIconVisible read the icon through its view binding.
 * Until the activity is set, or while its binding is null, those two methods return null and
 * false. isMainContext recognises MainActivity contexts, and isEnabled always reports false.
 */
package app.bootstrap;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvenix.bamenshenqi.databinding.ActivityMainBinding;
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity;

import app.tabs.TabViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainTabDelegate implements TabViewProvider {

    /**
     * Stays null until setMainActivity is called, so every reader null-checks it before touching
     * the binding.
     */
    @Nullable
    public MainActivity mainActivity;

    /**
     * 初始化 tab 的委托对象
     * @param mainActivity MainActivity 实例
     */
    public final void setMainActivity(@NotNull MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    @Nullable
    public View getHomeIcon() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            ActivityMainBinding activity = (ActivityMainBinding) mainActivity.getBinding();
            if (activity != null) {
                View redDotIcon = activity.redDotIcon;
                return redDotIcon;
            }
        }
        return null;
    }

    @Override
    public boolean isHomeIconVisible() {
        MainActivity mainActivity = this.mainActivity;
        int visibility;
        if (mainActivity != null) {
            ActivityMainBinding activity = (ActivityMainBinding) mainActivity.getBinding();
            if (activity != null) {
                ImageView redDotIcon = activity.redDotIcon;
                if (redDotIcon != null) {
                    visibility = redDotIcon.getVisibility();
                    // Zero is View.VISIBLE, so INVISIBLE and GONE both give false.
                    return visibility == 0;
                }
            }
        }
        // Minus one matches no visibility constant, so a missing activity, binding or icon reports
        // not visible.
        visibility = -1;
        return visibility == 0;
    }

    @Override
    public boolean isMainContext(@NotNull Context context) {
        return context instanceof MainActivity;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
