/*
 * Maps Recommend objects to and from rows of the RECOMMEND_INFO_EXT SQLite table, and greenDAO's
 * AbstractDao calls these hooks during inserts, updates and loads. The static createTable has to
 * run before any read or write, and dropTable removes the table and its rows. On a write,
 * bindValues copies the twelve fields into the statement's 1-based parameters. On a read,
 * readEntity and readKey take the same fields from cursor columns starting at an offset. After an
 * insert, updateKeyAfterInsert writes the row id back into the entity, so Properties, the
 * createTable columns, the bind indexes and the cursor offsets must all keep one order.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;
import app.dao.session.Recommend;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_INFO_EXT".
*/
public class RecommendInfoExtDao extends AbstractDao<Recommend, Long> {

    /**
     * createTable and dropTable spell out this name themselves instead of reading the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "RECOMMEND_INFO_EXT";

    /**
     * Properties of entity Recommend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries a 0-based ordinal, a Java type, a field name, a primary-key flag
         * and a column name. The ordinal is the cursor offset used in readEntity and is one less
         * than the bind index, so Title at ordinal 1 is bound at parameter 2. Only RecommendId is
         * flagged as the key.
         */
        public final static Property RecommendId = new Property(0, Long.class, "recommendId", true, "RECOMMEND_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LinkUrl = new Property(4, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property SourceId = new Property(7, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
        public final static Property SortOrder = new Property(10, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false, "CREATE_TIME");
    };


    public RecommendInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing on a database that already has the table.
        // With false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECOMMEND_ID is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and picks a value
        // when NULL is inserted. No column is NOT NULL, which matches the boxed fields that may
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_INFO_EXT' (" + //
                "'RECOMMEND_ID' INTEGER PRIMARY KEY," + // 0: recommendId
                "'TITLE' TEXT," + // 1: title
                "'SUBTITLE' TEXT," + // 2: subtitle
                "'IMAGE_URL' TEXT," + // 3: imageUrl
                "'LINK_URL' TEXT," + // 4: linkUrl
                "'DESCRIPTION' TEXT," + // 5: description
                "'TAG' TEXT," + // 6: tag
                "'SOURCE_ID' INTEGER," + // 7: sourceId
                "'TYPE' INTEGER," + // 8: type
                "'EXTRA' TEXT," + // 9: extra
                "'SORT_ORDER' INTEGER," + // 10: sortOrder
                "'CREATE_TIME' INTEGER);"); // 11: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Recommend entity) {
        // The statement can be reused for many entities, so earlier bindings are cleared first and
        // any parameter left unbound goes in as NULL. Without this, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the rowid and updateKeyAfterInsert copies
        // it back into the entity.
        Long recommendId = entity.getRecommendId();
        if (recommendId != null) {
            stmt.bindLong(1, recommendId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(5, linkUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
 
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(8, sourceId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(12, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column so that a missing key is not read as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Recommend readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong, getInt and getString on a
        // primitive path cannot express NULL. The offset lets this read the entity's columns when
        // they start partway through a wider row, so with offset 5 the title comes from column 6.
        Recommend entity = new Recommend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recommendId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // linkUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // sourceId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sortOrder
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Recommend entity, int offset) {
        // Fills an existing object instead of building one and overwrites every field, key
        // included, so a NULL column sets the matching field to null.
        entity.setRecommendId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSourceId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Recommend entity, long rowId) {
        // Because RECOMMEND_ID is the rowid, rowId equals the key. For example, an entity inserted
        // with a null id that becomes row 42 then returns 42 from getRecommendId().
        entity.setRecommendId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Recommend entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getRecommendId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write changes back to existing rows, matched by this
        // entity's key.
        return true;
    }
    
}
