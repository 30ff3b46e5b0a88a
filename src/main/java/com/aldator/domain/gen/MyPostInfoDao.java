/*
 * Persists MyPostInfo objects in the MY_POST_INFO table through greenDAO's AbstractDao, with a
 * Long key in the ID column. Twenty columns keep one order everywhere: Property ordinal n is
 * column n in createTable, bind index n + 1 in bindValues and cursor position offset + n in both
 * readEntity methods, so each column change must touch all of them. Writes go through bindValues,
 * loads through readKey and readEntity, and after an insert updateKeyAfterInsert copies the new
 * row ID back into the entity.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_POST_INFO".
*/
public class MyPostInfoDao extends AbstractDao<MyPostInfo, Long> {

    /**
     * The same table name is also written literally in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "MY_POST_INFO";

    /**
     * Properties of entity MyPostInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this Property has the primary-key flag (fourth argument true), and its Long type
         * matches the DAO's key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property PostId = new Property(1, Long.class, "postId", false, "POST_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Icons = new Property(4, String.class, "icons", false, "ICONS");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        /**
         * CreateTime and ExtraUpdateTime are Long properties stored in INTEGER columns and read
         * with getLong, keeping all 64 bits.
         */
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ExtraUpdateTime = new Property(7, Long.class, "extraUpdateTime", false, "EXTRA_UPDATE_TIME");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property IsFeatured = new Property(9, Integer.class, "isFeatured", false, "IS_FEATURED");
        public final static Property IsSticky = new Property(10, Integer.class, "isSticky", false, "IS_STICKY");
        public final static Property ViewCount = new Property(11, Integer.class, "viewCount", false, "VIEW_COUNT");
        public final static Property CommentCount = new Property(12, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property Type = new Property(13, Integer.class, "type", false, "TYPE");
        /**
         * IS_COLLECT is the only Boolean here; the Integer properties IsFeatured and IsSticky are
         * stored and read as plain numbers, not converted to true or false.
         */
        public final static Property IsCollect = new Property(14, Boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property AuthorId = new Property(15, Long.class, "authorId", false, "AUTHOR_ID");
        public final static Property GroupId = new Property(16, Long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(17, String.class, "groupName", false, "GROUP_NAME");
        public final static Property TopicId = new Property(18, Long.class, "topicId", false, "TOPIC_ID");
        /**
         * UserId, ordinal 19, is the last column: bindValues binds it at index 20 and the readers
         * take it from offset + 19.
         */
        public final static Property UserId = new Property(19, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Passed to every entity in attachEntity; null when the one-argument constructor built this
     * DAO.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session, leaving daoSession null.
     */
    public MyPostInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session reaches both the base class and the daoSession field used by attachEntity.
     */
    public MyPostInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when MY_POST_INFO already exists; with true
        // it does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, so SQLite uses it as the row ID, which lets
        // updateKeyAfterInsert take the key from rowId.
        db.execSQL("CREATE TABLE " + constraint + "'MY_POST_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'POST_ID' INTEGER," + // 1: postId
                "'TITLE' TEXT," + // 2: title
                "'CONTENT' TEXT," + // 3: content
                "'ICONS' TEXT," + // 4: icons
                "'URL' TEXT," + // 5: url
                "'CREATE_TIME' INTEGER," + // 6: createTime
                "'EXTRA_UPDATE_TIME' INTEGER," + // 7: extraUpdateTime
                "'STATUS' INTEGER," + // 8: status
                "'IS_FEATURED' INTEGER," + // 9: isFeatured
                "'IS_STICKY' INTEGER," + // 10: isSticky
                "'VIEW_COUNT' INTEGER," + // 11: viewCount
                "'COMMENT_COUNT' INTEGER," + // 12: commentCount
                "'TYPE' INTEGER," + // 13: type
                "'IS_COLLECT' INTEGER," + // 14: isCollect
                "'AUTHOR_ID' INTEGER," + // 15: authorId
                "'GROUP_ID' INTEGER," + // 16: groupId
                "'GROUP_NAME' TEXT," + // 17: groupName
                "'TOPIC_ID' INTEGER," + // 18: topicId
                "'USER_ID' INTEGER);"); // 19: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; false makes dropping an absent table
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_POST_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyPostInfo entity) {
        // A reused statement keeps its old bindings, so clearing first ensures each null field
        // below is written as NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, which makes SQLite pick a new row ID on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long postId = entity.getPostId();
        if (postId != null) {
            stmt.bindLong(2, postId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // Strings are bound as text; an empty string is stored as an empty value, unlike null,
            // which stays NULL.
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String icons = entity.getIcons();
        if (icons != null) {
            stmt.bindString(5, icons);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Long extraUpdateTime = entity.getExtraUpdateTime();
        if (extraUpdateTime != null) {
            stmt.bindLong(8, extraUpdateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are widened to long for bindLong; reading back uses getInt, which
            // yields the same value.
            stmt.bindLong(9, status);
        }
 
        Integer isFeatured = entity.getIsFeatured();
        if (isFeatured != null) {
            stmt.bindLong(10, isFeatured);
        }
 
        Integer isSticky = entity.getIsSticky();
        if (isSticky != null) {
            stmt.bindLong(11, isSticky);
        }
 
        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(12, viewCount);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(13, commentCount);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(14, type);
        }
 
        Boolean isCollect = entity.getIsCollect();
        if (isCollect != null) {
            // true is stored as 1 and false as 0 in IS_COLLECT.
            stmt.bindLong(15, isCollect ? 1L: 0L);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(16, authorId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(17, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(18, groupName);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(19, topicId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(20, userId);
        }
    }

    @Override
    protected void attachEntity(MyPostInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the DAO's session after the base class has done its own attach step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, e.g. offset 0 for a plain query on this table,
        // returning null for a NULL ID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyPostInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the twenty-argument constructor in column order; each NULL
        // column becomes null, and isCollect is true for any nonzero stored value, e.g. 1 or 5.
        MyPostInfo entity = new MyPostInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // postId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icons
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // extraUpdateTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isFeatured
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isSticky
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // viewCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // commentCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isCollect
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // authorId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // groupId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupName
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // topicId
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyPostInfo entity, int offset) {
        // Overwrites all twenty fields of an existing instance, so fields whose columns are NULL
        // are set to null, not left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcons(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtraUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsFeatured(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsSticky(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setViewCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCommentCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsCollect(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setAuthorId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setGroupId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setGroupName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTopicId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUserId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyPostInfo entity, long rowId) {
        // The new row ID is written into the entity and returned as its key, e.g. inserting with a
        // null id that SQLite numbers 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyPostInfo entity) {
        // A null entity gives a null key instead of a NullPointerException; an unsaved entity with
        // no id also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that entities of this type can be changed in place, as the
        // setter-based readEntity does.
        return true;
    }
    
}
