/*
 * Maps CommentExt objects, which hold a comment, an optional reply, the product it belongs to, a
 * floor index and two flags, to rows of the COMMENT_INFO_EXT SQLite table for the greenDAO base
 * class. On writes, bindValues copies the fields into a reused prepared statement. On reads,
 * readKey and the two readEntity methods turn cursor columns back into fields. The two Boolean
 * flags have no SQL type of their own, so they are stored as integer 1 or 0 and decoded on read.
 * Property ordinals, the CREATE TABLE column order, bind indexes and cursor offsets form one
 * mapping that has to stay aligned.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.dao.session.CommentExt;
import app.dao.session.DaoSession;

/** 
 * DAO for table "COMMENT_INFO_EXT".
*/
public class CommentInfoExtDao extends AbstractDao<CommentExt, Long> {

    /**
     * The DDL strings below spell this name out themselves, so a rename must touch them too.
     */
    public static final String TABLENAME = "COMMENT_INFO_EXT";

    /**
     * Properties of entity CommentExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * commentId, ordinal 0, is the only property flagged as primary key and is the column
         * readKey reads.
         */
        public final static Property CommentId = new Property(0, Long.class, "commentId", true, "COMMENT_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property AuthorId = new Property(3, Long.class, "authorId", false, "AUTHOR_ID");
        public final static Property ReplyId = new Property(4, Long.class, "replyId", false, "REPLY_ID");
        public final static Property ReplyContent = new Property(5, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property ReplyAuthorId = new Property(6, Long.class, "replyAuthorId", false, "REPLY_AUTHOR_ID");
        public final static Property ReplyTime = new Property(7, Long.class, "replyTime", false, "REPLY_TIME");
        public final static Property ProductId = new Property(8, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductAuthorId = new Property(9, Long.class, "productAuthorId", false, "PRODUCT_AUTHOR_ID");
        /**
         * floorIndex has ordinal 10, so it is bound at index 11 and read at offset + 10.
         */
        public final static Property FloorIndex = new Property(10, Integer.class, "floorIndex", false, "FLOOR_INDEX");
        /**
         * Both Boolean properties map to INTEGER columns holding 1 or 0, as bindValues and
         * readEntity show.
         */
        public final static Property IsAll = new Property(11, Boolean.class, "isAll", false, "IS_ALL");
        public final static Property IsOnly = new Property(12, Boolean.class, "isOnly", false, "IS_ONLY");
    }

    /**
     * Kept so attachEntity can hand it to each CommentExt.
     */
    public DaoSession daoSession;

    public CommentInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds the clause that makes the create a no-op on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order; a new column would be appended at
        // ordinal 13, bind index 14, in every place at once.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT_INFO_EXT' (" +
                "'COMMENT_ID' INTEGER PRIMARY KEY ," + // 0: commentId
                "'CONTENT' TEXT," + // 1: content
                "'CREATE_TIME' INTEGER," + // 2: createTime
                "'AUTHOR_ID' INTEGER," + // 3: authorId
                "'REPLY_ID' INTEGER," + // 4: replyId
                "'REPLY_CONTENT' TEXT," + // 5: replyContent
                "'REPLY_AUTHOR_ID' INTEGER," + // 6: replyAuthorId
                "'REPLY_TIME' INTEGER," + // 7: replyTime
                "'PRODUCT_ID' INTEGER," + // 8: productId
                "'PRODUCT_AUTHOR_ID' INTEGER," + // 9: productAuthorId
                "'FLOOR_INDEX' INTEGER," + // 10: floorIndex
                "'IS_ALL' INTEGER," + // 11: isAll
                "'IS_ONLY' INTEGER);"); // 12: isOnly
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, CommentExt entity) {
        // Clears values left from the previous entity bound to this reused statement, so that
        // skipped null fields end up as SQL NULL rather than old data.
        stmt.clearBindings();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            // Bind positions are one-based, ordinal plus one; content, ordinal 1, goes to index 2.
            stmt.bindLong(1, commentId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(4, authorId);
        }
 
        Long replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindLong(5, replyId);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(6, replyContent);
        }
 
        Long replyAuthorId = entity.getReplyAuthorId();
        if (replyAuthorId != null) {
            stmt.bindLong(7, replyAuthorId);
        }
 
        Long replyTime = entity.getReplyTime();
        if (replyTime != null) {
            stmt.bindLong(8, replyTime);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(9, productId);
        }
 
        Long productAuthorId = entity.getProductAuthorId();
        if (productAuthorId != null) {
            stmt.bindLong(10, productAuthorId);
        }
 
        Integer floorIndex = entity.getFloorIndex();
        if (floorIndex != null) {
            // The Integer floor index is widened to long for the only integer binder the statement
            // has.
            stmt.bindLong(11, floorIndex);
        }
 
        // The getters for the isAll and isOnly flags are named getAll and getOnly.
        Boolean isAll = entity.getAll();
        if (isAll != null) {
            // true is written as 1 and false as 0; a null flag is left unbound, so the column
            // stays NULL and the flag keeps three states.
            stmt.bindLong(12, isAll ? 1l: 0l);
        }
 
        Boolean isOnly = entity.getOnly();
        if (isOnly != null) {
            stmt.bindLong(13, isOnly ? 1l: 0l);
        }
    }

    @Override
    public void attachEntity(CommentExt entity) {
        super.attachEntity(entity);
        // Runs after base registration so the entity receives this DAO's session.
        entity.attachSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns, found at the caller's offset; NULL
        // becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentExt readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading so that absent values come back as
        // null rather than a value from the primitive getters.
        CommentExt entity = new CommentExt(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // authorId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // replyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // replyContent
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // replyAuthorId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // replyTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // productId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // productAuthorId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // floorIndex
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isAll
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isOnly
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentExt entity, int offset) {
        // Same mapping as the constructor path, applied to an existing instance; keep both in
        // step.
        entity.setCommentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAuthorId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReplyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReplyContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReplyAuthorId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReplyTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setProductId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setProductAuthorId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFloorIndex(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAll(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setOnly(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CommentExt entity, long rowId) {
        // COMMENT_ID is an INTEGER PRIMARY KEY and so is SQLite's rowid, which makes the insert's
        // row id the comment id.
        entity.setCommentId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentExt entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
