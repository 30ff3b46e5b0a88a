/*
 * Maps UserInfoExt objects to and from rows of the USER_INFO_EXT SQLite table, the widest of these
 * tables with twenty-three columns, through the hooks that greenDAO's AbstractDao calls.
 * createTable has to run before the DAO is used, and dropTable removes the table along with its
 * rows. bindValues turns the entity into 1-based statement parameters, and readEntity and readKey
 * rebuild it from cursor columns starting at an offset. After an insert, updateKeyAfterInsert
 * copies the assigned row id into userId. Counts and flags are primitives in NOT NULL columns,
 * while the key, the strings, level, groupId, isMaster, owner and viceOwner are boxed and may be
 * null.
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
 * DAO for table "USER_INFO_EXT".
*/
public class UserInfoExtDao extends AbstractDao<UserInfoExt, Long> {

    public static final String TABLENAME = "USER_INFO_EXT";

    /**
     * Properties of entity UserInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each Property is its cursor offset and one less than its bind index, so
         * ViceOwner at ordinal 22 is bound at parameter 23 and read at offset plus 22. Only UserId
         * is the key. IsMaster, Owner and ViceOwner are nullable Integers rather than booleans, so
         * they hold any number or null.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Provice = new Property(5, String.class, "provice", false, "PROVICE");
        public final static Property Goal = new Property(6, String.class, "goal", false, "GOAL");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property StarDesc = new Property(8, String.class, "starDesc", false, "STAR_DESC");
        public final static Property Level = new Property(9, Integer.class, "level", false, "LEVEL");
        public final static Property FollowedCount = new Property(10, int.class, "followedCount", false, "FOLLOWED_COUNT");
        public final static Property FollowingCount = new Property(11, int.class, "followingCount", false, "FOLLOWING_COUNT");
        public final static Property GroupCount = new Property(12, int.class, "groupCount", false, "GROUP_COUNT");
        public final static Property PostCount = new Property(13, int.class, "postCount", false, "POST_COUNT");
        public final static Property Official = new Property(14, boolean.class, "official", false, "OFFICIAL");
        public final static Property Star = new Property(15, boolean.class, "star", false, "STAR");
        public final static Property Subscribing = new Property(16, boolean.class, "subscribing", false, "SUBSCRIBING");
        public final static Property FollowedByDefault = new Property(17, boolean.class, "followedByDefault", false, "FOLLOWED_BY_DEFAULT");
        public final static Property HasFundPortfolio = new Property(18, boolean.class, "hasFundPortfolio", false, "HAS_FUND_PORTFOLIO");
        public final static Property GroupId = new Property(19, Long.class, "groupId", false, "GROUP_ID");
        public final static Property IsMaster = new Property(20, Integer.class, "isMaster", false, "IS_MASTER");
        public final static Property Owner = new Property(21, Integer.class, "owner", false, "OWNER");
        public final static Property ViceOwner = new Property(22, Integer.class, "viceOwner", false, "VICE_OWNER");
    };


    public UserInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call is skipped quietly when the table exists. With false,
        // execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY, so it is the SQLite rowid and gets filled in when NULL
        // is inserted. The four counts and five flags are NOT NULL to match their primitive
        // fields, and the other columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO_EXT' (" + //
                "'USER_ID' INTEGER PRIMARY KEY," + // 0: userId
                "'NAME' TEXT," + // 1: name
                "'AVATAR' TEXT," + // 2: avatar
                "'BIRTHDAY' TEXT," + // 3: birthday
                "'CITY' TEXT," + // 4: city
                "'PROVICE' TEXT," + // 5: provice
                "'GOAL' TEXT," + // 6: goal
                "'MOBILE' TEXT," + // 7: mobile
                "'STAR_DESC' TEXT," + // 8: starDesc
                "'LEVEL' INTEGER," + // 9: level
                "'FOLLOWED_COUNT' INTEGER NOT NULL," + // 10: followedCount
                "'FOLLOWING_COUNT' INTEGER NOT NULL," + // 11: followingCount
                "'GROUP_COUNT' INTEGER NOT NULL," + // 12: groupCount
                "'POST_COUNT' INTEGER NOT NULL," + // 13: postCount
                "'OFFICIAL' INTEGER NOT NULL," + // 14: official
                "'STAR' INTEGER NOT NULL," + // 15: star
                "'SUBSCRIBING' INTEGER NOT NULL," + // 16: subscribing
                "'FOLLOWED_BY_DEFAULT' INTEGER NOT NULL," + // 17: followedByDefault
                "'HAS_FUND_PORTFOLIO' INTEGER NOT NULL," + // 18: hasFundPortfolio
                "'GROUP_ID' INTEGER," + // 19: groupId
                "'IS_MASTER' INTEGER," + // 20: isMaster
                "'OWNER' INTEGER," + // 21: owner
                "'VICE_OWNER' INTEGER);"); // 22: viceOwner
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and every stored user row. With ifExists false, the call throws if the
        // table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoExt entity) {
        // Clearing old bindings means every nullable field that is skipped below is written as
        // NULL. Without it, a reused statement would carry over the previous entity's values.
        stmt.clearBindings();
 
        // A null user id is left unbound, so SQLite assigns the rowid and updateKeyAfterInsert
        // copies it back.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String provice = entity.getProvice();
        if (provice != null) {
            stmt.bindString(6, provice);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(7, goal);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String starDesc = entity.getStarDesc();
        if (starDesc != null) {
            stmt.bindString(9, starDesc);
        }
 
        // level is a boxed Integer, unlike the counts below, so null is kept as NULL instead of
        // becoming 0.
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(10, level);
        }
 
        // The count getters return primitive ints, so these are always bound and satisfy the NOT
        // NULL columns.
        stmt.bindLong(11, entity.getFollowedCount());
 
        stmt.bindLong(12, entity.getFollowingCount());
 
        stmt.bindLong(13, entity.getGroupCount());
 
        stmt.bindLong(14, entity.getPostCount());
 
        // Each flag is stored as 1 or 0. Together with the counts, these fill parameters 11
        // through 19 in the same order as the columns.
        stmt.bindLong(15, entity.isOfficial() ? 1L: 0L);
 
        stmt.bindLong(16, entity.isStar() ? 1L: 0L);
 
        stmt.bindLong(17, entity.isSubscribing() ? 1L: 0L);
 
        stmt.bindLong(18, entity.isFollowedByDefault() ? 1L: 0L);
 
        stmt.bindLong(19, entity.isHasFundPortfolio() ? 1L: 0L);
 
        // The last four fields are boxed and bound only when set, so leaving groupId, isMaster,
        // owner or viceOwner null stores NULL in its column.
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(20, groupId);
        }
 
        Integer isMaster = entity.getIsMaster();
        if (isMaster != null) {
            stmt.bindLong(21, isMaster);
        }
 
        Integer owner = entity.getOwner();
        if (owner != null) {
            stmt.bindLong(22, owner);
        }
 
        Integer viceOwner = entity.getViceOwner();
        if (viceOwner != null) {
            stmt.bindLong(23, viceOwner);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at the offset and returns null for a NULL column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoExt readEntity(Cursor cursor, int offset) {
        // The nullable columns are guarded with isNull. The counts are read directly, and each
        // flag is true for any nonzero value, so a stored 5 reads as true. The offset shifts every
        // index, so when this entity's columns start at 4 in a joined row, the name is read from
        // column 5.
        UserInfoExt entity = new UserInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // starDesc
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // level
            cursor.getInt(offset + 10), // followedCount
            cursor.getInt(offset + 11), // followingCount
            cursor.getInt(offset + 12), // groupCount
            cursor.getInt(offset + 13), // postCount
            cursor.getShort(offset + 14) != 0, // official
            cursor.getShort(offset + 15) != 0, // star
            cursor.getShort(offset + 16) != 0, // subscribing
            cursor.getShort(offset + 17) != 0, // followedByDefault
            cursor.getShort(offset + 18) != 0, // hasFundPortfolio
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // groupId
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isMaster
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // owner
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22) // viceOwner
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoExt entity, int offset) {
        // Reuses an existing object and sets all twenty-three fields, key included, using the same
        // positions and null rules as the constructor form above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStarDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLevel(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFollowedCount(cursor.getInt(offset + 10));
        entity.setFollowingCount(cursor.getInt(offset + 11));
        entity.setGroupCount(cursor.getInt(offset + 12));
        entity.setPostCount(cursor.getInt(offset + 13));
        entity.setOfficial(cursor.getShort(offset + 14) != 0);
        entity.setStar(cursor.getShort(offset + 15) != 0);
        entity.setSubscribing(cursor.getShort(offset + 16) != 0);
        entity.setFollowedByDefault(cursor.getShort(offset + 17) != 0);
        entity.setHasFundPortfolio(cursor.getShort(offset + 18) != 0);
        entity.setGroupId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setIsMaster(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setOwner(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setViceOwner(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfoExt entity, long rowId) {
        // rowId equals USER_ID because that column aliases the rowid. For example, a user inserted
        // with a null id that becomes row 17 afterwards returns 17 from getUserId().
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoExt entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update stored users, matched by userId.
        return true;
    }
    
}
