/*
 * Persists Notice objects in the NOTICE_INFO_EXT table through greenDAO's AbstractDao, keyed by a
 * Long NOTICE_ID. Ten columns share one order: Property ordinal n is column n in createTable, bind
 * index n + 1 in bindValues and cursor position offset + n in both readEntity methods. bindValues
 * writes an entity, readKey and the readEntity methods load one, and updateKeyAfterInsert writes
 * the row ID that SQLite assigns back into noticeId.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;
import app.dao.session.Notice;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_INFO_EXT".
*/
public class NoticeInfoExtDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "NOTICE_INFO_EXT";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key lives in NOTICE_ID, not in an ID column; declared INTEGER PRIMARY KEY, it serves
         * as SQLite's row ID.
         */
        public final static Property NoticeId = new Property(0, Long.class, "noticeId", true, "NOTICE_ID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Level = new Property(2, Integer.class, "level", false, "LEVEL");
        public final static Property Action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Link = new Property(6, String.class, "link", false, "LINK");
        /**
         * HasRead is stored as 1 or 0 in HAS_READ and read back as true for any nonzero value.
         */
        public final static Property HasRead = new Property(7, Boolean.class, "hasRead", false, "HAS_READ");
        public final static Property SenderId = new Property(8, Long.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(9, Long.class, "receiverId", false, "RECEIVER_ID");
    };

    /**
     * Null when the one-argument constructor was used; attachEntity passes it to every entity
     * either way.
     */
    private DaoSession daoSession;


    public NoticeInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS so an existing table is kept; false makes creation
        // fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE_INFO_EXT' (" + //
                "'NOTICE_ID' INTEGER PRIMARY KEY," + // 0: noticeId
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'LEVEL' INTEGER," + // 2: level
                "'ACTION' TEXT," + // 3: action
                "'TITLE' TEXT," + // 4: title
                "'CONTENT' TEXT," + // 5: content
                "'LINK' TEXT," + // 6: link
                "'HAS_READ' INTEGER," + // 7: hasRead
                "'SENDER_ID' INTEGER," + // 8: senderId
                "'RECEIVER_ID' INTEGER);"); // 9: receiverId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true tolerates a missing table; false makes the drop fail when NOTICE_INFO_EXT
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notice entity) {
        // Clearing first turns every field skipped below into NULL instead of a value left from
        // the last entity bound on this statement.
        stmt.clearBindings();
 
        Long noticeId = entity.getNoticeId();
        if (noticeId != null) {
            // With noticeId null nothing is bound at index 1, so SQLite chooses the key on insert.
            stmt.bindLong(1, noticeId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(3, level);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(7, link);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // true becomes 1 and false 0; a null hasRead leaves the column NULL.
            stmt.bindLong(8, hasRead ? 1L: 0L);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(9, senderId);
        }
 
        Long receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindLong(10, receiverId);
        }
    }

    @Override
    protected void attachEntity(Notice entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class attach step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; e.g. with offset 10 in a joined cursor, NOTICE_ID is column
        // 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null, so a row with a NULL HAS_READ yields hasRead null, not
        // false.
        Notice entity = new Notice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // noticeId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // link
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // hasRead
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // senderId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // receiverId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        // Overwrites all ten fields of the given entity, setting those with NULL columns to null.
        entity.setNoticeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHasRead(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setSenderId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReceiverId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notice entity, long rowId) {
        // Example: inserting a Notice with noticeId null that SQLite stores as row 9 sets noticeId
        // to 9 and returns 9 as the key.
        entity.setNoticeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notice entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getNoticeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that entities of this type can be changed in place through their
        // setters.
        return true;
    }
    
}
