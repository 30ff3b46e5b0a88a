/*
 * Maps CourseTopicExt objects to rows of the COURSE_TOPIC_EXT SQLite table through greenDAO's
 * AbstractDao, keyed by a Long topic id. The static createTable and dropTable manage the schema.
 * bindValues turns an entity into statement parameters for writes, and readKey and the two
 * readEntity methods turn cursor rows back into objects. The ordinals in Properties, the column
 * order in createTable, the bind positions and the cursor offsets all line up by position, so a
 * new column must be added at the same position in each of them.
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
 * DAO for table "COURSE_TOPIC_EXT".
*/
public class CourseTopicExtDao extends AbstractDao<CourseTopicExt, Long> {

    public static final String TABLENAME = "COURSE_TOPIC_EXT";

    /**
     * Properties of entity CourseTopicExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks TOPIC_ID as the primary key, and each ordinal is the
         * column's index in the CREATE TABLE statement.
         */
        public final static Property TopicId = new Property(0, Long.class, "topicId", true, "TOPIC_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DisplayOrder = new Property(2, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
    };


    public CourseTopicExtDao(DaoConfig config) {
        super(config);
    }
    
    public CourseTopicExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS 'COURSE_TOPIC_EXT'
        // (...), so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COURSE_TOPIC_EXT' (" + //
                "'TOPIC_ID' INTEGER PRIMARY KEY," + // 0: topicId
                "'NAME' TEXT," + // 1: name
                "'DISPLAY_ORDER' INTEGER);"); // 2: displayOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE_TOPIC_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseTopicExt entity) {
        // A compiled statement can be bound many times, so old values are cleared first; any
        // column skipped below because its value is null is then written as SQL NULL instead of
        // keeping an earlier value.
        stmt.clearBindings();
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(1, topicId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(3, displayOrder);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are zero-based from offset, while bind positions are one-based, so the
        // key bound at 1 is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseTopicExt readEntity(Cursor cursor, int offset) {
        CourseTopicExt entity = new CourseTopicExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // topicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // displayOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseTopicExt entity, int offset) {
        entity.setTopicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseTopicExt entity, long rowId) {
        // TOPIC_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. An entity inserted
        // with a null topic id gets the new rowid, which is written back here; for example, rowId
        // 7 makes getTopicId() return 7.
        entity.setTopicId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseTopicExt entity) {
        if(entity != null) {
            return entity.getTopicId();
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
