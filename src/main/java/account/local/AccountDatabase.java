/*
 * Keeps a local cache of signed-in accounts in an SQLite "user" table, storing every column value
 * encrypted through CryptoUtils, with SharedPreferences as a single-account fallback when a
 * database write throws. All state is static. setContext must run before anything opens the
 * database, and each public method lazily opens the shared handle while it is still null.
 * saveOrUpdateUser looks a username up and picks saveUser or updateUser. Both mark that row's
 * loginStatus "1", then logoutOthers sets every other row to "0". Reads take the current account
 * as the first "1" row, falling back to the preferences copy.
 */
package account.local;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord;

import app.permission.StoragePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * <p>用户缓存数据库信息</p>
 */
public class AccountDatabase {
    public static final String TABLE_USER = "user";
    public static final String PREFS_NAME = "yyboxaccountSave";
    /**
     * Resolved once, when the class loads: the external storage root if it is mounted, otherwise a
     * fixed sdcard path.
     */
    public static final String externalStorageDirectory = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
            Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Used by openDatabase only when all-files access is granted; otherwise the database lives
     * under the app's private files directory instead.
     */
    public static final String accountDirPath = externalStorageDirectory + File.separator + "bmsq" + File.separator + PREFS_NAME;
    /**
     * Shared handle that starts null. openDatabase can return null on failure, so callers that
     * open it lazily may still hold null afterwards.
     */
    public static SQLiteDatabase database;
    /**
     * Needed by every lazy openDatabase call and by the preference fallbacks; while it is null
     * those paths fail inside their try blocks or throw.
     */
    public static Context context;


    public static void setContext(Context cxt) {
        context = cxt;
    }

