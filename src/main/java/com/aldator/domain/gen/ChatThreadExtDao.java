/*
 * Maps ChatThreadExt objects to rows of the CHAT_THREAD_EXT SQLite table for the greenDAO base
 * class, which drives persistence through these overrides. Writes go through bindValues, which
 * copies entity fields into a prepared statement. Reads go through readKey and the two readEntity
 * methods, which pull columns from a cursor. Column order is fixed jointly by the Properties
 * ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets, so all four
 * must change together. The session given to the constructor is kept and handed to each entity the
 * base class attaches.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.dao.session.ChatThreadExt;
import app.dao.session.DaoSession;

/** 
 * DAO for table "CHAT_THREAD_EXT".
*/
public class ChatThreadExtDao extends AbstractDao<ChatThreadExt, Long> {

    /**
     * Must match the table name spelled out literally in createTable and dropTable, which do not
     * use this constant.
     */
    public static final String TABLENAME = "CHAT_THREAD_EXT";

    /**
     * Properties of entity ChatThreadExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property; readKey reads it at offset + 0, and its bind
         * index is ordinal plus one.
         */
        public final static Property ThreadId = new Property(0, Long.class, "threadId", true, "THREAD_ID");
        public final static Property SenderId = new Property(1, Long.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(2, Long.class, "receiverId", false, "RECEIVER_ID");
        public final static Property LastMessageBody = new Property(3, String.class, "lastMessageBody", false, "LAST_MESSAGE_BODY");
        public final static Property LastChatTime = new Property(4, Long.class, "lastChatTime", false, "LAST_CHAT_TIME");
        public final static Property UnreadCount = new Property(5, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        /**
         * userId has ordinal 6, so it is bound at index 7 and read at offset + 6.
         */
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Kept so attachEntity can pass it on to each entity.
     */
    public DaoSession daoSession;

    public ChatThreadExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_THREAD_EXT' (" +
                "'THREAD_ID' INTEGER PRIMARY KEY ," + // 0: threadId
                "'SENDER_ID' INTEGER," + // 1: senderId
                "'RECEIVER_ID' INTEGER," + // 2: receiverId
                "'LAST_MESSAGE_BODY' TEXT," + // 3: lastMessageBody
                "'LAST_CHAT_TIME' INTEGER," + // 4: lastChatTime
                "'UNREAD_COUNT' INTEGER," + // 5: unreadCount
                "'USER_ID' INTEGER);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_THREAD_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ChatThreadExt entity) {
        // The statement is reused across rows, so the previous entity's values are cleared first;
        // fields that are null below are skipped and stay bound as SQL NULL.
        stmt.clearBindings();
 
        Long threadId = entity.getThreadId();
        if (threadId != null) {
            // Bind indexes are one-based, one above each property's ordinal; for example
            // receiverId, ordinal 2, goes to index 3.
            stmt.bindLong(1, threadId);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(2, senderId);
        }
 
        Long receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindLong(3, receiverId);
        }
 
        String lastMessageBody = entity.getLastMessageBody();
        if (lastMessageBody != null) {
            stmt.bindString(4, lastMessageBody);
        }
 
        Long lastChatTime = entity.getLastChatTime();
        if (lastChatTime != null) {
            stmt.bindLong(5, lastChatTime);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            // The Integer count is widened to long because the statement offers no int binder; the
            // column is INTEGER either way.
            stmt.bindLong(6, unreadCount);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
    }

    @Override
    public void attachEntity(ChatThreadExt entity) {
        // Base registration runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so the key is at offset +
        // 0; a NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatThreadExt readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that missing values stay null instead of
        // whatever the primitive getters return for NULL.
        ChatThreadExt entity = new ChatThreadExt(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // threadId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // senderId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // receiverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastMessageBody
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastChatTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unreadCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatThreadExt entity, int offset) {
        // Fills an existing instance with the same column mapping as the constructor path above,
        // so the two must be edited together.
        entity.setThreadId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSenderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReceiverId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLastMessageBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastChatTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUnreadCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ChatThreadExt entity, long rowId) {
        // THREAD_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the
        // insert's row id is the new thread id.
        entity.setThreadId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatThreadExt entity) {
        // A null entity has no key, so null is returned instead of dereferencing it.
        if(entity != null) {
            return entity.getThreadId();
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
