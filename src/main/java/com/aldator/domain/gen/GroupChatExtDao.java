/*
 * Maps GroupChatExt objects to rows of the GROUP_CHAT_EXT table through greenDAO's AbstractDao,
 * keyed by a Long message id. The static createTable and dropTable manage the schema. bindValues
 * writes an entity's fields to statement positions, and readKey and the readEntity methods read
 * them back by cursor offset. When built with a DaoSession, the DAO keeps it and hands it to every
 * entity passed through attachEntity, so entities can reach the session. TYPE is the only NOT NULL
 * column and is handled as a primitive int on both the write and the read paths.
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
 * DAO for table "GROUP_CHAT_EXT".
*/
public class GroupChatExtDao extends AbstractDao<GroupChatExt, Long> {

    public static final String TABLENAME = "GROUP_CHAT_EXT";

    /**
     * Properties of entity GroupChatExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property MessageId = new Property(0, Long.class, "messageId", true, "MESSAGE_ID");
        public final static Property RoomId = new Property(1, Long.class, "roomId", false, "ROOM_ID");
        public final static Property SenderId = new Property(2, Long.class, "senderId", false, "SENDER_ID");
        public final static Property Body = new Property(3, String.class, "body", false, "BODY");
        public final static Property ReplyQuestion = new Property(4, String.class, "replyQuestion", false, "REPLY_QUESTION");
        /**
         * The type uses int.class rather than Integer.class, so it cannot hold null, which matches
         * the NOT NULL TYPE column.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
    };

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and attachEntity then gives entities a null session.
     */
    private DaoSession daoSession;


    public GroupChatExtDao(DaoConfig config) {
        super(config);
    }
    
    public GroupChatExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column comes first so that readKey can read it at offset + 0; TYPE NOT NULL
        // rejects rows without a type.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_CHAT_EXT' (" + //
                "'MESSAGE_ID' INTEGER PRIMARY KEY," + // 0: messageId
                "'ROOM_ID' INTEGER," + // 1: roomId
                "'SENDER_ID' INTEGER," + // 2: senderId
                "'BODY' TEXT," + // 3: body
                "'REPLY_QUESTION' TEXT," + // 4: replyQuestion
                "'TYPE' INTEGER NOT NULL," + // 5: type
                "'CREATE_TIME' INTEGER);"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_CHAT_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupChatExt entity) {
        // Clearing first makes each column skipped below for a null value go in as SQL NULL, not
        // as a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(1, messageId);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(3, senderId);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
 
        String replyQuestion = entity.getReplyQuestion();
        if (replyQuestion != null) {
            stmt.bindString(5, replyQuestion);
        }
 
        // The type is bound on every call with no null check, since it is a primitive int.
        stmt.bindLong(6, entity.getType());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    @Override
    protected void attachEntity(GroupChatExt entity) {
        // The superclass step runs before the session is set; the session lets the entity's own
        // methods use other DAOs of the same session.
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
    public GroupChatExt readEntity(Cursor cursor, int offset) {
        // TYPE is read with getInt and no isNull check because the column is NOT NULL; every other
        // column becomes null when SQL NULL.
        GroupChatExt entity = new GroupChatExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // senderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // body
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // replyQuestion
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupChatExt entity, int offset) {
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSenderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReplyQuestion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The in-place reader sets the same fields from the same offsets as the constructor path,
        // so both must change together.
        entity.setType(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupChatExt entity, long rowId) {
        // MESSAGE_ID is the rowid, so the value SQLite reports after an insert becomes the message
        // id; for example, rowId 40 makes getMessageId() return 40.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupChatExt entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getMessageId();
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
