/*
 * Stores ChatMessageExt entities in the CHAT_MESSAGE_EXT SQLite table through greenDAO.
 * createTable and dropTable manage the schema, bindValues writes the seven fields into a statement
 * in column order, and readKey and the two readEntity methods read them back at the same
 * positions. Every column except the key may be NULL: a null field is left unbound on write, and a
 * NULL column becomes a null field on read. Entities created or loaded through this DAO get the
 * DAO session in attachEntity, and a message inserted with no id takes SQLite's row id.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.ChatMessageExt;
import app.dao.session.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_MESSAGE_EXT".
*/
public class ChatMessageExtDao extends AbstractDao<ChatMessageExt, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE_EXT";

    /**
     * Properties of entity ChatMessageExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only key column. Ordinal 0 means cursor offset 0 and bind index 1.
         */
        public final static Property MessageId = new Property(0, Long.class, "messageId", true, "MESSAGE_ID");
        public final static Property SenderId = new Property(1, Long.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(2, Long.class, "receiverId", false, "RECEIVER_ID");
        public final static Property Body = new Property(3, String.class, "body", false, "BODY");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        /**
         * The entity field is createTime but the column is TIMESTAMP, so queries built from this
         * property filter on TIMESTAMP.
         */
        public final static Property Timestamp = new Property(5, Long.class, "createTime", false, "TIMESTAMP");
        public final static Property Warning = new Property(6, String.class, "warning", false, "WARNING");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes that null on to each entity.
     */
    private DaoSession daoSession;


    public ChatMessageExtDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the property ordinals, the bind indexes in bindValues and
        // the cursor offsets in readEntity; moving one column means changing all four places.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_MESSAGE_EXT' (" + //
                "'MESSAGE_ID' INTEGER PRIMARY KEY," + // 0: messageId
                "'SENDER_ID' INTEGER," + // 1: senderId
                "'RECEIVER_ID' INTEGER," + // 2: receiverId
                "'BODY' TEXT," + // 3: body
                "'TYPE' INTEGER," + // 4: type
                "'TIMESTAMP' INTEGER," + // 5: createTime
                "'WARNING' TEXT);"); // 6: warning
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_MESSAGE_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessageExt entity) {
        // Clears earlier bindings so that each null field skipped below is stored as NULL and does
        // not keep a value from the last message bound.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(1, messageId);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(2, senderId);
        }
 
        Long receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindLong(3, receiverId);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is widened to long, since SQLite binds all integer values as
            // 64-bit.
            stmt.bindLong(5, type);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // createTime goes into the TIMESTAMP column at bind index 6, its ordinal 5 plus one.
            stmt.bindLong(6, createTime);
        }
 
        String warning = entity.getWarning();
        if (warning != null) {
            stmt.bindString(7, warning);
        }
    }

    @Override
    protected void attachEntity(ChatMessageExt entity) {
        super.attachEntity(entity);
        // Runs the base attach first, then gives the message the session held by this DAO.
        entity.attachSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is read; a NULL key gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessageExt readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 6, and each NULL column gives a null argument, so
        // their order must match the ChatMessageExt constructor.
        ChatMessageExt entity = new ChatMessageExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // senderId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // receiverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // body
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // warning
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessageExt entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSenderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReceiverId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWarning(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatMessageExt entity, long rowId) {
        // MESSAGE_ID is an INTEGER PRIMARY KEY and so equals the row id; a message inserted
        // without an id gets the generated one here.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessageExt entity) {
        // Returns null for a null entity and also for a message that has no id yet.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update loaded message objects in place, through the
        // three-argument readEntity.
        return true;
    }
    
}
