/*
 * Writes reminder events into the device calendar through the CalendarContract content provider,
 * and looks up or deletes events by exact title and description. Public entry points first reject
 * a context that GlideImageLoader reports as destroyed, then require both calendar permissions,
 * and only then delegate to private helpers. Adding an event locates the app's own calendar by
 * account name and type, creating it as a sync adapter when absent. It then inserts a zero-length
 * event and attaches one alert reminder. buildOpenNoticeTitle composes the text used as a
 * server-opening notice title.
 */
package app.common;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity;
import com.torvenix.bamenshenqi.basecommons.bean.KaifusEntity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import com.hjq.permissions.XXPermissions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/*
*   Calendar 事件操作工具
*
* */
public final class CalendarHelper {

    /**
     * 系统日历地址
     */
    @NotNull
    public static final String CALENDARS_URI = "content://com.android.calendar/calendars";

    /**
     * 系统事件地址
     */
    @NotNull
    public static final String EVENTS_URI = "content://com.android.calendar/events";

    /**
     * 系统事件提醒地址
     */
    @NotNull
    public static final String REMINDERS_URI = "content://com.android.calendar/reminders";

    /**
     * 日历名称
     */
    @NotNull
    public static final String CALENDAR_NAME = "dm";

    /**
     * 账户名称（自己定义示例账户）
     */
    @NotNull
    public static final String ACCOUNT_NAME = "user@calendar.example";

    /**
     * Paired with ACCOUNT_NAME to identify the app's own calendar, both in the lookup query and
     * when the calendar is created.
     */
    @NotNull
    public static final String ACCOUNT_TYPE = "com.android.demo";

    @NotNull
    public static final String CALENDAR_DISPLAY_NAME = "demo";

    /**
     * hasCalendarPermission checks both entries, so reading and writing must both be granted
     * before any provider access.
     */
    @NotNull
    public static final String[] PERMISSIONS = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    @NotNull
    public static final CalendarHelper INSTANCE = new CalendarHelper();

