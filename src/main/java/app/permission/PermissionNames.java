/*
 * Turns permission strings into user-facing names taken from string resources and joins them for
 * messages. toDisplayNames maps only the storage permissions and merges duplicates. joinNames
 * concatenates the result with the 、 separator, or returns an unknown-permission text when the
 * list is empty.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.torvenix.bamenshenqi.basecommons.R;

import java.util.ArrayList;
import java.util.List;

/**
 *   权限 Name 相关
 */
public final class PermissionNames {

    /**
     * 获取权限描述文本
     */
    public static String getDeniedText(Context context, List<String> permissions) {
        // A list with no recognised permission yields the unknown-permission text.
        return joinNames(context, toDisplayNames(context, permissions));
    }
    /**
     * 将权限名称集合进行拼接输出
     */
    public static String joinNames(Context context, List<String> names) {
        if (names == null || names.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder result = new StringBuilder();
        for (String name : names) {
            // Example: the names Storage and All files become "Storage、All files".
            if (result.length() == 0) {
                result.append(name);
            } else {
                result.append("、")
                        .append(name);
            }
        }
        return result.toString();
    }

    /**
     * 将权限名称返回为友好可读的名称列表
     */
    @NonNull
    public static List<String> toDisplayNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        if (permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            String name = null;
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                // Read and write storage share one name, and the contains check below keeps that
                // name only once.
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    name = context.getString(R.string.common_permission_storage);
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Below API 30 the all-files permission gets no name and is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        name = context.getString(R.string.common_permission_all_file_access);
                    }
                    break;
                default:
                    break;
            }
            // Unmapped permissions are dropped rather than shown as raw permission strings.
            if (name == null) {
                continue;
            }
            if (names.contains(name)) {
                continue;
            }
            names.add(name);
        }
        return names;
    }
}
