/*
 * Opens taskinfo.db at version 1 and creates the task_info table the first time the database is
 * opened; onUpgrade does nothing.
 */
package app.taskinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskInfoDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "taskinfo.db";
    public static final String TABLE_NAME = "task_info";
    public static int DB_VERSION = 1;
    /**
     * Every column except the autoincrement _id is declared text and not null, yet TaskInfoDao
     * reads the values back with getInt and getLong.
     */
    public static String CREATE_SQL = "create table if not exists " + TABLE_NAME
            + " ( _id integer primary key autoincrement, type text not null, "
            + "user_id text not null, app_id text not null, launch_times text not null)";

    public TaskInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(TaskInfoDbHelper.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
