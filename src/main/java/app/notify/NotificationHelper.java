/*
 * Builds, posts and cancels status-bar notifications that use the platform download icon, through
 * a NotificationManager that is fetched once and kept. On Android 8.0 and later, buildNotification
 * first creates a minimum-importance channel with lights, vibration and sound turned off, then
 * builds against that channel. Older versions apply the vibration and sound settings on the
 * builder instead. Callers can add more to the returned builder before passing it with an id to
 * showNotification.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {

    /**
     * 通道 ID
     */
    public static final String CHANNEL_ID = "yybox";
    /**
     * 通道名称
     */
    public static final String CHANNEL_NAME = "noti_yybox";

    public NotificationHelper(Context context) {
        super(context);
    }

    public NotificationManager notificationManager;

    /**
     * 获取通知管理器
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

    /**
     * 创建通知
     *
     * @param title   通知标题
     * @param content 通知内容
     */
    public Notification.Builder buildNotification(String title, String content) {
        Notification.Builder builder;
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);// 关闭闪光灯
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            this.getNotificationManager().createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // Before 8.0 there are no channels, so a {0} vibration pattern and a null sound are
            // set on each builder.
            builder = new Notification.Builder(getApplicationContext())
                    .setDefaults(8)
                    .setVibrate(new long[]{0})
                    .setSound(null);
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon());
        return builder;
    }

    /**
     * Posting again with the same id replaces the notification, and cancelNotification takes the same id.
     */
    public void showNotification(int id, Notification.Builder notificationBuilder) {
        getNotificationManager().notify(id, notificationBuilder.build());
    }

    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    public void cancelAllNotifications() {
        getNotificationManager().cancelAll();
    }

    /**
     * Every notification built here uses the platform's download icon as its small icon.
     */
    private int getSmallIcon() {
        return android.R.drawable.stat_sys_download;
    }
}
