/*
 * Reads and writes TaskInfo rows in the task_info table through TaskInfoDbHelper, matching rows by
 * comparing app_id with the id's string form. TaskInfoDao is a lazily created singleton, and init
 * must be called with a Context before any other method, because each method opens the writable
 * database from dbHelper.
 */
package app.taskinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoDao {

    public static TaskInfoDao instance;

    public static TaskInfoDao getInstance() {

        if (instance == null) {

            instance = new TaskInfoDao();
        }
        return instance;
    }

    public TaskInfoDbHelper dbHelper;

    public void init(Context context) {

        dbHelper = new TaskInfoDbHelper(context);
    }

    /**
     * Only type and launch_times are changed, on every row with that app_id; nothing is inserted
     * when no row matches.
     */
    public void update(TaskInfo taskInfo) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", taskInfo.getType());
        values.put("launch_times", taskInfo.getLaunchTimes());
        db.update(TaskInfoDbHelper.TABLE_NAME, values, "app_id = ?",
                new String[]{String.valueOf(taskInfo.getAppId())});
    }

    /**
     * Shared result list that getAll clears and refills on each call, so a list returned earlier
     * changes along with it.
     */
    public List<TaskInfo> taskInfos = new ArrayList<>();

    public List<TaskInfo> getAll() {

        taskInfos.clear();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(TaskInfoDbHelper.TABLE_NAME,
                new String[]{"type, user_id", "app_id", "launch_times"},
                null, null, null, null, null);
        // Values are read by column position, in the order of the projection.
        while (cursor.moveToNext()) {

            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
            taskInfos.add(taskInfo);
        }
        cursor.close();
        return taskInfos;
    }

    /**
     * Closes the shared database; later calls reopen it through getWritableDatabase.
     */
    public void close() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) {

            db.close();
        }
    }

    public void insert(TaskInfo taskInfo) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", taskInfo.getType());
        values.put("user_id", taskInfo.getUserId());
        values.put("app_id", taskInfo.getAppId());
        values.put("launch_times", taskInfo.getLaunchTimes());
        // db.insert returns the new row id, or -1 on failure, and the result is only logged.
        long result = db.insert(TaskInfoDbHelper.TABLE_NAME, null, values);
        Logger.logVerbose("BmTaskInfoDao", "insert result = " + result);
    }

    /**
     * Returns an empty TaskInfo rather than null when no row matches. When several rows share the
     * app id, only the first one is read.
     */
    public TaskInfo findByAppId(Long appId) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(TaskInfoDbHelper.TABLE_NAME,
                new String[]{"type", "user_id", "app_id", "launch_times"},
                "app_id = ?", new String[]{String.valueOf(appId)}, null, null, null);

        TaskInfo taskInfo = new TaskInfo();
        if (cursor.moveToNext()) {

            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
        }
        cursor.close();
        return taskInfo;
    }

    /**
     * Removes every row with that app id.
     */
    public void deleteByAppId(long appId) {

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.delete(TaskInfoDbHelper.TABLE_NAME, "app_id = ?", new String[]{String.valueOf(appId)});
    }
}
