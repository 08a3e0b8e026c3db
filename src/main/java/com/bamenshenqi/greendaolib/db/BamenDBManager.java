/*
 * Builds one process-wide greenDAO session over the SQLite file "bamen-db" and hands it out.
 * getInstance uses double-checked locking on a volatile field, so the database is opened only once
 * even when threads race on first use. The constructor opens the writable database at once, so the
 * first getInstance call pays for file creation or upgrade.
 */
package com.bamenshenqi.greendaolib.db;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import org.greenrobot.greendao.database.Database;

/**
 * The app's local database (greenDAO): one session, opened on first use with the application
 * context.
 */
public class BamenDBManager {
    private static final String DB_NAME = "bamen-db";
    /**
     * Volatile so that any thread that sees a non-null instance also sees its fully built
     * daoSession.
     */
    private static volatile BamenDBManager instance;
    private final DaoSession daoSession;

    private BamenDBManager() {
        // On a schema version change, this only creates missing tables with IF NOT EXISTS.
        // Existing tables and rows stay as they are, and their columns are not altered.
        DaoMaster.OpenHelper helper =
                new DaoMaster.OpenHelper(BaseApplication.Companion.getAppContext(), DB_NAME) {
                    @Override
                    public void onUpgrade(Database db, int oldVersion, int newVersion) {
                        DaoMaster.createAllTables(db, true);
                    }
                };
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the
        // session is built from it.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static BamenDBManager getInstance() {
        if (instance == null) {
            synchronized (BamenDBManager.class) {
                if (instance == null) {
                    instance = new BamenDBManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
