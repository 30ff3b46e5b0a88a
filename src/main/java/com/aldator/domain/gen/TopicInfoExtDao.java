/*
 * Maps TopicInfoExt objects to and from rows of the TOPIC_INFO_EXT SQLite table through the hooks
 * that greenDAO's AbstractDao calls on insert, update and load. createTable builds the schema
 * before use, and dropTable removes it along with its data. bindValues writes the sixteen fields
 * into 1-based statement parameters, and readEntity and readKey read them back from cursor columns
 * at an offset. After an insert, updateKeyAfterInsert stores the new row id in the entity. Fields
 * declared as primitive ints or booleans live in NOT NULL columns and always pass through, while
 * the boxed key, the strings and groupId can be null.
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
 * DAO for table "TOPIC_INFO_EXT".
*/
public class TopicInfoExtDao extends AbstractDao<TopicInfoExt, Long> {

    public static final String TABLENAME = "TOPIC_INFO_EXT";

    /**
     * Properties of entity TopicInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property with a primitive type such as int.class or boolean.class marks a field that
         * can never be null, and its column is declared NOT NULL in createTable. The ordinal gives
         * the cursor offset, and the ordinal plus one gives the bind index, so Followed at 13 is
         * bound at 14.
         */
        public final static Property TopicId = new Property(0, Long.class, "topicId", true, "TOPIC_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property CategoryId = new Property(5, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CommentsCount = new Property(6, int.class, "commentsCount", false, "COMMENTS_COUNT");
        public final static Property PostsCount = new Property(7, int.class, "postsCount", false, "POSTS_COUNT");
        public final static Property FollowerCount = new Property(8, int.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property DisplayOrder = new Property(9, int.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property GroupId = new Property(12, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Followed = new Property(13, boolean.class, "followed", false, "FOLLOWED");
        public final static Property Pushable = new Property(14, boolean.class, "pushable", false, "PUSHABLE");
        public final static Property CannotPost = new Property(15, boolean.class, "cannotPost", false, "CANNOT_POST");
    };


    public TopicInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public TopicInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes the call do nothing when the table already exists. false makes
        // execSQL throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOPIC_ID is INTEGER PRIMARY KEY, so it is SQLite's rowid and gets a value when NULL is
        // inserted. The counts, order, status, type and the three flags are NOT NULL, so any
        // change to the Java types here must be matched in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_INFO_EXT' (" + //
                "'TOPIC_ID' INTEGER PRIMARY KEY," + // 0: topicId
                "'NAME' TEXT," + // 1: name
                "'AVATAR' TEXT," + // 2: avatar
                "'SUMMARY' TEXT," + // 3: summary
                "'URL' TEXT," + // 4: url
                "'CATEGORY_ID' TEXT," + // 5: categoryId
                "'COMMENTS_COUNT' INTEGER NOT NULL," + // 6: commentsCount
                "'POSTS_COUNT' INTEGER NOT NULL," + // 7: postsCount
                "'FOLLOWER_COUNT' INTEGER NOT NULL," + // 8: followerCount
                "'DISPLAY_ORDER' INTEGER NOT NULL," + // 9: displayOrder
                "'STATUS' INTEGER NOT NULL," + // 10: status
                "'TYPE' INTEGER NOT NULL," + // 11: type
                "'GROUP_ID' INTEGER," + // 12: groupId
                "'FOLLOWED' INTEGER NOT NULL," + // 13: followed
                "'PUSHABLE' INTEGER NOT NULL," + // 14: pushable
                "'CANNOT_POST' INTEGER NOT NULL);"); // 15: cannotPost
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TopicInfoExt entity) {
        // Clearing first means a null field's parameter stays NULL instead of holding the value
        // bound for the previous entity on a reused statement.
        stmt.clearBindings();
 
        // A null topic id stays unbound, and SQLite assigns the rowid, which updateKeyAfterInsert
        // then writes back.
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(1, topicId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
 
        // The six int fields are bound with no null check because their getters return primitives,
        // which satisfies the NOT NULL columns. Each int is widened to long for the bind.
        stmt.bindLong(7, entity.getCommentsCount());
 
        stmt.bindLong(8, entity.getPostsCount());
 
        stmt.bindLong(9, entity.getFollowerCount());
 
        stmt.bindLong(10, entity.getDisplayOrder());
 
        stmt.bindLong(11, entity.getStatus());
 
        stmt.bindLong(12, entity.getType());
 
        // groupId is the only nullable number after the key, and leaving it unbound stores NULL.
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(13, groupId);
        }
 
        // Booleans are stored as 1 for true and 0 for false, because SQLite has no separate
        // boolean type.
        stmt.bindLong(14, entity.isFollowed() ? 1L: 0L);
 
        stmt.bindLong(15, entity.isPushable() ? 1L: 0L);
 
        stmt.bindLong(16, entity.isCannotPost() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column becomes a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopicInfoExt readEntity(Cursor cursor, int offset) {
        // The nullable columns go through isNull, and the NOT NULL ones are read directly. Each
        // flag becomes true for any nonzero stored value, so 1 or 2 both read as true. The offset
        // moves every column index together, so with offset 3 the name comes from column 4.
        TopicInfoExt entity = new TopicInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // topicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryId
            cursor.getInt(offset + 6), // commentsCount
            cursor.getInt(offset + 7), // postsCount
            cursor.getInt(offset + 8), // followerCount
            cursor.getInt(offset + 9), // displayOrder
            cursor.getInt(offset + 10), // status
            cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // groupId
            cursor.getShort(offset + 13) != 0, // followed
            cursor.getShort(offset + 14) != 0, // pushable
            cursor.getShort(offset + 15) != 0 // cannotPost
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopicInfoExt entity, int offset) {
        // Overwrites every field of the existing object from the row, using the same column
        // positions and null rules as the constructor form.
        entity.setTopicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommentsCount(cursor.getInt(offset + 6));
        entity.setPostsCount(cursor.getInt(offset + 7));
        entity.setFollowerCount(cursor.getInt(offset + 8));
        entity.setDisplayOrder(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setGroupId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setFollowed(cursor.getShort(offset + 13) != 0);
        entity.setPushable(cursor.getShort(offset + 14) != 0);
        entity.setCannotPost(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TopicInfoExt entity, long rowId) {
        // rowId is the rowid that SQLite assigned, and it equals TOPIC_ID because that column is
        // the rowid alias. An entity inserted with a null id that lands in row 9 then returns 9
        // from getTopicId().
        entity.setTopicId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TopicInfoExt entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTopicId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update an existing row matched by topicId.
        return true;
    }
    
}
