/*
 * Builds one greenDAO session over an SQLiteDatabase. For each DAO class the constructor takes the
 * shared DaoConfig from the given map, clones it and initializes an identity scope of the
 * requested type on the clone. It then builds the DAO from that config and this session and
 * registers it under its entity class. All state is set in the constructor and held in public
 * final fields, and afterwards the fields and getters only hand out the same DAO objects. Entities
 * that keep the session, such as Notice, go back through it to reach other DAOs, for example to
 * load a related UserInfoExt.
 */
package app.dao.session;

import android.database.sqlite.SQLiteDatabase;

import com.aldator.domain.gen.CategoryInfoExt;
import com.aldator.domain.gen.CategoryInfoExtDao;
import com.aldator.domain.gen.ChatMessageExtDao;
import com.aldator.domain.gen.ChatRoomExt;
import com.aldator.domain.gen.ChatRoomExtDao;
import com.aldator.domain.gen.ChatThreadExtDao;
import com.aldator.domain.gen.CommentInfoExtDao;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.CourseInfoExtDao;
import com.aldator.domain.gen.CourseTopicExt;
import com.aldator.domain.gen.CourseTopicExtDao;
import com.aldator.domain.gen.DraftsDao;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.gen.GroupChatExtDao;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.GroupInfoExtDao;
import com.aldator.domain.gen.KeyValue;
import com.aldator.domain.gen.KeyValueDao;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.gen.LessonInfoExtDao;
import com.aldator.domain.gen.LocationDao;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.MyPostInfoDao;
import com.aldator.domain.gen.NoticeInfoExtDao;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.PostInfoExtDao;
import com.aldator.domain.gen.RecommendInfoExtDao;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.gen.TopicInfoExtDao;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.gen.UserInfoExtDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

