/*
 * Builds one database session that owns a data-access object for each of nineteen entity types and
 * hands them out through getters. The constructor takes a shared map of per-DAO configurations and
 * clones each entry. It gives each copy its own identity scope of the requested type, builds a DAO
 * on that copy with this session as owner, and registers the DAO against its entity class.
 * Entities such as Location and NoticeInfoExt keep a reference to the session and fetch DAOs from
 * these getters when they need to load related rows.
 */
package com.aldator.domain.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is this session's own copy of a config from the constructor's map and carries the
     * identity scope set up there. Entities cached through one session are therefore not shared
     * with another session built from the same map.
     */
    private final DaoConfig locationConfig;
    private final DaoConfig userInfoExtConfig;
    private final DaoConfig postInfoExtConfig;
    private final DaoConfig groupInfoExtConfig;
    private final DaoConfig topicInfoExtConfig;
    private final DaoConfig myPostInfoConfig;
    private final DaoConfig commentInfoExtConfig;
    private final DaoConfig noticeInfoExtConfig;
    private final DaoConfig chatThreadExtConfig;
    private final DaoConfig chatMessageExtConfig;
    private final DaoConfig chatRoomExtConfig;
    private final DaoConfig groupChatExtConfig;
    private final DaoConfig draftsConfig;
    private final DaoConfig recommendInfoExtConfig;
    private final DaoConfig courseInfoExtConfig;
    private final DaoConfig categoryInfoExtConfig;
    private final DaoConfig lessonInfoExtConfig;
    private final DaoConfig courseTopicExtConfig;
    private final DaoConfig keyValueConfig;

    /**
     * There is one DAO per entity, each built on the matching config field above and bound to this
     * session for as long as the session lives.
     */
    private final LocationDao locationDao;
    private final UserInfoExtDao userInfoExtDao;
    private final PostInfoExtDao postInfoExtDao;
    private final GroupInfoExtDao groupInfoExtDao;
    private final TopicInfoExtDao topicInfoExtDao;
    private final MyPostInfoDao myPostInfoDao;
    private final CommentInfoExtDao commentInfoExtDao;
    private final NoticeInfoExtDao noticeInfoExtDao;
    private final ChatThreadExtDao chatThreadExtDao;
    private final ChatMessageExtDao chatMessageExtDao;
    private final ChatRoomExtDao chatRoomExtDao;
    private final GroupChatExtDao groupChatExtDao;
    private final DraftsDao draftsDao;
    private final RecommendInfoExtDao recommendInfoExtDao;
    private final CourseInfoExtDao courseInfoExtDao;
    private final CategoryInfoExtDao categoryInfoExtDao;
    private final LessonInfoExtDao lessonInfoExtDao;
    private final CourseTopicExtDao courseTopicExtDao;
    private final KeyValueDao keyValueDao;

    /**
     * The map must hold an entry for every DAO class named below. A missing entry makes get return
     * null, and the following clone then throws a NullPointerException. The same type is applied
     * to all nineteen copies.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands db to the base session before any DAO is created or registered.
        super(db);

        // Cloning leaves the shared map entry untouched, so the identity scope set on the next
        // line belongs only to this session's copy.
        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        userInfoExtConfig = daoConfigMap.get(UserInfoExtDao.class).clone();
        userInfoExtConfig.initIdentityScope(type);

        postInfoExtConfig = daoConfigMap.get(PostInfoExtDao.class).clone();
        postInfoExtConfig.initIdentityScope(type);

        groupInfoExtConfig = daoConfigMap.get(GroupInfoExtDao.class).clone();
        groupInfoExtConfig.initIdentityScope(type);

        topicInfoExtConfig = daoConfigMap.get(TopicInfoExtDao.class).clone();
        topicInfoExtConfig.initIdentityScope(type);

        myPostInfoConfig = daoConfigMap.get(MyPostInfoDao.class).clone();
        myPostInfoConfig.initIdentityScope(type);

        commentInfoExtConfig = daoConfigMap.get(CommentInfoExtDao.class).clone();
        commentInfoExtConfig.initIdentityScope(type);

        noticeInfoExtConfig = daoConfigMap.get(NoticeInfoExtDao.class).clone();
        noticeInfoExtConfig.initIdentityScope(type);

        chatThreadExtConfig = daoConfigMap.get(ChatThreadExtDao.class).clone();
        chatThreadExtConfig.initIdentityScope(type);

        chatMessageExtConfig = daoConfigMap.get(ChatMessageExtDao.class).clone();
        chatMessageExtConfig.initIdentityScope(type);

        chatRoomExtConfig = daoConfigMap.get(ChatRoomExtDao.class).clone();
        chatRoomExtConfig.initIdentityScope(type);

        groupChatExtConfig = daoConfigMap.get(GroupChatExtDao.class).clone();
        groupChatExtConfig.initIdentityScope(type);

        draftsConfig = daoConfigMap.get(DraftsDao.class).clone();
        draftsConfig.initIdentityScope(type);

        recommendInfoExtConfig = daoConfigMap.get(RecommendInfoExtDao.class).clone();
        recommendInfoExtConfig.initIdentityScope(type);

        courseInfoExtConfig = daoConfigMap.get(CourseInfoExtDao.class).clone();
        courseInfoExtConfig.initIdentityScope(type);

        categoryInfoExtConfig = daoConfigMap.get(CategoryInfoExtDao.class).clone();
        categoryInfoExtConfig.initIdentityScope(type);

        lessonInfoExtConfig = daoConfigMap.get(LessonInfoExtDao.class).clone();
        lessonInfoExtConfig.initIdentityScope(type);

        courseTopicExtConfig = daoConfigMap.get(CourseTopicExtDao.class).clone();
        courseTopicExtConfig.initIdentityScope(type);

        keyValueConfig = daoConfigMap.get(KeyValueDao.class).clone();
        keyValueConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO constructor
        // takes its config. Passing this binds each DAO to this session.
        locationDao = new LocationDao(locationConfig, this);
        userInfoExtDao = new UserInfoExtDao(userInfoExtConfig, this);
        postInfoExtDao = new PostInfoExtDao(postInfoExtConfig, this);
        groupInfoExtDao = new GroupInfoExtDao(groupInfoExtConfig, this);
        topicInfoExtDao = new TopicInfoExtDao(topicInfoExtConfig, this);
        myPostInfoDao = new MyPostInfoDao(myPostInfoConfig, this);
        commentInfoExtDao = new CommentInfoExtDao(commentInfoExtConfig, this);
        noticeInfoExtDao = new NoticeInfoExtDao(noticeInfoExtConfig, this);
        chatThreadExtDao = new ChatThreadExtDao(chatThreadExtConfig, this);
        chatMessageExtDao = new ChatMessageExtDao(chatMessageExtConfig, this);
        chatRoomExtDao = new ChatRoomExtDao(chatRoomExtConfig, this);
        groupChatExtDao = new GroupChatExtDao(groupChatExtConfig, this);
        draftsDao = new DraftsDao(draftsConfig, this);
        recommendInfoExtDao = new RecommendInfoExtDao(recommendInfoExtConfig, this);
        courseInfoExtDao = new CourseInfoExtDao(courseInfoExtConfig, this);
        categoryInfoExtDao = new CategoryInfoExtDao(categoryInfoExtConfig, this);
        lessonInfoExtDao = new LessonInfoExtDao(lessonInfoExtConfig, this);
        courseTopicExtDao = new CourseTopicExtDao(courseTopicExtConfig, this);
        keyValueDao = new KeyValueDao(keyValueConfig, this);

        // Each entity class is mapped to its DAO so that the base session's generic calls, which
        // are given an entity or its class, can find the right DAO. The key is the entity class,
        // so Draft goes to DraftsDao and RecommendInfo goes to RecommendInfoExtDao.
        registerDao(Location.class, locationDao);
        registerDao(UserInfoExt.class, userInfoExtDao);
        registerDao(PostInfoExt.class, postInfoExtDao);
        registerDao(GroupInfoExt.class, groupInfoExtDao);
        registerDao(TopicInfoExt.class, topicInfoExtDao);
        registerDao(MyPostInfo.class, myPostInfoDao);
        registerDao(CommentInfoExt.class, commentInfoExtDao);
        registerDao(NoticeInfoExt.class, noticeInfoExtDao);
        registerDao(ChatThreadExt.class, chatThreadExtDao);
        registerDao(ChatMessageExt.class, chatMessageExtDao);
        registerDao(ChatRoomExt.class, chatRoomExtDao);
        registerDao(GroupChatExt.class, groupChatExtDao);
        registerDao(Draft.class, draftsDao);
        registerDao(RecommendInfo.class, recommendInfoExtDao);
        registerDao(CourseInfoExt.class, courseInfoExtDao);
        registerDao(CategoryInfoExt.class, categoryInfoExtDao);
        registerDao(LessonInfoExt.class, lessonInfoExtDao);
        registerDao(CourseTopicExt.class, courseTopicExtDao);
        registerDao(KeyValue.class, keyValueDao);
    }
    
    /**
     * The getters return the instances built in the constructor, so every call yields the same DAO
     * object for the life of the session.
     */
    public LocationDao getLocationDao() {
        return locationDao;
    }

    /**
     * NoticeInfoExt.getSender uses this DAO to load a sender by senderId.
     */
    public UserInfoExtDao getUserInfoExtDao() {
        return userInfoExtDao;
    }

    public PostInfoExtDao getPostInfoExtDao() {
        return postInfoExtDao;
    }

    public GroupInfoExtDao getGroupInfoExtDao() {
        return groupInfoExtDao;
    }

    public TopicInfoExtDao getTopicInfoExtDao() {
        return topicInfoExtDao;
    }

    public MyPostInfoDao getMyPostInfoDao() {
        return myPostInfoDao;
    }

    public CommentInfoExtDao getCommentInfoExtDao() {
        return commentInfoExtDao;
    }

    /**
     * NoticeInfoExt.setSession caches this DAO on the entity it is given.
     */
    public NoticeInfoExtDao getNoticeInfoExtDao() {
        return noticeInfoExtDao;
    }

    public ChatThreadExtDao getChatThreadExtDao() {
        return chatThreadExtDao;
    }

    public ChatMessageExtDao getChatMessageExtDao() {
        return chatMessageExtDao;
    }

    public GroupChatExtDao getGroupChatExtDao() {
        return groupChatExtDao;
    }

    public DraftsDao getDraftsDao() {
        return draftsDao;
    }

    public RecommendInfoExtDao getRecommendInfoExtDao() {
        return recommendInfoExtDao;
    }

    public CourseInfoExtDao getCourseInfoExtDao() {
        return courseInfoExtDao;
    }

    public CategoryInfoExtDao getCategoryInfoExtDao() {
        return categoryInfoExtDao;
    }

    public LessonInfoExtDao getLessonInfoExtDao() {
        return lessonInfoExtDao;
    }

    public KeyValueDao getKeyValueDao() {
        return keyValueDao;
    }

}
