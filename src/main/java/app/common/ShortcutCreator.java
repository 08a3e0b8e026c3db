/*
 * Pins launcher shortcuts that reopen either an in-app web page or an app detail screen. Both
 * methods follow the same order: reject null arguments, stop with a toast if a shortcut with id
 * "hg_"+id already exists, and stop if ShortcutHelper cannot secure the shortcut permission. Only
 * then do they load the remote icon on a worker thread and hand an explicit intent to
 * ShortcutHelper.createShortcut. The "hg_" prefix is added in both the existence check and the
 * creation call, which keeps the two matched.
 */
package app.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.torvenix.bamenshenqi.basecommons.R;

import app.download.util.SystemUserCache;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShortcutCreator {

	@NotNull
	public static final ShortcutCreator instance = new ShortcutCreator();


	public final void createWebShortcut(@NotNull final Context context, @NotNull final String id,
	                                    @NotNull final String appIcon, @NotNull final String shortLabel,
	                                    @NotNull final String url) {
		// Each check throws for a null argument before any work starts.
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(appIcon, "appIcon");
		Intrinsics.checkNotNullParameter(shortLabel, "shortLabel");
		Intrinsics.checkNotNullParameter(url, "url");
		if (ShortcutHelper.instance.hasLauncherShortcut(context, "hg_" + id)) {
			ToastUtils.show("桌面已创建，无需重复~");
			return;
		}
		if (!ShortcutHelper.instance.ensureShortcutPermission(context)) {
			return;
		}
		// Glide's submit().get() blocks until the image loads, which is why this work runs off the
		// calling thread. If loading fails, bitmap stays null and the bundled logo icon is used
		// instead.
		ThreadUtils.INSTANCE.postToSubThread(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = Glide.with(context).asBitmap().load(appIcon).submit().get();
			} catch (Exception e) {
				Log.e("Jordan.Lee", "addShortcut: icon get failed.", e);
			}
			IconCompat iconCompat;
			if (bitmap == null) {
				iconCompat = IconCompat.createWithResource(context, R.drawable.logo_icon);
			} else {
				iconCompat = IconCompat.createWithBitmap(bitmap);
			}
			// The component is named explicitly by class, so the shortcut opens that activity
			// directly, and the page address travels as the url extra.
			ComponentName componentName = new ComponentName(context.getPackageName(), "com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity");
			Intent shortcutIntent = new Intent();
			shortcutIntent.setComponent(componentName);
			shortcutIntent.setAction(Intent.ACTION_VIEW);
			// 添加额外数据
			shortcutIntent.putExtra("url", url);
			ShortcutHelper.instance.createShortcut(context, "hg_" + id, iconCompat, shortLabel, shortcutIntent);
		});


	}


	public final void createAppShortcut(@NotNull final Context context, @NotNull final String id,
	                                    @NotNull final String appIcon, @NotNull final String shortLabel,
	                                    @NotNull final String packageName) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(appIcon, "appIcon");
		Intrinsics.checkNotNullParameter(shortLabel, "shortLabel");
		Intrinsics.checkNotNullParameter(packageName, "packageName");

		if (ShortcutHelper.instance.hasLauncherShortcut(context, "hg_" + id)) {
			ToastUtils.show("桌面已创建，无需重复~");
			return;
		}
		if (!ShortcutHelper.instance.ensureShortcutPermission(context)) {
			return;
		}
		ThreadUtils.INSTANCE.postToSubThread(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = Glide.with(context).asBitmap().load(appIcon).submit().get();
			} catch (Exception e) {
				Log.e("Jordan.Lee", "addShortcut: icon get failed.", e);
			}
			IconCompat iconCompat;
			if (bitmap == null) {
				iconCompat = IconCompat.createWithResource(context, R.drawable.logo_icon);
			} else {
				iconCompat = IconCompat.createWithBitmap(bitmap);
			}
			ComponentName componentName = new ComponentName(context.getPackageName(), "com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity");
			Intent shortcutIntent = new Intent();
			shortcutIntent.setComponent(componentName);
			shortcutIntent.setAction(Intent.ACTION_VIEW);
			// 添加额外数据
			shortcutIntent.putExtra("packageName", packageName);
			shortcutIntent.putExtra("gameName", shortLabel);
			shortcutIntent.putExtra("appId", id);
			// These extras are captured when the shortcut is created, so user id, token, channel
			// and version code stay as they were at that moment. userId falls back to 0 and token
			// to null when no user is cached.
			shortcutIntent.putExtra("channel", AppInfoUtils.getChannelName(context));
			SystemUserCache userCache = SystemUserCache.getCurrentUser();
			shortcutIntent.putExtra("userId", userCache != null ? (int) userCache.id : 0);
			shortcutIntent.putExtra("platformId", 4);
			shortcutIntent.putExtra("productId", 16);
			shortcutIntent.putExtra("statisticsNo", AppInfoUtils.INSTANCE.getChannelCode(context));
			SystemUserCache userCache1 = SystemUserCache.getCurrentUser();
			shortcutIntent.putExtra("token", userCache1 != null ? userCache1.token: null);
			shortcutIntent.putExtra("versionCode", String.valueOf(AppInfoUtils.getVersionCode(context)));
			// Uses the same "hg_" id as the existence check above, so a later call for this app is
			// stopped by that check.
			ShortcutHelper.instance.createShortcut(context, "hg_" + id, iconCompat, shortLabel, shortcutIntent);
		});


	}
}