    /**
     * 创建一个日历用户并返回id
     */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "dm");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "user@calendar.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.demo");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "demo");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "user@calendar.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri uri = Uri.parse(CALENDARS_URI);
        // Inserting with CALLER_IS_SYNCADAPTER and the account name and type as query parameters
        // is what lets the provider accept a new calendar row for this local account; the literal
        // values match the ACCOUNT_NAME and ACCOUNT_TYPE constants used by queryCalendarId.
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "user@calendar.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.demo")
                .build();
        Uri result = context.getContentResolver().insert(uri, value);
        // -1 signals that the provider returned no row URI for the new calendar.
        long id = -1;
        if (result != null) {
            id = ContentUris.parseId(result);
        }
        return id;
    }

    /**
     * Queries first and creates only when no matching calendar exists, then queries again, so the
     * id always comes from the same account lookup; returns -1 when creation fails or the second
     * query still finds nothing.
     */
    private static int getOrCreateCalendarId(Context context) {
        int id = queryCalendarId(context);
        if (id < 0) {
            long calId = createCalendar(context);
            if (calId >= 0L) {
                id = queryCalendarId(context);
            } else {
                id = -1;
            }
        }
        return id;
    }

    /**
     * 查询日历用户id
     */
    private static int queryCalendarId(Context context) {
        // Only calendars of the own account are selected, so the own calendar is created when
        // the device has none of them.
        Cursor calendarCursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI), null,
                        CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                                + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                        new String[]{ACCOUNT_NAME, ACCOUNT_TYPE}, null);
        // A null cursor means the provider could not be queried, and it is treated the same as
        // finding no calendar.
        if (calendarCursor == null) {
            return -1;
        }

        try {
            int calendarId = -1;
            // If several calendars match the account, the first row's _ID is used.
            if (calendarCursor.getCount() > 0) {
                calendarCursor.moveToFirst();
                calendarId = calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return calendarId;
        } finally {
            calendarCursor.close();
        }
    }

    @NotNull
    public static final String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * 添加带提醒的日历事件
     */
    public static final boolean addEventWithReminder(
            @Nullable Context context,
            @Nullable String title,
            @Nullable String description,
            @Nullable String startDateTime,
            int reminderMinutes
    ) {
        if (GlideImageLoader.isContextDestroyed(context)) {
            return false;
        }
        if (!hasCalendarPermission(context)) {
            return false;
        }
        // Start defaults to now, so a null or malformed startDateTime, whose parse exception is
        // caught below, still yields an event at the current moment; parsing expects yyyy-MM-dd
        // HH:mm:ss in the device's default zone.
        long start = System.currentTimeMillis();
        try {
            start = LocalDateTime.parse(startDateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty title or description is replaced by the same placeholder text, so a later
        // findEvent or deleteMatchingEvents call must pass that placeholder to match such an
        // event.
        String eventTitle = TextUtils.isEmpty(title) ? "新建提醒" : title;
        String eventDesc = TextUtils.isEmpty(description) ? "新建提醒" : description;

        return insertEvent(context, eventTitle, eventDesc, start, reminderMinutes);
    }

    /**
     * 查询事件是否存在
     */
    private static boolean findEvent(Context context, String title, String description) {
        if (context == null) {
            return false;
        }
        // Reads every event the provider exposes, not only those in this app's calendar, and
        // compares the rows in Java.
        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() <= 0) {
                return false;
            } else {
                String eventTitle;
                String eventDescription;
                // moveToNext from before the first row visits each row in turn; the loop returns
                // true on the first row whose title and description both equal the arguments, with
                // stored nulls compared as empty strings, and a null argument never matches.
                do {
                    if (!cursor.moveToNext()) {
                        return false;
                    }
                    eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (eventTitle == null) {
                        eventTitle = "";
                    }
                    eventDescription = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    if (eventDescription == null) {
                        eventDescription = "";
                    }
                } while (title == null
                        || !title.equals(eventTitle)
                        || description == null
                        || !description.equals(eventDescription));

                return true;
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        // Any exception raised while reading rows ends up here and is reported as no match.
        return false;
    }

    /**
     * 删除匹配的事件
     */
    private static boolean deleteMatchingEvents(Context context, String title, String description) {
        if (context == null) {
            return false;
        }
        // Like findEvent, this scans all events, then deletes each row whose title and description
        // equal the non-empty arguments, issuing one delete per row by its appended _ID.
        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(CalendarHelper.EVENTS_URI), null, null, null, null);
        if (cursor == null) {
            return false;
        }


        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    String eventDescription = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));

                    if (!TextUtils.isEmpty(title)
                            && title.equals(eventTitle)
                            && !TextUtils.isEmpty(description)
                            && description.equals(eventDescription)) {
                        int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(
                                Uri.parse(CalendarHelper.EVENTS_URI),
                                eventId
                        );
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A delete result of -1 stops the scan and reports failure; otherwise the
                        // method returns true even when no row matched.
                        if (rows == -1) {
                            return false;
                        }
                    }
                    cursor.moveToNext();
                }
            }
            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * 查询是否已存在此事件
     */
    public final boolean hasEvent(@Nullable Context context, @Nullable String title, @Nullable String description) {
        if (GlideImageLoader.isContextDestroyed(context)) {
            return false;
        }
        if (!hasCalendarPermission(context)) {
            return false;
        }
        return findEvent(context, title, description);
    }

    /**
     * 判断日历权限是否已授予
     */
    public static final boolean hasCalendarPermission(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // A copy of PERMISSIONS is passed, so the shared public array itself is not handed to the
        // library.
        return XXPermissions.isGranted(context, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length));
    }

    private static boolean insertEvent(
            Context context,
            String title,
            String description,
            long startDateTime,
            int minutes
    ) {
        if (context == null) {
            return false;
        }
        // Ensures the app's own calendar exists before inserting; without a valid id the event
        // cannot be attached, so false is returned.
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            return false;
        }

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startDateTime);
            // Passing the value through Calendar yields the same epoch milliseconds that were
            // given.
            long startDateTimeMillis = cal.getTime().getTime();

            // 新建事件
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);//插入账户id
            // Start and end share one instant, so the event has zero duration; the description is
            // also stored as the location.
            event.put(CalendarContract.Events.DTSTART, startDateTimeMillis);
            event.put(CalendarContract.Events.DTEND, startDateTimeMillis);
            event.put(CalendarContract.Events.EVENT_LOCATION, description);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            if (uri == null) {
                return false;
            }

            //事件提醒的设定
            long eventID = ContentUris.parseId(uri);
            // The reminder points at the new event's id and alerts the given number of minutes
            // before the start; if this insert fails, the event row stays without a reminder and
            // false is returned.
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.MINUTES, minutes);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri alarmUri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            return alarmUri != null;
        } catch (Exception e) {
            //添加日历异常直接返回添加失败
            return false;
        }

    }

    /**
     * 删除指定事件，结果始终返回 false
     */
    public static final boolean removeEvent(@Nullable Context context, @Nullable String title, @NotNull String description) {
        if (GlideImageLoader.isContextDestroyed(context)) {
            return false;
        }
        if (!hasCalendarPermission(context)) {
            return false;
        }

        deleteMatchingEvents(context, title, description);
        return false;
    }

    /**
     * 构造开服提醒标题
     */
    @NotNull
    public static final String buildOpenNoticeTitle(@Nullable AppInfoEntity info) {
        if (info == null) {
            return "";
        }

        String appName = "";
        int appId = 0;
        String qu = "";
        String areaName = "";
        if (info.getApp() != null) {
            appId = info.getApp().getId();
            appName = info.getApp().getName();
        }

        if (info.getKaifu() != null) {
            qu = info.getKaifu().getArea();
            areaName = info.getKaifu().getAreaName();
        }
        // Example: app name A, id 12, area 3 and area name B give "A12 3B - 5分钟后即将开服"; with no app
        // the id part is 0, so the title starts with "0 ".
        String title = "";
        if (!TextUtils.isEmpty(appName)) {
            title += appName;
        }
        title += appId;
        title += " ";

        if (!TextUtils.isEmpty(qu)) {
            title += qu;
        }
        if (!TextUtils.isEmpty(areaName)) {
            title += areaName;
        }
        title += " - 5分钟后即将开服";

        return title;
    }
}
