/*
 * Maps AppShareInfo objects to rows of a 33-column SQLite table through greenDAO's AbstractDao.
 * Properties fixes each field's column position and name, and createTable builds the same columns
 * in the same order. bindValues writes an entity into a statement at 1-based slot Property ordinal
 * + 1, and readEntity reads it back from a cursor at offset + ordinal. The three List<String>
 * fields pass through StringListConverter and are stored as JSON text. The autoincrement id is
 * copied back onto the entity after insert, so adding or moving a column means changing
 * Properties, createTable, bindValues and readEntity together.
 */
package com.bamenshenqi.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bamenshenqi.greendaolib.bean.AppShareInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_SHARE_INFO" (greenDAO generated style); the string lists are kept as JSON text.
 */
public class AppShareInfoDao extends AbstractDao<AppShareInfo, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; queries built from Properties
     * run against it.
     */
    public static final String TABLENAME = "APP_SHARE_INFO";

    /**
     * Properties of entity AppShareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position: readEntity reads it at offset + ordinal and bindValues
         * binds it at ordinal + 1. Id is the only primary key and is a boxed Long, so null means
         * the entity has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types (long, int, boolean) match the NOT NULL INTEGER columns in createTable.
         * Reference types match nullable columns.
         */
        public final static Property AppId = new Property(1, long.class, "appId", false, "APP_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property PackageName = new Property(3, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property VersionCode = new Property(6, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property UpdatePackageVersion = new Property(7, String.class, "updatePackageVersion", false, "UPDATE_PACKAGE_VERSION");
        public final static Property UpdatePackageVersionCode = new Property(8, String.class, "updatePackageVersionCode", false, "UPDATE_PACKAGE_VERSION_CODE");
        public final static Property Size = new Property(9, long.class, "size", false, "SIZE");
        public final static Property UpdatePackageSize = new Property(10, long.class, "updatePackageSize", false, "UPDATE_PACKAGE_SIZE");
        public final static Property Signature = new Property(11, String.class, "signature", false, "SIGNATURE");
        public final static Property Identification = new Property(12, String.class, "identification", false, "IDENTIFICATION");
        public final static Property SixtyFourSign = new Property(13, int.class, "sixtyFourSign", false, "SIXTY_FOUR_SIGN");
        /**
         * A byte array kept as a BLOB column. It is bound with bindBlob and read with getBlob, not
         * as text.
         */
        public final static Property Icon = new Property(14, byte[].class, "icon", false, "ICON");
        public final static Property HttpAppIcon = new Property(15, String.class, "httpAppIcon", false, "HTTP_APP_ICON");
        public final static Property UploadImgIcon = new Property(16, String.class, "uploadImgIcon", false, "UPLOAD_IMG_ICON");
        public final static Property Introduction = new Property(17, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Features = new Property(18, String.class, "features", false, "FEATURES");
        public final static Property UpdateContent = new Property(19, String.class, "updateContent", false, "UPDATE_CONTENT");
        /**
         * Declared String although the entity field is List<String>, because the column holds the
         * list's JSON text written by listConverter. The same applies to LocalImgPaths and
         * UploadImgKeys.
         */
        public final static Property AddedTagList = new Property(20, String.class, "addedTagList", false, "ADDED_TAG_LIST");
        public final static Property LocalImgPaths = new Property(21, String.class, "localImgPaths", false, "LOCAL_IMG_PATHS");
        public final static Property UploadImgKeys = new Property(22, String.class, "uploadImgKeys", false, "UPLOAD_IMG_KEYS");
        public final static Property ImgBucket = new Property(23, String.class, "imgBucket", false, "IMG_BUCKET");
        /**
         * Booleans have no SQLite type: bindValues stores 1 or 0, and readEntity treats any
         * nonzero value as true. ApkUploadOver works the same way.
         */
        public final static Property ImgUploadOver = new Property(24, boolean.class, "imgUploadOver", false, "IMG_UPLOAD_OVER");
        public final static Property ApkBucket = new Property(25, String.class, "apkBucket", false, "APK_BUCKET");
        public final static Property ApkObjectKey = new Property(26, String.class, "apkObjectKey", false, "APK_OBJECT_KEY");
        public final static Property ApkLocalFile = new Property(27, String.class, "apkLocalFile", false, "APK_LOCAL_FILE");
        public final static Property ApkUploadOver = new Property(28, boolean.class, "apkUploadOver", false, "APK_UPLOAD_OVER");
        public final static Property Status = new Property(29, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(30, int.class, "progress", false, "PROGRESS");
        public final static Property UploadTime = new Property(31, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadTimeLong = new Property(32, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
    }

    /**
     * One converter shared by bindValues and readEntity for all three list columns. It keeps no
     * state, since each call makes its own Gson.
     */
    private final StringListConverter listConverter = new StringListConverter();

    /**
     * Builds the DAO from a DaoConfig alone. DaoSession uses the two-argument form, which also
     * links the DAO to that session.
     */
    public AppShareInfoDao(DaoConfig config) {
        super(config);
    }

    public AppShareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there.
        // DaoMaster.OpenHelper.onCreate passes false, and the upgrade hook in BamenDBManager
        // passes true.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Property ordinals, because readEntity reads by position, not
        // by name. Every primitive property gets NOT NULL. AUTOINCREMENT on _id keeps SQLite from
        // reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SHARE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"APP_ID\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"PACKAGE_NAME\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"VERSION\" TEXT ," +
                "\"VERSION_CODE\" TEXT ," +
                "\"UPDATE_PACKAGE_VERSION\" TEXT ," +
                "\"UPDATE_PACKAGE_VERSION_CODE\" TEXT ," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"UPDATE_PACKAGE_SIZE\" INTEGER NOT NULL ," +
                "\"SIGNATURE\" TEXT ," +
                "\"IDENTIFICATION\" TEXT ," +
                "\"SIXTY_FOUR_SIGN\" INTEGER NOT NULL ," +
                "\"ICON\" BLOB ," +
                "\"HTTP_APP_ICON\" TEXT ," +
                "\"UPLOAD_IMG_ICON\" TEXT ," +
                "\"INTRODUCTION\" TEXT ," +
                "\"FEATURES\" TEXT ," +
                "\"UPDATE_CONTENT\" TEXT ," +
                "\"ADDED_TAG_LIST\" TEXT ," +
                "\"LOCAL_IMG_PATHS\" TEXT ," +
                "\"UPLOAD_IMG_KEYS\" TEXT ," +
                "\"IMG_BUCKET\" TEXT ," +
                "\"IMG_UPLOAD_OVER\" INTEGER NOT NULL ," +
                "\"APK_BUCKET\" TEXT ," +
                "\"APK_OBJECT_KEY\" TEXT ," +
                "\"APK_LOCAL_FILE\" TEXT ," +
                "\"APK_UPLOAD_OVER\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"UPLOAD_TIME\" TEXT ," +
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error. DevOpenHelper passes true
        // before recreating the tables.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SHARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppShareInfo entity) {
        // A statement may be reused for many entities. Clearing first means a slot skipped for a
        // null field holds SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert SQLite assigns the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot be null, so these slots are always bound.
        stmt.bindLong(2, entity.getAppId());
        stmt.bindLong(3, entity.getUserId());
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(7, versionCode);
        }
        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(8, updatePackageVersion);
        }
        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(9, updatePackageVersionCode);
        }
        stmt.bindLong(10, entity.getSize());
        stmt.bindLong(11, entity.getUpdatePackageSize());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(12, signature);
        }
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(13, identification);
        }
        // The int is widened to long, because SQLite statements bind integers only as 64-bit
        // values.
        stmt.bindLong(14, entity.getSixtyFourSign());
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(15, icon);
        }
        String httpAppIcon = entity.getHttpAppIcon();
        if (httpAppIcon != null) {
            stmt.bindString(16, httpAppIcon);
        }
        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(17, uploadImgIcon);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(18, introduction);
        }
        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(19, features);
        }
        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(20, updateContent);
        }
        // A null list leaves the column NULL, while an empty list is stored as the text []. For
        // example, ["a","b"] is stored as that JSON array text in slot 21.
        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(21, listConverter.convertToDatabaseValue(addedTagList));
        }
        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(22, listConverter.convertToDatabaseValue(localImgPaths));
        }
        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(23, listConverter.convertToDatabaseValue(uploadImgKeys));
        }
        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(24, imgBucket);
        }
        // True becomes 1 and false becomes 0. This matches readEntity's getShort(...) != 0 test.
        stmt.bindLong(25, entity.getImgUploadOver() ? 1L : 0L);
        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(26, apkBucket);
        }
        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(27, apkObjectKey);
        }
        String apkLocalFile = entity.getApkLocalFile();
        if (apkLocalFile != null) {
            stmt.bindString(28, apkLocalFile);
        }
        stmt.bindLong(29, entity.getApkUploadOver() ? 1L : 0L);
        stmt.bindLong(30, entity.getStatus());
        stmt.bindLong(31, entity.getProgress());
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(32, uploadTime);
        }
        // The last slot, 33, belongs to Property ordinal 32, the last column in createTable.
        stmt.bindLong(33, entity.getUploadTimeLong());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppShareInfo entity) {
        // Wraps the raw Android statement in greenDAO's StandardDatabaseStatement, so both
        // overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block. NULL gives a null key instead
        // of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppShareInfo readEntity(Cursor cursor, int offset) {
        // Starts from the no-argument constructor and fills every field with the three-argument
        // readEntity.
        AppShareInfo entity = new AppShareInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppShareInfo entity, int offset) {
        // offset is where this entity's columns begin in the cursor; it is 0 for a plain query on
        // this table. Each field is read at offset + its Property ordinal. For example, with
        // offset 0, appId comes from column 1 and uploadTimeLong from column 32.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read without an isNull check. Nullable ones map NULL to null
        // instead of an empty value.
        entity.setAppId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setPackageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatePackageVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatePackageVersionCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSize(cursor.getLong(offset + 9));
        entity.setUpdatePackageSize(cursor.getLong(offset + 10));
        entity.setSignature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdentification(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSixtyFourSign(cursor.getInt(offset + 13));
        entity.setIcon(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setHttpAppIcon(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUploadImgIcon(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIntroduction(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFeatures(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdateContent(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // A NULL column gives a null list without calling the converter. Text that is not a valid
        // JSON string array makes Gson throw, and that exception propagates out of readEntity.
        entity.setAddedTagList(cursor.isNull(offset + 20) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setLocalImgPaths(cursor.isNull(offset + 21) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setUploadImgKeys(cursor.isNull(offset + 22) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setImgBucket(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Any nonzero stored value is read as true.
        entity.setImgUploadOver(cursor.getShort(offset + 24) != 0);
        entity.setApkBucket(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setApkObjectKey(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setApkLocalFile(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setApkUploadOver(cursor.getShort(offset + 28) != 0);
        entity.setStatus(cursor.getInt(offset + 29));
        entity.setProgress(cursor.getInt(offset + 30));
        entity.setUploadTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUploadTimeLong(cursor.getLong(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppShareInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id returned by the insert is the _id value.
        // Storing it on the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppShareInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AppShareInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException. A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

    /** A list of strings as JSON text. */
    public static class StringListConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the generic type List<String> at runtime,
            // which a plain List.class could not express. Text such as ["a","b"] becomes a
            // two-element list.
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Writes the list as a JSON array, for example ["a","b"], and an empty list as [].
            // bindValues never passes null here.
            return new Gson().toJson(entityProperty);
        }
    }
}
