/*
 * Central greenDAO entry point for a schema of nineteen entity tables. Static helpers create or
 * drop every table, and the OpenHelper subclasses wire them into SQLiteOpenHelper's create and
 * upgrade callbacks. A DaoMaster built on an open database registers each DAO class, and
 * newSession hands the resulting config map to a DaoSession. The usual order is to open a helper,
 * get its database, construct DaoMaster, then start sessions.
 */
package com.aldator.domain.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 28): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; raising it triggers onUpgrade on
     * existing files, which with DevOpenHelper wipes their data.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if its table already exists; onCreate can pass
        // false because it runs only on a new file.
        LocationDao.createTable(db, ifNotExists);
        UserInfoExtDao.createTable(db, ifNotExists);
        PostInfoExtDao.createTable(db, ifNotExists);
        GroupInfoExtDao.createTable(db, ifNotExists);
        TopicInfoExtDao.createTable(db, ifNotExists);
        MyPostInfoDao.createTable(db, ifNotExists);
        CommentInfoExtDao.createTable(db, ifNotExists);
        NoticeInfoExtDao.createTable(db, ifNotExists);
        ChatThreadExtDao.createTable(db, ifNotExists);
        ChatMessageExtDao.createTable(db, ifNotExists);
        ChatRoomExtDao.createTable(db, ifNotExists);
        GroupChatExtDao.createTable(db, ifNotExists);
        DraftsDao.createTable(db, ifNotExists);
        RecommendInfoExtDao.createTable(db, ifNotExists);
        CourseInfoExtDao.createTable(db, ifNotExists);
        CategoryInfoExtDao.createTable(db, ifNotExists);
        LessonInfoExtDao.createTable(db, ifNotExists);
        CourseTopicExtDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // ifExists true lets a drop skip absent tables, so a database that lacks some of these
        // tables can still be cleared.
        LocationDao.dropTable(db, ifExists);
        UserInfoExtDao.dropTable(db, ifExists);
        PostInfoExtDao.dropTable(db, ifExists);
        GroupInfoExtDao.dropTable(db, ifExists);
        TopicInfoExtDao.dropTable(db, ifExists);
        MyPostInfoDao.dropTable(db, ifExists);
        CommentInfoExtDao.dropTable(db, ifExists);
        NoticeInfoExtDao.dropTable(db, ifExists);
        ChatThreadExtDao.dropTable(db, ifExists);
        ChatMessageExtDao.dropTable(db, ifExists);
        ChatRoomExtDao.dropTable(db, ifExists);
        GroupChatExtDao.dropTable(db, ifExists);
        DraftsDao.dropTable(db, ifExists);
        RecommendInfoExtDao.dropTable(db, ifExists);
        CourseInfoExtDao.dropTable(db, ifExists);
        CategoryInfoExtDao.dropTable(db, ifExists);
        LessonInfoExtDao.dropTable(db, ifExists);
        CourseTopicExtDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it supplies only onCreate; each subclass decides what onUpgrade does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any upgrade, say from 27 to 28, drops every table and rebuilds it empty, so all
            // stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Both the database version and this master use SCHEMA_VERSION; each registerDaoClass call
        // adds that DAO's config to daoConfigMap, which every new session receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocationDao.class);
        registerDaoClass(UserInfoExtDao.class);
        registerDaoClass(PostInfoExtDao.class);
        registerDaoClass(GroupInfoExtDao.class);
        registerDaoClass(TopicInfoExtDao.class);
        registerDaoClass(MyPostInfoDao.class);
        registerDaoClass(CommentInfoExtDao.class);
        registerDaoClass(NoticeInfoExtDao.class);
        registerDaoClass(ChatThreadExtDao.class);
        registerDaoClass(ChatMessageExtDao.class);
        registerDaoClass(ChatRoomExtDao.class);
        registerDaoClass(GroupChatExtDao.class);
        registerDaoClass(DraftsDao.class);
        registerDaoClass(RecommendInfoExtDao.class);
        registerDaoClass(CourseInfoExtDao.class);
        registerDaoClass(CategoryInfoExtDao.class);
        registerDaoClass(LessonInfoExtDao.class);
        registerDaoClass(CourseTopicExtDao.class);
        registerDaoClass(KeyValueDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so reading the same row twice in one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example None to skip that cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