    public static void initDatabase() {
        try {

            // If opening fails this is null, and the execSQL below throws; the catch only prints,
            // so the class is left with no usable handle.
            database = openDatabase(context);
            database.execSQL("create table if not exists " + TABLE_USER + " ( "
                    + "_id integer primary key autoincrement, username text not null, password text not null, "
                    + "channel text not null,statistical text not null,token text not null,landingTime text not null,expires text not null,loginType text not null,loginStatus text not null,productId text not null)");
            //处理之前已经有数据库的情况 添加缺少的字段
            ensureColumn(database, TABLE_USER, "username");
            ensureColumn(database, TABLE_USER, "password");
            ensureColumn(database, TABLE_USER, "channel");
            ensureColumn(database, TABLE_USER, "statistical");
            ensureColumn(database, TABLE_USER, "token");
            ensureColumn(database, TABLE_USER, "landingTime");
            ensureColumn(database, TABLE_USER, "expires");
            ensureColumn(database, TABLE_USER, "loginType");
            ensureColumn(database, TABLE_USER, "loginStatus");
            ensureColumn(database, TABLE_USER, "productId");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到当前用户数据
     */
    public static SimpleUserLocalRecord getCurrentUser() {
        // The first "1" row is used because getUsersByLoginStatus reverses its list, putting the
        // last row the query returned first. When no such row exists, the preferences record is
        // returned; loadFromPreferences always builds a new object, so the fallback result is not
        // null.
        if (database == null) {
            database = openDatabase(context);
        }

        List<SimpleUserLocalRecord> userList = getUsersByLoginStatus("1");

        if (userList != null && userList.size() > 0) {
            return userList.get(0);
        }

        return fetchPreferencesUser(context);
    }

    /**
     * 获取所有用户
     */
    public static List<SimpleUserLocalRecord> getAllUsers() {

        if (database == null) {
            database = openDatabase(context);
        }
        List<SimpleUserLocalRecord> list = new ArrayList<>();
        // The current account goes first, and only if its username is non-empty; the "0" rows
        // follow. For example, rows A(0), B(1), C(0) returned in that order give [B, C, A]. Extra
        // "1" rows beyond the first are left out.
        SimpleUserLocalRecord simpleUserLocalRecord = getCurrentUser();

        if (simpleUserLocalRecord != null && !TextUtils.isEmpty(simpleUserLocalRecord.getUsername()))
            list.add(simpleUserLocalRecord);

        List<SimpleUserLocalRecord> otherUsers = getUsersByLoginStatus("0");

        if (otherUsers != null && otherUsers.size() > 0) {
            list.addAll(otherUsers);
        }
        return list;
    }

    /**
     * Returns the decrypted loginType of the first "1" row. It returns "error" when the database
     * cannot be opened or any step throws. With no matching row, moveToFirst fails and the
     * getString call throws, which also ends in "error". The finally block closes the cursor even
     * on the early return.
     */
    public static String getLoginType() {
        String loginType = "error";
        Cursor cursor = null;
        try {
            if (database == null) {
                database = openDatabase(context);
            }
            String queryLoginType = "select * from " + TABLE_USER
                    + " where " + "loginStatus" + "='" + CryptoUtils.encrypt("1") + "'";
            if (database != null) {
                cursor = database.rawQuery(queryLoginType, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();

                int loginTypeIndex = cursor.getColumnIndex("loginType");

                String loginStatus = CryptoUtils.decrypt(cursor.getString(loginTypeIndex));

                return loginStatus;
            }
        } catch (Exception e) {
            Log.i("janus_test", "queryDBLoginType: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loginType;
    }


    public static boolean isContextMissing() {
        return context == null;
    }

    /**
     * 表中缺少该字段时添加，返回字段是否已存在
     */
    public static boolean ensureColumn(SQLiteDatabase database, String table, String name) {

        // A LIMIT 0 query reads no rows, but its cursor still carries the column names, so
        // getColumnIndex shows whether the column exists. Returns true only if the column was
        // already there; false means it was just added or the check threw. Errors are swallowed.
        Cursor cursor = null;

        boolean isOk = false;

        try {

            String sql = "SELECT * FROM " + table + " LIMIT 0";

            cursor = database.rawQuery(sql, null);

            isOk = (cursor != null && cursor.getColumnIndex(name) != -1);

            if (!isOk) {
                // The added column has no NOT NULL, so rows that existed before the change hold
                // null in it.
                sql = String.format("ALTER TABLE %s ADD %s %s", TABLE_USER, name, "text");
                database.execSQL(sql);
            }
        } catch (Throwable e) {
            // 出错时返回已得到的结果
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return isOk;
    }

    /**
     * Sets loginStatus "0" on every row whose encrypted username differs from curUser; rows for
     * curUser keep their status. A failure is logged and ignored.
     */
    public static void logoutOthers(String curUser) {
        try {
            ContentValues values = new ContentValues();
            values.put("loginStatus", CryptoUtils.encrypt("0"));

            if (database == null) {
                database = openDatabase(context);
            }
            database.update(TABLE_USER, values,
                    "username != ?", new String[]{CryptoUtils.encrypt(curUser)});
        } catch (final Throwable ex) {
            Log.i("janus_test", "updateLoginStatas: " + ex.getMessage());
        }
    }

    /**
     * Keys that are missing default to "", or to "default" for channel. Defaults are passed
     * through decrypt like stored values. The record built here has no loginType.
     */
    public static SimpleUserLocalRecord loadFromPreferences(Context ctx) {
        SharedPreferences sf = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String username = sf.getString("username", "");
        String password = sf.getString("password", "");
        String channel = sf.getString("channel", "default");
        String promote = sf.getString("statistical", "");
        String token = sf.getString("token", "");
        String landingTime = sf.getString("landingTime", "");
        String expires = sf.getString("expires", "");

        return new SimpleUserLocalRecord(CryptoUtils.decrypt(username),
                CryptoUtils.decrypt(password),
                CryptoUtils.decrypt(channel),
                CryptoUtils.decrypt(promote),
                CryptoUtils.decrypt(token),
                CryptoUtils.decrypt(landingTime),
                CryptoUtils.decrypt(expires)
        );
    }

    /**
     * 删除用户
     */
    public static void removeUser(String uName) {
        // Deletes every row with that username. Unlike the other writers, it throws
        // NullPointerException when the database cannot be opened, instead of catching the
        // failure.
        if (database == null) {
            database = openDatabase(context);
        }
        Objects.requireNonNull(database).delete(TABLE_USER, "username = ?", new String[]{CryptoUtils.encrypt(uName)});
    }

    /**
     * 保存用户并设为当前登录，失败时写入 SharedPreferences
     */
    public static void saveUser(final String loginType,
                                final String username,
                                final String password,
                                final String channel,
                                final String statistical,
                                final String token,
                                final String landingTime,
                                final String expires) {

        // Always inserts a new row. The schema puts no unique constraint on username, which is why
        // saveOrUpdateUser checks for an existing row first.
        try {
            ContentValues values = new ContentValues();
            values.put("username", CryptoUtils.encrypt(username));
            // The password column is NOT NULL, so a null ciphertext is swapped for "". The other
            // NOT NULL columns get no such guard: a null there makes insertOrThrow throw, which
            // lands in the preference fallback.
            values.put("password", CryptoUtils.encrypt(password) == null ? "" : CryptoUtils.encrypt(password));
            values.put("channel", CryptoUtils.encrypt(channel));
            values.put("statistical", CryptoUtils.encrypt(statistical));
            values.put("token", CryptoUtils.encrypt(token));
            values.put("landingTime", CryptoUtils.encrypt(landingTime));
            values.put("expires", CryptoUtils.encrypt(expires));
            values.put("loginType", CryptoUtils.encrypt(loginType));
            values.put("loginStatus", CryptoUtils.encrypt("1"));
            values.put("productId", CryptoUtils.encrypt(String.valueOf(16)));
            if (database == null) {
                database = openDatabase(context);
            }

            // A null username skips the insert and writes nothing anywhere. A null database makes
            // insertOrThrow throw, which leads to the preference fallback.
            if (username != null) {
                // 保存至数据库
                database.insertOrThrow(TABLE_USER, null, values);
                logoutOthers(username);
            }

        } catch (Throwable e) {
            // The fallback keeps one account and drops loginType, loginStatus and productId.
            savePreferences(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 更新用户并设为当前登录，失败时写入 SharedPreferences
     */
    public static void updateUser(final String loginType,
                                  final String username,
                                  final String password,
                                  final String channel,
                                  final String statistical,
                                  final String token,
                                  final String landingTime,
                                  final String expires) {

        // Same encoding as saveUser, but it overwrites rows matched by username instead of
        // inserting.
        try {
            ContentValues values = new ContentValues();
            values.put("username", CryptoUtils.encrypt(username));
            values.put("password", CryptoUtils.encrypt(password) == null ? "" : CryptoUtils.encrypt(password));
            values.put("channel", CryptoUtils.encrypt(channel));
            values.put("statistical", CryptoUtils.encrypt(statistical));
            values.put("token", CryptoUtils.encrypt(token));
            values.put("landingTime", CryptoUtils.encrypt(landingTime));
            values.put("expires", CryptoUtils.encrypt(expires));
            values.put("loginType", CryptoUtils.encrypt(loginType));
            values.put("loginStatus", CryptoUtils.encrypt("1"));
            values.put("productId", CryptoUtils.encrypt(String.valueOf(16)));

            if (database == null) {
                database = openDatabase(context);
            }
            // Matching zero rows is not an error. For an unknown user nothing is written, yet
            // logoutOthers still sets all other rows to "0", so getCurrentUser then falls back to
            // preferences.
            database.update(TABLE_USER, values, "username = ?", new String[]{CryptoUtils.encrypt(username)});
            logoutOthers(username);

        } catch (Throwable e) {
            savePreferences(context, username, password, channel, statistical, token, landingTime, expires);
        }

    }

    /**
     * 按登录状态查询用户，结果倒序返回
     */
    @SuppressLint("Recycle")
    public static List<SimpleUserLocalRecord> getUsersByLoginStatus(String status) {

        // Builds one record per row with the given status and returns the list reversed. It
        // returns an empty list when the database cannot be opened. An exception mid-loop keeps
        // the records read so far.
        if (database == null) {
            database = openDatabase(context);
        }
        List<SimpleUserLocalRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String queryLoginType = "select * from " + TABLE_USER
                    + " where " + "loginStatus" + "=?";

            // This second check exists because openDatabase itself may have returned null above.
            if (database == null) {
                return list;
            }
            cursor = database.rawQuery(queryLoginType, new String[]{CryptoUtils.encrypt(status)});
            if (cursor != null) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();
                    simpleUserLocalRecord.setUsername(CryptoUtils.decrypt(cursor.getString(cursor
                            .getColumnIndex("username"))));
                    simpleUserLocalRecord.setPassword(CryptoUtils.decrypt(cursor.getString(cursor
                            .getColumnIndex("password"))));
                    simpleUserLocalRecord.setChannel(CryptoUtils.decrypt(cursor.getString(cursor
                            .getColumnIndex("channel"))));
                    // The columns after channel are read only if the cursor has them. username,
                    // password and channel are read without that check.
                    if (cursor.getColumnIndex("statistical") != -1) {
                        simpleUserLocalRecord.setStatistical(CryptoUtils.decrypt(cursor.getString(cursor
                                .getColumnIndex("statistical"))));
                    }
                    if (cursor.getColumnIndex("token") != -1) {
                        simpleUserLocalRecord.setToken(CryptoUtils.decrypt(cursor.getString(cursor
                                .getColumnIndex("token"))));
                    }
                    if (cursor.getColumnIndex("landingTime") != -1) {
                        simpleUserLocalRecord.setLandingTime(CryptoUtils.decrypt(cursor.getString(cursor
                                .getColumnIndex("landingTime"))));
                    }
                    if (cursor.getColumnIndex("expires") != -1) {
                        simpleUserLocalRecord
                                .setExpires(CryptoUtils.decrypt(cursor.getString(cursor.getColumnIndex("expires"))));
                    }
                    list.add(simpleUserLocalRecord);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The reversal is what makes getCurrentUser pick the last matching row the query returned.
        if (list.size() > 0) {
            Collections.reverse(list);
        }
        return list;
    }

    public static void savePreferences(Context ctx, String username, String password, String channel,
                                       String statistical, String token, String landingTime, String expires) {
        writePreferences(ctx, username, password, channel, statistical, token, landingTime, expires);
    }

    public static SimpleUserLocalRecord fetchPreferencesUser(Context ctx) {
        return loadFromPreferences(ctx);
    }

    /**
     * 用户已存在则更新，否则保存
     */
    public static void saveOrUpdateUser(final String loginType,
                                        final String username,
                                        final String password,
                                        final String channel,
                                        final String statistical,
                                        final String token,
                                        final String landingTime,
                                        final String expires) {

        // The record stays unfilled until the lookup below succeeds. The branches that run before
        // or without a readable row decide update-or-save from the username it was constructed
        // with.
        SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();
        if (database == null) {
            database = openDatabase(context);
        }

        // With no database, either call then fails on the null handle and writes preferences
        // instead, provided the username is non-null.
        if (database == null) {
            if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                updateUser(loginType, username, password, channel, statistical, token, landingTime, expires);
            } else {
                // 保存至数据库
                saveUser(loginType, username, password, channel, statistical, token, landingTime, expires);
            }
            return;
        }
        Cursor cursor = null;
        String updatePassword = password;
        try {
            String queryLoginType = "select * from " + TABLE_USER
                    + " where " + "username" + "=?";

            cursor = database.rawQuery(queryLoginType, new String[]{CryptoUtils.encrypt(username)});

            if (cursor == null) {
                if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                    updateUser(loginType, username, password, channel, statistical, token, landingTime, expires);
                } else {
                    // 保存至数据库
                    saveUser(loginType, username, password, channel, statistical, token, landingTime, expires);
                }
                return;
            }
            // When no row matches, the getString calls below throw on the empty cursor. The catch
            // then chooses the path, with the record's username never set from the cursor.
            cursor.moveToFirst();
            simpleUserLocalRecord.setUsername(CryptoUtils.decrypt(cursor.getString(cursor
                    .getColumnIndex("username"))));
            simpleUserLocalRecord.setPassword(CryptoUtils.decrypt(cursor.getString(cursor
                    .getColumnIndex("password"))));
            simpleUserLocalRecord.setChannel(CryptoUtils.decrypt(cursor.getString(cursor
                    .getColumnIndex("channel"))));
            if (cursor.getColumnIndex("statistical") != -1) {
                simpleUserLocalRecord.setStatistical(CryptoUtils.decrypt(cursor.getString(cursor
                        .getColumnIndex("statistical"))));
            }
            if (cursor.getColumnIndex("token") != -1) {
                simpleUserLocalRecord.setToken(CryptoUtils.decrypt(cursor.getString(cursor
                        .getColumnIndex("token"))));
            }
            if (cursor.getColumnIndex("landingTime") != -1) {
                simpleUserLocalRecord.setLandingTime(CryptoUtils.decrypt(cursor.getString(cursor
                        .getColumnIndex("landingTime"))));
            }
            if (cursor.getColumnIndex("expires") != -1) {
                simpleUserLocalRecord
                        .setExpires(CryptoUtils.decrypt(cursor.getString(cursor.getColumnIndex("expires"))));
            }

            // An empty decrypted username counts as no existing account, so a new row is inserted.
            if (TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                // 保存至数据库
                saveUser(loginType, username, password, channel, statistical, token, landingTime, expires);
            } else {
                // A blank new password keeps the stored one. It is decrypted here because
                // updateUser encrypts it again, so a token-only login leaves the old password in
                // place.
                if (TextUtils.isEmpty(password)) {
                    updatePassword = cursor.getString(cursor.getColumnIndex("password"));
                    updatePassword = CryptoUtils.decrypt(updatePassword);
                }
                updateUser(loginType, username, updatePassword, channel, statistical, token, landingTime, expires);
            }

        } catch (Exception e) {
            // updatePassword may already hold the stored password if the throw came after it was
            // read.
            if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                updateUser(loginType, username, updatePassword, channel, statistical, token, landingTime, expires);
            } else {
                // 保存至数据库
                saveUser(loginType, username, updatePassword, channel, statistical, token, landingTime, expires);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Uses the shared external directory when all-files access is granted, and the app-private
     * files directory otherwise, with the same file name in both. A database written in one place
     * is not seen from the other when that permission changes. Any failure returns null.
     */
    public static SQLiteDatabase openDatabase(Context ctx) {
        SQLiteDatabase database = null;
        try {
            if (StoragePermission.INSTANCE.hasAllFilesAccess(ctx)) {
                File dir = new File(accountDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(accountDirPath + File.separator + "bmuser_share" + ".db", null);
            } else {
                String dirPath = ctx.getFilesDir() + File.separator + "bmsq" + File.separator + PREFS_NAME;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(dirPath + File.separator + "bmuser_share" + ".db", null);
            }
        } catch (Throwable e) {
            // 打开失败时返回 null
        }
        return database;
    }

    /**
     * Overwrites the single stored account with every value encrypted. commit writes synchronously
     * before returning.
     */
    public static void writePreferences(Context ctx, String username, String password, String channel,
                                        String statistical, String token, String landingTime, String expires) {
        SharedPreferences sf = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("username", CryptoUtils.encrypt(username));
        editor.putString("password", CryptoUtils.encrypt(password));
        editor.putString("channel", CryptoUtils.encrypt(channel));
        editor.putString("statistical", CryptoUtils.encrypt(statistical));
        editor.putString("token", CryptoUtils.encrypt(token));
        editor.putString("landingTime", CryptoUtils.encrypt(landingTime));
        editor.putString("expires", CryptoUtils.encrypt(expires));
        editor.commit();
    }

}