// Holds the configuration and DAO instance of every entity and registers each DAO for its entity class.
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the per-DAO configuration. Because each is a clone, the identity
     * scope set on it in the constructor belongs to this session and not to the shared map entry.
     */
    public final DaoConfig locationConfig;
    public final DaoConfig userInfoConfig;
    public final DaoConfig postInfoConfig;
    public final DaoConfig groupInfoConfig;
    public final DaoConfig topicInfoConfig;
    public final DaoConfig myPostInfoConfig;
    public final DaoConfig commentInfoConfig;
    public final DaoConfig noticeInfoConfig;
    public final DaoConfig chatThreadConfig;
    public final DaoConfig chatMessageConfig;
    public final DaoConfig chatRoomConfig;
    public final DaoConfig groupChatConfig;
    public final DaoConfig draftsConfig;
    public final DaoConfig recommendInfoConfig;
    public final DaoConfig courseInfoConfig;
    public final DaoConfig categoryInfoConfig;
    public final DaoConfig lessonInfoConfig;
    public final DaoConfig courseTopicConfig;
    public final DaoConfig keyValueConfig;

    /**
     * One DAO per entity, each built from the matching config above with this session as its
     * owner. Being final, they stay the same objects for the session's whole life.
     */
    public final LocationDao locationDao;
    public final UserInfoExtDao userInfoDao;
    public final PostInfoExtDao postInfoDao;
    public final GroupInfoExtDao groupInfoDao;
    public final TopicInfoExtDao topicInfoDao;
    public final MyPostInfoDao myPostInfoDao;
    public final CommentInfoExtDao commentInfoDao;
    public final NoticeInfoExtDao noticeInfoDao;
    public final ChatThreadExtDao chatThreadDao;
    public final ChatMessageExtDao chatMessageDao;
    public final ChatRoomExtDao chatRoomDao;
    public final GroupChatExtDao groupChatDao;
    public final DraftsDao draftsDao;
    public final RecommendInfoExtDao recommendInfoDao;
    public final CourseInfoExtDao courseInfoDao;
    public final CategoryInfoExtDao categoryInfoDao;
    public final LessonInfoExtDao lessonInfoDao;
    public final CourseTopicExtDao courseTopicDao;
    public final KeyValueDao keyValueDao;


    /**
     * Expects daoConfigMap to hold an entry for every DAO class looked up below; a missing key
     * yields null, the clone call throws NullPointerException and no session is made. The type
     * argument picks the caching: for example, two sessions built from one map with
     * IdentityScopeType.Session each clone their own UserInfoExtDao config, so a user loaded
     * through one session is cached in that session's scope only.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database that every DAO of this session reads and writes through.
        super(db);

        // Cloning first keeps initIdentityScope from changing the map's shared config, which other
        // sessions built from the same map also clone.
        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoExtDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        postInfoConfig = daoConfigMap.get(PostInfoExtDao.class).clone();
        postInfoConfig.initIdentityScope(type);

        groupInfoConfig = daoConfigMap.get(GroupInfoExtDao.class).clone();
        groupInfoConfig.initIdentityScope(type);

        topicInfoConfig = daoConfigMap.get(TopicInfoExtDao.class).clone();
        topicInfoConfig.initIdentityScope(type);

        myPostInfoConfig = daoConfigMap.get(MyPostInfoDao.class).clone();
        myPostInfoConfig.initIdentityScope(type);

        commentInfoConfig = daoConfigMap.get(CommentInfoExtDao.class).clone();
        commentInfoConfig.initIdentityScope(type);

        noticeInfoConfig = daoConfigMap.get(NoticeInfoExtDao.class).clone();
        noticeInfoConfig.initIdentityScope(type);

        chatThreadConfig = daoConfigMap.get(ChatThreadExtDao.class).clone();
        chatThreadConfig.initIdentityScope(type);

        chatMessageConfig = daoConfigMap.get(ChatMessageExtDao.class).clone();
        chatMessageConfig.initIdentityScope(type);

        chatRoomConfig = daoConfigMap.get(ChatRoomExtDao.class).clone();
        chatRoomConfig.initIdentityScope(type);

        groupChatConfig = daoConfigMap.get(GroupChatExtDao.class).clone();
        groupChatConfig.initIdentityScope(type);

        draftsConfig = daoConfigMap.get(DraftsDao.class).clone();
        draftsConfig.initIdentityScope(type);

        recommendInfoConfig = daoConfigMap.get(RecommendInfoExtDao.class).clone();
        recommendInfoConfig.initIdentityScope(type);

        courseInfoConfig = daoConfigMap.get(CourseInfoExtDao.class).clone();
        courseInfoConfig.initIdentityScope(type);

        categoryInfoConfig = daoConfigMap.get(CategoryInfoExtDao.class).clone();
        categoryInfoConfig.initIdentityScope(type);

        lessonInfoConfig = daoConfigMap.get(LessonInfoExtDao.class).clone();
        lessonInfoConfig.initIdentityScope(type);

        courseTopicConfig = daoConfigMap.get(CourseTopicExtDao.class).clone();
        courseTopicConfig.initIdentityScope(type);

        keyValueConfig = daoConfigMap.get(KeyValueDao.class).clone();
        keyValueConfig.initIdentityScope(type);

        // Every config is scoped before any DAO is built, because a DAO takes its config, scope
        // included, when it is constructed. Each DAO receives this session while the constructor
        // is still running, so fields assigned further down are still null at that moment.
        locationDao = new LocationDao(locationConfig, this);
        userInfoDao = new UserInfoExtDao(userInfoConfig, this);
        postInfoDao = new PostInfoExtDao(postInfoConfig, this);
        groupInfoDao = new GroupInfoExtDao(groupInfoConfig, this);
        topicInfoDao = new TopicInfoExtDao(topicInfoConfig, this);
        myPostInfoDao = new MyPostInfoDao(myPostInfoConfig, this);
        commentInfoDao = new CommentInfoExtDao(commentInfoConfig, this);
        noticeInfoDao = new NoticeInfoExtDao(noticeInfoConfig, this);
        chatThreadDao = new ChatThreadExtDao(chatThreadConfig, this);
        chatMessageDao = new ChatMessageExtDao(chatMessageConfig, this);
        chatRoomDao = new ChatRoomExtDao(chatRoomConfig, this);
        groupChatDao = new GroupChatExtDao(groupChatConfig, this);
        draftsDao = new DraftsDao(draftsConfig, this);
        // registerDao puts the entity class and its DAO into the session's lookup map. The
        // inherited generic methods such as insert, update, delete and load use that map to choose
        // a DAO from an entity's class, and registering a class twice keeps only the later DAO.
        registerDao(Location.class, locationDao);
        registerDao(UserInfoExt.class, userInfoDao);
        registerDao(PostInfoExt.class, postInfoDao);
        registerDao(GroupInfoExt.class, groupInfoDao);
        registerDao(TopicInfoExt.class, topicInfoDao);
        registerDao(MyPostInfo.class, myPostInfoDao);
        registerDao(CommentExt.class, commentInfoDao);
        registerDao(Notice.class, noticeInfoDao);
        registerDao(ChatThreadExt.class, chatThreadDao);
        registerDao(ChatMessageExt.class, chatMessageDao);
        registerDao(ChatRoomExt.class, chatRoomDao);
        registerDao(GroupChatExt.class, groupChatDao);
        registerDao(Draft.class, draftsDao);

        // The remaining DAOs are built and registered one pair at a time. Their configs were all
        // scoped above, so this order holds as well as the block before it.
        recommendInfoDao = new RecommendInfoExtDao(recommendInfoConfig, this);
        registerDao(Recommend.class, recommendInfoDao);

        courseInfoDao = new CourseInfoExtDao(courseInfoConfig, this);
        registerDao(CourseInfoExt.class, courseInfoDao);

        categoryInfoDao = new CategoryInfoExtDao(categoryInfoConfig, this);
        registerDao(CategoryInfoExt.class, categoryInfoDao);

        lessonInfoDao = new LessonInfoExtDao(lessonInfoConfig, this);
        registerDao(LessonInfoExt.class, lessonInfoDao);

        courseTopicDao = new CourseTopicExtDao(courseTopicConfig, this);
        registerDao(CourseTopicExt.class, courseTopicDao);
        keyValueDao = new KeyValueDao(keyValueConfig, this);
        registerDao(KeyValue.class, keyValueDao);

    }

    /**
     * Each getter returns the instance made in the constructor, so every caller of one session
     * shares the same DAO and identity scope. Location.__setDaoSession calls this one.
     */
    public LocationDao getLocationDao() {
        return locationDao;
    }

    /**
     * Notice.getSender loads a sender by id through this DAO.
     */
    public UserInfoExtDao getUserInfoDao() {
        return userInfoDao;
    }

    public PostInfoExtDao getPostInfoDao() {
        return postInfoDao;
    }

    public GroupInfoExtDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public TopicInfoExtDao getTopicInfoDao() {
        return topicInfoDao;
    }

    public MyPostInfoDao getMyPostInfoDao() {
        return myPostInfoDao;
    }

    public CommentInfoExtDao getCommentInfoDao() {
        return commentInfoDao;
    }

    /**
     * Notice.__setDaoSession calls this when a session is attached.
     */
    public NoticeInfoExtDao getNoticeInfoDao() {
        return noticeInfoDao;
    }

    public ChatThreadExtDao getChatThreadDao() {
        return chatThreadDao;
    }
    public ChatMessageExtDao getChatMessageDao() {
        return chatMessageDao;
    }

    public GroupChatExtDao getGroupChatDao() {
        return groupChatDao;
    }

    /**
     * Serves the Draft class, under which the constructor registered it.
     */
    public DraftsDao getDraftsDao() {
        return draftsDao;
    }

    public CourseInfoExtDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public CategoryInfoExtDao getCategoryInfoDao() {
        return categoryInfoDao;
    }

    public LessonInfoExtDao getLessonInfoDao() {
        return lessonInfoDao;
    }

    public RecommendInfoExtDao getRecommendInfoDao() {
        return recommendInfoDao;
    }

    public KeyValueDao getKeyValueDao() {
        return keyValueDao;
    }
}
