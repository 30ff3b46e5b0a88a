/*
 * Stores ChatRoomExt entities in the CHAT_ROOM_EXT SQLite table through greenDAO. Unlike the other
 * columns, ownerId and the three counts are primitive fields backed by NOT NULL columns.
 * bindValues always binds them, and readEntity reads them with no null check, so only roomId can
 * be null. createTable and dropTable manage the schema, and a room inserted with a null roomId
 * gets SQLite's row id through updateKeyAfterInsert.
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
 * DAO for table "CHAT_ROOM_EXT".
*/
public class ChatRoomExtDao extends AbstractDao<ChatRoomExt, Long> {

    public static final String TABLENAME = "CHAT_ROOM_EXT";

    /**
     * Properties of entity ChatRoomExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The nullable Long key; it is null for a room not yet inserted.
         */
        public final static Property RoomId = new Property(0, Long.class, "roomId", true, "ROOM_ID");
        /**
         * long.class instead of Long.class: the field is primitive, so it can never be null and
         * its column is declared NOT NULL.
         */
        public final static Property OwnerId = new Property(1, long.class, "ownerId", false, "OWNER_ID");
        public final static Property Total = new Property(2, int.class, "total", false, "TOTAL");
        public final static Property AnsweredTotal = new Property(3, int.class, "answeredTotal", false, "ANSWERED_TOTAL");
        /**
         * Like the other two counts, a primitive int; a room with no unanswered messages stores 0,
         * not NULL.
         */
        public final static Property UnansweredTotal = new Property(4, int.class, "unansweredTotal", false, "UNANSWERED_TOTAL");
    };


    public ChatRoomExtDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRoomExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four non-key columns are NOT NULL, which matches the primitive fields. Any row added
        // by other code must fill them, or the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_ROOM_EXT' (" + //
                "'ROOM_ID' INTEGER PRIMARY KEY," + // 0: roomId
                "'OWNER_ID' INTEGER NOT NULL," + // 1: ownerId
                "'TOTAL' INTEGER NOT NULL," + // 2: total
                "'ANSWERED_TOTAL' INTEGER NOT NULL," + // 3: answeredTotal
                "'UNANSWERED_TOTAL' INTEGER NOT NULL);"); // 4: unansweredTotal
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_ROOM_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatRoomExt entity) {
        // Clears leftover bindings from the reused statement. In practice this only matters for
        // roomId, the single value that may be left unbound.
        stmt.clearBindings();
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            // A null roomId is left unbound, so SQLite picks the id on insert.
            stmt.bindLong(1, roomId);
        }
 
        // Primitives are bound with no null check. Bind index is ordinal plus one: ownerId is
        // ordinal 1, bound at 2.
        stmt.bindLong(2, entity.getOwnerId());
 
        stmt.bindLong(3, entity.getTotal());
 
        stmt.bindLong(4, entity.getAnsweredTotal());
 
        stmt.bindLong(5, entity.getUnansweredTotal());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0. offset is where this entity's columns begin inside the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatRoomExt readEntity(Cursor cursor, int offset) {
        // Only column 0 is null-checked. Columns 1 to 4 are read directly, relying on their NOT
        // NULL constraint.
        ChatRoomExt entity = new ChatRoomExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomId
            cursor.getLong(offset + 1), // ownerId
            cursor.getInt(offset + 2), // total
            cursor.getInt(offset + 3), // answeredTotal
            cursor.getInt(offset + 4) // unansweredTotal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatRoomExt entity, int offset) {
        // Updates an existing room in place with the same offsets as the constructor path, so a
        // refresh overwrites all five fields.
        entity.setRoomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setAnsweredTotal(cursor.getInt(offset + 3));
        entity.setUnansweredTotal(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatRoomExt entity, long rowId) {
        // ROOM_ID is an INTEGER PRIMARY KEY and so is the row id; the value is copied back into
        // the entity and returned as its key.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatRoomExt entity) {
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets loaded room objects be refreshed in place through the three-argument
        // readEntity.
        return true;
    }
    
}
