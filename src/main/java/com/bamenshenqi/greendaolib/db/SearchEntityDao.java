/*
 * Maps SearchEntity objects to a two-column table: an autoincrement "_id" and a nullable "KEY"
 * text. Values follow the Properties ordinals: ordinal n is read at cursor offset + n and bound at
 * statement slot n + 1. The two bindValues overloads bind identically, one through greenDAO's
 * statement wrapper and one on the raw Android statement.
 */
package com.bamenshenqi.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bamenshenqi.greendaolib.bean.SearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ENTITY" (greenDAO generated style): an autoincrement id and the key.
 */
public class SearchEntityDao extends AbstractDao<SearchEntity, Long> {

    public static final String TABLENAME = "SEARCH_ENTITY";

    /**
     * Properties of entity SearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    }

    public SearchEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY has no NOT NULL or UNIQUE constraint, so null keys and repeated keys are both stored
        // as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchEntity entity) {
        // Clearing first makes a null key leave slot 2 as NULL instead of the previous entity's
        // value. A null id leaves slot 1 empty, so SQLite assigns the next key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchEntity entity) {
        // Same binding as the greenDAO-statement overload, done directly on the Android statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity through its (id, key) constructor instead of setters. A NULL column
        // becomes null for either field.
        return new SearchEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SearchEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchEntity entity, long rowId) {
        // The insert's row id equals _id for an INTEGER PRIMARY KEY column. It is written back so
        // the entity can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchEntity entity) {
        // Unlike getKey, there is no check for a null entity, so one throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
