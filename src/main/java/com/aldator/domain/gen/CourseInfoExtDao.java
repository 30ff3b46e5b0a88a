/*
 * Stores CourseInfoExt entities in the COURSE_INFO_EXT SQLite table through greenDAO. All 14
 * columns are nullable: bindValues skips a null field so it is stored as NULL, and readEntity
 * turns a NULL column back into a null field. Each property has one position used everywhere. Its
 * ordinal is the cursor offset, its bind index is that ordinal plus one, and the constructor in
 * readEntity takes the arguments in the same order. hasEnrolled is kept as a 0/1 integer.
 * attachEntity gives each course the DAO session, and an insert with a null courseId takes
 * SQLite's row id.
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
 * DAO for table "COURSE_INFO_EXT".
*/
public class CourseInfoExtDao extends AbstractDao<CourseInfoExt, Long> {

    public static final String TABLENAME = "COURSE_INFO_EXT";

    /**
     * Properties of entity CourseInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key at ordinal 0; it is the only property marked as primary key.
         */
        public final static Property CourseId = new Property(0, Long.class, "courseId", true, "COURSE_ID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property PublishTime = new Property(2, Long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property EnrolledCount = new Property(4, Integer.class, "enrolledCount", false, "ENROLLED_COUNT");
        public final static Property LessonsCount = new Property(5, Integer.class, "lessonsCount", false, "LESSONS_COUNT");
        public final static Property LearnedLessonsCount = new Property(6, Integer.class, "learnedLessonsCount", false, "LEARNED_LESSONS_COUNT");
        /**
         * Boolean property with no boolean column type in SQLite. It is stored as 1 or 0 in an
         * INTEGER column, or as NULL when unset.
         */
        public final static Property HasEnrolled = new Property(7, Boolean.class, "hasEnrolled", false, "HAS_ENROLLED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
        public final static Property Summary = new Property(10, String.class, "summary", false, "SUMMARY");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        /**
         * userId and categoryId are plain nullable INTEGER columns; this DAO neither enforces nor
         * follows any link they may carry.
         */
        public final static Property UserId = new Property(12, Long.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(13, Long.class, "categoryId", false, "CATEGORY_ID");
    };

    /**
     * Only the two-argument constructor assigns this. With the one-argument constructor it stays
     * null, and null is what attachEntity hands to each course.
     */
    private DaoSession daoSession;


    public CourseInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public CourseInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fourteen columns in ordinal order 0 to 13. Any change here has to be made in the
        // Properties ordinals, the bind indexes and the read offsets as well, or values land in
        // the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "'COURSE_INFO_EXT' (" + //
                "'COURSE_ID' INTEGER PRIMARY KEY," + // 0: courseId
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'PUBLISH_TIME' INTEGER," + // 2: publishTime
                "'LEVEL' INTEGER," + // 3: level
                "'ENROLLED_COUNT' INTEGER," + // 4: enrolledCount
                "'LESSONS_COUNT' INTEGER," + // 5: lessonsCount
                "'LEARNED_LESSONS_COUNT' INTEGER," + // 6: learnedLessonsCount
                "'HAS_ENROLLED' INTEGER," + // 7: hasEnrolled
                "'NAME' TEXT," + // 8: name
                "'ICON' TEXT," + // 9: icon
                "'SUMMARY' TEXT," + // 10: summary
                "'URL' TEXT," + // 11: url
                "'USER_ID' INTEGER," + // 12: userId
                "'CATEGORY_ID' INTEGER);"); // 13: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseInfoExt entity) {
        // The statement is reused across courses, so clearing first turns every field skipped
        // below into NULL rather than a value left from the previous course.
        stmt.clearBindings();
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            // A null courseId is left unbound, so on insert SQLite assigns the row id.
            stmt.bindLong(1, courseId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Long publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindLong(3, publishTime);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        Integer enrolledCount = entity.getEnrolledCount();
        if (enrolledCount != null) {
            stmt.bindLong(5, enrolledCount);
        }
 
        Integer lessonsCount = entity.getLessonsCount();
        if (lessonsCount != null) {
            stmt.bindLong(6, lessonsCount);
        }
 
        Integer learnedLessonsCount = entity.getLearnedLessonsCount();
        if (learnedLessonsCount != null) {
            stmt.bindLong(7, learnedLessonsCount);
        }
 
        Boolean hasEnrolled = entity.getHasEnrolled();
        if (hasEnrolled != null) {
            // Writes the boolean as 1 for true and 0 for false; null was already filtered out
            // above, so the column stays NULL.
            stmt.bindLong(8, hasEnrolled ? 1L: 0L);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Text fields use bindString; name is ordinal 8 and so is bound at 9.
            stmt.bindString(9, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(11, summary);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(13, userId);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Highest bind index, 14, matching categoryId's ordinal 13 plus one.
            stmt.bindLong(14, categoryId);
        }
    }

    @Override
    protected void attachEntity(CourseInfoExt entity) {
        super.attachEntity(entity);
        // After the base attach, gives the course this DAO's session through the entity's session
        // setter.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, which lets this entity's columns start anywhere
        // in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseInfoExt readEntity(Cursor cursor, int offset) {
        // Builds a new course from columns offset + 0 to offset + 13. A NULL column becomes a null
        // argument, and hasEnrolled becomes true for any nonzero stored value.
        CourseInfoExt entity = new CourseInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // publishTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // enrolledCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // lessonsCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // learnedLessonsCount
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // hasEnrolled
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // icon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // summary
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // categoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseInfoExt entity, int offset) {
        // Refreshes an existing course in place. It uses the same offsets and null rules as the
        // constructor path, so every field is overwritten, with null where the column is NULL.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPublishTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEnrolledCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLessonsCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLearnedLessonsCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // getShort != 0 turns stored 1 into true and 0 into false, and any other nonzero value
        // also reads as true; NULL gives null.
        entity.setHasEnrolled(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSummary(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCategoryId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseInfoExt entity, long rowId) {
        // COURSE_ID is an INTEGER PRIMARY KEY and thus SQLite's row id. The id picked on insert is
        // written back into the course and returned as its key.
        entity.setCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseInfoExt entity) {
        // A null entity and a course not yet inserted both give a null key.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update course objects it has already loaded in place, using the
        // three-argument readEntity.
        return true;
    }
    
}
