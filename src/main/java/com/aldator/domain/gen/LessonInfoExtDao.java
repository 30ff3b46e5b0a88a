/*
 * Maps LessonInfoExt objects to rows of the LESSON_INFO_EXT table through greenDAO's AbstractDao,
 * keyed by a Long lesson id. The static createTable and dropTable manage the schema. bindValues
 * writes fields to one-based statement positions, and readKey and the two readEntity methods read
 * them back from zero-based cursor offsets. findByCourseId builds a query on top of these mappings
 * through queryBuilder, so it relies on the Properties entries matching the real column names.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LESSON_INFO_EXT".
*/
public class LessonInfoExtDao extends AbstractDao<LessonInfoExt, Long> {

    public static final String TABLENAME = "LESSON_INFO_EXT";

    /**
     * Properties of entity LessonInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property LessonId = new Property(0, Long.class, "lessonId", true, "LESSON_ID");
        /**
         * CourseId is the column that findByCourseId filters on.
         */
        public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property HasLearned = new Property(6, boolean.class, "hasLearned", false, "HAS_LEARNED");
    };


    public LessonInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public LessonInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HAS_LEARNED is the only NOT NULL column and holds a boolean as 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'LESSON_INFO_EXT' (" + //
                "'LESSON_ID' INTEGER PRIMARY KEY," + // 0: lessonId
                "'COURSE_ID' INTEGER," + // 1: courseId
                "'NAME' TEXT," + // 2: name
                "'CONTENT' TEXT," + // 3: content
                "'URL' TEXT," + // 4: url
                "'CREATE_TIME' INTEGER," + // 5: createTime
                "'HAS_LEARNED' INTEGER NOT NULL);"); // 6: hasLearned
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LESSON_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonInfoExt entity) {
        // Clearing first makes each nullable field that is null below go in as SQL NULL, not as a
        // value left from an earlier binding.
        stmt.clearBindings();
 
        // A null lesson id leaves the key unbound, so SQLite assigns a rowid that
        // updateKeyAfterInsert copies back.
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(1, lessonId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        // The flag is bound on every call as 1 or 0 with no null check, which keeps the NOT NULL
        // column filled.
        stmt.bindLong(7, entity.getHasLearned() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key at offset + 0, matching bind position 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonInfoExt readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order. Offset 6 has no isNull check because HAS_LEARNED
        // is NOT NULL.
        LessonInfoExt entity = new LessonInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lessonId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.getShort(offset + 6) != 0 // hasLearned
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonInfoExt entity, int offset) {
        entity.setLessonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
        entity.setHasLearned(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonInfoExt entity, long rowId) {
        // LESSON_ID is the rowid, so the value SQLite reports after an insert becomes the lesson
        // id; for example, rowId 21 makes getLessonId() return 21.
        entity.setLessonId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonInfoExt entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLessonId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** The lessons of one course, in lesson order. */
    public List<LessonInfoExt> findByCourseId(Long courseId) {
        // Builds WHERE COURSE_ID = courseId ORDER BY LESSON_ID ASC and loads every match into a
        // list; for example, lessons with ids 12, 5 and 9 in one course come back as 5, 9 and 12,
        // and a course with no lessons gives an empty list.
        return queryBuilder().where(Properties.CourseId.eq(courseId)).orderAsc(Properties.LessonId).list();
    }
    
}
