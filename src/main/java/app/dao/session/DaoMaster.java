/*
 * Central greenDAO schema holder for the app's SQLite database at schema version 28. The static
 * create and drop helpers run each entity DAO's table statement in a fixed order. The constructor
 * registers the same DAO classes so that each one gets a config, and newSession hands those
 * configs to a DaoSession. OpenHelper ties the version to Android's SQLiteOpenHelper so a fresh
 * database gets every table, while DevOpenHelper handles upgrades by dropping and recreating
 * everything. Adding an entity means adding its DAO to all three lists.
 */
package app.dao.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aldator.domain.gen.CategoryInfoExtDao;
import com.aldator.domain.gen.ChatMessageExtDao;
import com.aldator.domain.gen.ChatRoomExtDao;
import com.aldator.domain.gen.ChatThreadExtDao;
import com.aldator.domain.gen.CommentInfoExtDao;
import com.aldator.domain.gen.CourseInfoExtDao;
import com.aldator.domain.gen.CourseTopicExtDao;
import com.aldator.domain.gen.DraftsDao;
import com.aldator.domain.gen.GroupChatExtDao;
import com.aldator.domain.gen.GroupInfoExtDao;
import com.aldator.domain.gen.KeyValueDao;
import com.aldator.domain.gen.LessonInfoExtDao;
import com.aldator.domain.gen.LocationDao;
import com.aldator.domain.gen.MyPostInfoDao;
import com.aldator.domain.gen.NoticeInfoExtDao;
import com.aldator.domain.gen.PostInfoExtDao;
import com.aldator.domain.gen.RecommendInfoExtDao;
import com.aldator.domain.gen.TopicInfoExtDao;
import com.aldator.domain.gen.UserInfoExtDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 28): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on devices that hold an
     * older database.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, tables that are already present are left alone, so the call can
        // run on a populated database.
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
        // Drops every table along with its data. With ifExists true, missing tables do not raise
        // an error.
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
     * Subclasses must supply onUpgrade. onCreate runs only when the database is first created.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is enough here because a newly created database has no tables to collide with.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any upgrade, for example from 27 to 28, drops all tables with their rows and then
         * recreates them through onCreate, so every locally stored record is lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion +
                    " by dropping all tables";
            // The drop must come first, because onCreate uses plain CREATE TABLE and would fail on
            // tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registered class gets a DaoConfig in daoConfigMap, which both newSession methods
        // pass to DaoSession.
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
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope, such as None to skip entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
