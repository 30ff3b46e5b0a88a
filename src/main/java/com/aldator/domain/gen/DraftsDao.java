/*
 * Maps Draft objects to rows of the DRAFTS table through greenDAO's AbstractDao, keyed by the Long
 * the entity holds as draftId. Columns and entity fields are paired by position, not by name:
 * GROUP_ID holds draftId and TOPIC_ID holds createTime. Properties, createTable, bindValues and
 * both readEntity methods all follow that pairing. Writes go through bindValues, reads go through
 * readKey and readEntity, and the static createTable and dropTable manage the schema.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;
import app.dao.session.Draft;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DRAFTS". A draft is kept per group (the key) and topic.
*/
public class DraftsDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "DRAFTS";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Properties.GroupId refers to the entity field draftId, whose value is stored in the
         * primary key column GROUP_ID.
         */
        public final static Property GroupId = new Property(0, Long.class, "draftId", true, "GROUP_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * Properties.TopicId refers to the entity field createTime, so a query on TopicId compares
         * TOPIC_ID with the values set through setCreateTime.
         */
        public final static Property TopicId = new Property(5, Long.class, "createTime", false, "TOPIC_ID");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
    };


    public DraftsDao(DaoConfig config) {
        super(config);
    }
    
    public DraftsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID is an INTEGER PRIMARY KEY and so the rowid, which means the table holds at most
        // one row per GROUP_ID value.
        db.execSQL("CREATE TABLE " + constraint + "'DRAFTS' (" + //
                "'GROUP_ID' INTEGER PRIMARY KEY," + // 0: draftId
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'LINK' TEXT," + // 3: link
                "'TYPE' TEXT," + // 4: type
                "'TOPIC_ID' INTEGER," + // 5: createTime
                "'USER_ID' INTEGER);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DRAFTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Draft entity) {
        // Clearing first makes every column whose getter returns null below go in as SQL NULL,
        // rather than keeping a value from an earlier binding of the same statement.
        stmt.clearBindings();
 
        // The key is bound only when set; when it is null, SQLite assigns a rowid on insert, and
        // updateKeyAfterInsert copies that rowid back.
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        // The value from getCreateTime goes to position 6, which is the TOPIC_ID column.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Bind position 1 corresponds to cursor column offset + 0, since bind positions count from
        // one and cursor columns from zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order; the five nullable text and id columns
        // in the middle must stay in the same order as in bindValues.
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draftId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Offset 5 is TOPIC_ID, and its value fills createTime.
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Draft entity, long rowId) {
        // The rowid SQLite reports is the GROUP_ID value, so it is stored as draftId; for example,
        // rowId 12 makes getDraftId() return 12.
        entity.setDraftId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Draft entity) {
        if(entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
