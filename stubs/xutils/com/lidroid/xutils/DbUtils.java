/*
 * Stand-in for xUtils 2's DbUtils (no registry serves it): stores entity objects in SQLite, one
 * table a class, named after the class. Each field that is neither static nor transient and holds
 * an int, long, boolean, float, double or String (boxed or not) is a column; the field "id" is the
 * auto-increment key. Only the members that the app calls are here.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    private final SQLiteDatabase database;

    private DbUtils(DaoConfig config) {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            // Unlike xUtils, which drops every table when the version changes and no upgrade
            // listener is set, this stub keeps the old tables and only writes the new version.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
    }

    /** One instance a database name, opened (and upgraded) on the first call. */
    public static synchronized DbUtils create(DaoConfig config) {
        DbUtils db = INSTANCES.get(config.dbName);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(config);
            INSTANCES.put(config.dbName, db);
        }
        return db;
    }

    /**
     * Only the selector's entity type is used: unlike xUtils, its where, order and limit parts are
     * ignored, so every row of the table comes back, ordered by id.
     */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return findAll((Class<T>) selector.getEntityType());
    }

    /** All rows of the class's table; empty when the table does not exist yet. */
    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        List<T> result = new ArrayList<>();
        // Unlike xUtils, which gives null for a table that does not exist, this stub returns an
        // empty list.
        if (!tableExists(type)) {
            return result;
        }
        try (Cursor cursor = database.query(tableName(type), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    /** Inserts the entity and writes the new row's id back into it. */
    public synchronized void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        try {
            // Unlike xUtils, whose save leaves the entity's id as it was (only saveBindingId
            // writes it back), this stub writes the new row id into the entity.
            long rowId = database.insertOrThrow(tableName(entity.getClass()), null, values(entity, false));
            Field id = idField(entity.getClass());
            if (id.getType() == int.class || id.getType() == Integer.class) {
                id.set(entity, (int) rowId);
            } else {
                id.set(entity, rowId);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Writes every column of the row with the entity's id. */
    public synchronized void update(Object entity) throws DbException {
        updateRow(entity);
    }

    public synchronized void updateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                updateRow(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A new entity (id 0) is saved; one with an id updates its row, or is inserted under that id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        if (idOf(entity) == 0) {
            save(entity);
        } else if (updateRow(entity) == 0) {
            try {
                database.insertOrThrow(tableName(entity.getClass()), null, values(entity, true));
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new DbException(e);
            }
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        if (!tableExists(entity.getClass())) {
            return;
        }
        try {
            database.delete(tableName(entity.getClass()), "id=?", new String[]{String.valueOf(idOf(entity))});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void dropTable(Class<?> type) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + tableName(type));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private int updateRow(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        try {
            return database.update(tableName(entity.getClass()), values(entity, false), "id=?",
                    new String[]{String.valueOf(idOf(entity))});
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(sqlType(field.getType()));
            }
        }
        try {
            database.execSQL(sql.append(')').toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(Class<?> type) {
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tableName(type)})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Unlike xUtils, no table or column annotations are read: the table is named by the class's
     * simple name, and each column by its field's name.
     */
    private static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    private static ContentValues values(Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (!withId && field.getName().equals("id")) {
                continue;
            }
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof String) {
                values.put(field.getName(), (String) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else {
                values.put(field.getName(), ((Number) value).longValue());
            }
        }
        return values;
    }

    private static long idOf(Object entity) throws DbException {
        try {
            Object id = idField(entity.getClass()).get(entity);
            return id == null ? 0 : ((Number) id).longValue();
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static Field idField(Class<?> type) throws DbException {
        for (Field field : columns(type)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new DbException(type.getName() + " has no id field");
    }

    private static synchronized List<Field> columns(Class<?> type) {
        List<Field> fields = COLUMNS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && sqlType(field.getType()) != null) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            COLUMNS.put(type, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return " TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return " INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return " REAL";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    /** Where the database lives and which schema version it has. */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    /** Called once when the stored schema version differs from the configured one. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
