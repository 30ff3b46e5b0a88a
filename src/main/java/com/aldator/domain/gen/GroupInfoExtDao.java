/*
 * Maps GroupInfoExt objects to rows of the seventeen-column GROUP_INFO_EXT table through
 * greenDAO's AbstractDao, keyed by a Long id that is separate from the groupId column. The static
 * createTable and dropTable manage the schema. bindValues writes the fields to one-based statement
 * positions, and readKey and the two readEntity methods read them back from zero-based cursor
 * offsets. Column i in the CREATE statement is Property ordinal i, bind position i + 1 and cursor
 * offset offset + i. When built with a DaoSession, the DAO keeps it and passes it to each entity
 * through attachEntity.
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
 * DAO for table "GROUP_INFO_EXT".
*/
public class GroupInfoExtDao extends AbstractDao<GroupInfoExt, Long> {

    public static final String TABLENAME = "GROUP_INFO_EXT";

    /**
     * Properties of entity GroupInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ID, not GROUP_ID, is the primary key, so several rows may carry the same groupId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GroupId = new Property(1, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Category = new Property(5, String.class, "category", false, "CATEGORY");
        public final static Property Index0 = new Property(6, Integer.class, "index0", false, "INDEX0");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
        /**
         * IsJoined and Sticky are primitive booleans, stored in the table's only two NOT NULL
         * columns.
         */
        public final static Property IsJoined = new Property(9, boolean.class, "isJoined", false, "IS_JOINED");
        public final static Property Sticky = new Property(10, boolean.class, "sticky", false, "STICKY");
        public final static Property MemberCount = new Property(11, Integer.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property PostCount = new Property(12, Integer.class, "postCount", false, "POST_COUNT");
        public final static Property CommentCount = new Property(13, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property IncreaseTotal = new Property(14, Integer.class, "increaseTotal", false, "INCREASE_TOTAL");
        public final static Property OwnerId = new Property(15, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property PostTitle = new Property(16, String.class, "postTitle", false, "POST_TITLE");
    };

    /**
     * Set only by the two-argument constructor, so with the one-argument constructor attachEntity
     * passes null to entities.
     */
    private DaoSession daoSession;


    public GroupInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public GroupInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each trailing comment gives the Property ordinal of its column, which is also the cursor
        // offset used in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_INFO_EXT' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'GROUP_ID' INTEGER," + // 1: groupId
                "'NAME' TEXT," + // 2: name
                "'AVATAR' TEXT," + // 3: avatar
                "'DESCRIPTION' TEXT," + // 4: description
                "'CATEGORY' TEXT," + // 5: category
                "'INDEX0' INTEGER," + // 6: index0
                "'TYPE' INTEGER," + // 7: type
                "'USER_ID' INTEGER," + // 8: userId
                "'IS_JOINED' INTEGER NOT NULL," + // 9: isJoined
                "'STICKY' INTEGER NOT NULL," + // 10: sticky
                "'MEMBER_COUNT' INTEGER," + // 11: memberCount
                "'POST_COUNT' INTEGER," + // 12: postCount
                "'COMMENT_COUNT' INTEGER," + // 13: commentCount
                "'INCREASE_TOTAL' INTEGER," + // 14: increaseTotal
                "'OWNER_ID' INTEGER," + // 15: ownerId
                "'POST_TITLE' TEXT);"); // 16: postTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_INFO_EXT'";
        // With ifExists false, SQLite raises an error if the table is absent.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupInfoExt entity) {
        // Clearing first makes every nullable field that is null below go in as SQL NULL, not as a
        // value left from an earlier binding.
        stmt.clearBindings();
 
        // A null id leaves the key unbound, so SQLite assigns a rowid and updateKeyAfterInsert
        // copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(6, category);
        }
 
        Integer index0 = entity.getIndex0();
        if (index0 != null) {
            stmt.bindLong(7, index0);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        // The two booleans are bound on every call as 1 or 0, with no null check, which keeps the
        // NOT NULL columns filled.
        stmt.bindLong(10, entity.getIsJoined() ? 1L: 0L);
 
        stmt.bindLong(11, entity.isSticky() ? 1L: 0L);
 
        // The four counts are Integer and bound only when non-null, so an unknown count is stored
        // as SQL NULL rather than 0.
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(12, memberCount);
        }
 
        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            stmt.bindLong(13, postCount);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(14, commentCount);
        }
 
        Integer increaseTotal = entity.getIncreaseTotal();
        if (increaseTotal != null) {
            stmt.bindLong(15, increaseTotal);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(16, ownerId);
        }
 
        String postTitle = entity.getPostTitle();
        if (postTitle != null) {
            // Position 17 is the last bind position and pairs with POST_TITLE at ordinal 16.
            stmt.bindString(17, postTitle);
        }
    }

    @Override
    protected void attachEntity(GroupInfoExt entity) {
        // The session is set after the superclass step, so the entity can use other DAOs of the
        // same session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key at offset + 0, matching bind position 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupInfoExt readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order. Because the four Integer counts sit next to each
        // other, a shift there would put values in the wrong fields without any type error.
        GroupInfoExt entity = new GroupInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // index0
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userId
            cursor.getShort(offset + 9) != 0, // isJoined
            cursor.getShort(offset + 10) != 0, // sticky
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // memberCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // postCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // commentCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // increaseTotal
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // ownerId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // postTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfoExt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex0(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Any nonzero stored value reads as true; for example, 1 and 2 both give true and 0 gives
        // false.
        entity.setIsJoined(cursor.getShort(offset + 9) != 0);
        entity.setSticky(cursor.getShort(offset + 10) != 0);
        entity.setMemberCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPostCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCommentCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIncreaseTotal(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOwnerId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPostTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupInfoExt entity, long rowId) {
        // ID is the rowid, so the value SQLite reports after an insert becomes the entity id; for
        // example, rowId 3 makes getId() return 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupInfoExt entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has a setter for every column, which the in-place readEntity above relies on.
        return true;
    }
    
}
