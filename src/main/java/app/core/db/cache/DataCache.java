package app.core.db.cache;

import android.content.Context;
import android.database.Cursor;

import com.aldator.app.AldatorApplication;
import com.aldator.db.service.LoadData;
import com.aldator.domain.PostStatus;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.ChatMessageExtDao;
import com.aldator.domain.gen.ChatThreadExtDao;
import com.aldator.domain.gen.CommentInfoExtDao;
import com.aldator.domain.gen.DraftsDao;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.GroupInfoExtDao;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.MyPostInfoDao;
import com.aldator.domain.gen.NoticeInfoExtDao;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.PostInfoExtDao;
import com.aldator.domain.gen.RecommendInfoExtDao;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.gen.UserInfoExtDao;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import app.model.GroupEntry;
import app.model.GroupListBundle;
import app.dao.session.ChatMessageExt;
import app.dao.session.ChatThreadExt;
import app.dao.session.CommentExt;
import app.dao.session.DaoSession;
import app.dao.session.Draft;
import app.dao.session.Notice;
import app.dao.session.Recommend;
import app.util2.AppLogger;
import app.core.db.DaoSessionFactory;

import java.util.ArrayList;
import java.util.List;

public class DataCache {

    public static volatile DataCache instance;
    public static DaoSession daoSession;

    public PostInfoExtDao postDao;
    public GroupInfoExtDao groupDao;
    public CommentInfoExtDao commentDao;
    public UserInfoExtDao userDao;
    public NoticeInfoExtDao noticeDao;
    public MyPostInfoDao myPostDao;
    public DraftsDao draftsDao;
    public ChatThreadExtDao chatThreadDao;
    public ChatMessageExtDao chatMessageDao;
    public RecommendInfoExtDao recommendDao;

    public static DataCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    DataCache cache = new DataCache();
                    daoSession = DaoSessionFactory.getDaoSession(context.getApplicationContext(), "");
                    cache.postDao = daoSession.getPostInfoDao();
                    cache.groupDao = daoSession.getGroupInfoDao();
                    cache.commentDao = daoSession.getCommentInfoDao();
                    cache.userDao = daoSession.getUserInfoDao();
                    cache.noticeDao = daoSession.getNoticeInfoDao();
                    cache.myPostDao = daoSession.getMyPostInfoDao();
                    cache.draftsDao = daoSession.getDraftsDao();
                    cache.chatThreadDao = daoSession.getChatThreadDao();
                    cache.chatMessageDao = daoSession.getChatMessageDao();
                    cache.recommendDao = daoSession.getRecommendInfoDao();
                    instance = cache;
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        DataCache.getInstance(context);
    }

    public void handleGroupEvent(long groupId, String groupKey, int type, String topicId) {
    }

    public List<Recommend> getRecommendListType1() {
        return recommendDao.queryBuilder().where(RecommendInfoExtDao.Properties.Type.eq(1)).list();
    }


    /**
     * @param feedId 1 for owners only, 2 for vice owners only, otherwise all users of the group
     */
    public List<UserInfoExt> getGroupUsers(long groupId, int feedId) {
        userDao.queryBuilder().where(UserInfoExtDao.Properties.GroupId.eq(groupId), UserInfoExtDao.Properties.IsMaster.eq(0));
        String sql = "where GROUP_ID=?";
        if (feedId == 1) {
            sql = sql + " AND OWNER=1";
        } else if (feedId == 2) {
            sql = sql + " AND VICE_OWNER=2";
        }
        return userDao.queryRaw(sql, Long.toString(groupId));
    }

    /**
     * 拿到用户加入的群中与条件相匹配的群列表。
     */
    public List<GroupInfoExt> getJoinedGroupsByUser(Long userId) {
        QueryBuilder qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.UserId.eq(userId));
        qb.where(GroupInfoExtDao.Properties.Type.eq(17));
        return qb.list();
    }


    public UserInfoExt getCurrentUser() {
        if (AldatorApplication.getSharedPreferencesLong("user_id") <= 0) {
            return null;
        }
        QueryBuilder<UserInfoExt> qb = userDao.queryBuilder();
        qb.where(UserInfoExtDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("user_id")));
        if (qb.list().size() > 0) {
            return qb.list().get(0);
        } else {
            return null;
        }
    }

    public Notice getNoticeById(long id) {
        long receiverId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<Notice> qb = noticeDao.queryBuilder();
        qb.where(NoticeInfoExtDao.Properties.NoticeId.eq(id), NoticeInfoExtDao.Properties.ReceiverId.eq(receiverId));
        final List<Notice> noticeList = qb.list();
        return (noticeList == null || noticeList.isEmpty()) ? null : noticeList.get(0);
    }

    /**
     * 分页获取消息通知
     */
    public List<Notice> getNoticePage(long lastCreateTime, int limit) {
        QueryBuilder<Notice> qb = noticeDao.queryBuilder();
        long receiverId = AldatorApplication.getSharedPreferencesLong("userId");
        if (lastCreateTime == 0) {
            qb.limit(limit).where(NoticeInfoExtDao.Properties.ReceiverId.eq(receiverId));
        } else {
            qb.limit(limit).where(NoticeInfoExtDao.Properties.ReceiverId.eq(receiverId), NoticeInfoExtDao.Properties.CreateTime.lt(lastCreateTime));
        }
        qb.orderDesc(NoticeInfoExtDao.Properties.CreateTime);
        return qb.list();
    }

    public PostInfoExt getPostById(long postId) {
        QueryBuilder builder = postDao.queryBuilder().where(PostInfoExtDao.Properties.PostId.eq(postId));
        List<PostInfoExt> list = builder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    public Draft getDraft(long groupId, long topicId) {
        return draftsDao.queryBuilder().where(DraftsDao.Properties.GroupId.eq(groupId), DraftsDao.Properties.TopicId.eq(topicId)).unique();
    }

    public List<MyPostInfo> getMyPosts(int page, int limit, PostType postType) {
        QueryBuilder<MyPostInfo> qb = myPostDao.queryBuilder();
        qb.limit(limit).offset(limit * (page - 1));
        if (postType == PostType.COLLECTION) {
            qb.where(MyPostInfoDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId")), MyPostInfoDao.Properties.Type.eq(postType.getValue()));
        } else {
            qb.where(MyPostInfoDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId")),
                    MyPostInfoDao.Properties.Type.eq(postType.getValue()), MyPostInfoDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId"))).orderDesc(MyPostInfoDao.Properties.ExtraUpdateTime);
        }

        return qb.list();
    }

    public int getPostStatus(long postId) {
        Integer postStatus = PostStatus.PUBLISHED.getValue();
        QueryBuilder builder = postDao.queryBuilder().where(PostInfoExtDao.Properties.PostId.eq(postId));
        List<PostInfoExt> list = builder.list();
        if (list != null && list.size() > 0) {
            postStatus = list.get(0).getStatus();
        } else {
            QueryBuilder myPostBuilder = myPostDao.queryBuilder().where(MyPostInfoDao.Properties.PostId.eq(postId));
            List<MyPostInfo> myPostList = myPostBuilder.list();
            if (myPostList != null && myPostList.size() > 0) {
                postStatus = myPostList.get(0).getStatus();
            }
        }
        if (postStatus == null) {
            postStatus = PostStatus.PUBLISHED.getValue();
        }
        return postStatus;
    }

    public List<GroupInfoExt> getGroupsOfType18() {
        QueryBuilder<GroupInfoExt> builder = groupDao.queryBuilder();
        builder.where(GroupInfoExtDao.Properties.Type.eq(18));
        return builder.list();
    }

    public UserInfoExt getUserById(long userId) {
        QueryBuilder qb = userDao.queryBuilder();
        qb.where(UserInfoExtDao.Properties.UserId.eq(userId));
        List list = qb.list();
        if (list != null && list.size() > 0) {
            return (UserInfoExt) list.get(0);
        }
        return null;
    }


    public void saveUserInGroup(long groupId, UserInfoExt user) {
        if (user == null) {
            AppLogger.log("UserInfoExt is null");
            return;
        }

        user.setGroupId(groupId);
        userDao.insertOrReplace(user);
    }

    public final void saveUsersInGroup(final long groupId, List<UserInfoExt> users) {
        for (UserInfoExt userInfoExt : users) {
            saveUserInGroup(groupId, userInfoExt);
        }
    }

    public boolean isGroupJoined(long groupId) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<GroupInfoExt> qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.GroupId.eq(groupId), GroupInfoExtDao.Properties.UserId.eq(userId), GroupInfoExtDao.Properties.Type.eq(17));
        List<GroupInfoExt> list = qb.list();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public void notifyGroupEvent(long groupId, String groupKey) {
        handleGroupEvent(groupId, groupKey, 0, null);
    }


    public void saveNotice(final Notice notice) {
        notice.setHasRead(true);
        noticeDao.insertOrReplaceInTx(notice);
    }

    public void saveUser(UserBean user) {
        UserInfoExt userInfo = new UserInfoExt(user);
        userDao.insertOrReplace(userInfo);
    }

    public void saveChatMessages(final List<ChatMessageExt> chatMessageList, final Boolean clear) {
        chatMessageDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (clear) {
                    getChatMessageDao(DataCache.this).deleteAll();
                }
                AppLogger.log("= = =saveChatMessageList is start");
                for (ChatMessageExt chatMessageExt : chatMessageList) {
                    getUserDao(DataCache.this).insertOrReplaceInTx(chatMessageExt.getReceiver());
                    getUserDao(DataCache.this).insertOrReplaceInTx(chatMessageExt.getSender());
                    getChatMessageDao(DataCache.this).insertOrReplaceInTx(chatMessageExt);
                }
            }
        });
    }

    public void saveChatThreads(final List<ChatThreadExt> chatThreadList, final Boolean clear) {
        chatThreadDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AppLogger.log("= = =saveChatMessage is start");
                List<ChatThreadExt> chatThreadExtList = getChatThreads(AldatorApplication.getSharedPreferencesLong("userId"));
                if (clear || chatThreadExtList.isEmpty()) {
                    for (ChatThreadExt storedThread : chatThreadExtList) {
                        getUserDao(DataCache.this).deleteByKey(storedThread.getReceiverId());
                        getChatThreadDao(DataCache.this).delete(storedThread);
                    }
                    for (ChatThreadExt chatThreadExt : chatThreadList) {
                        getUserDao(DataCache.this).insertOrReplace(chatThreadExt.getReceiver());
                        getChatThreadDao(DataCache.this).insertOrReplace(chatThreadExt);
                    }
                } else {
                    for (ChatThreadExt chatThreadExt : chatThreadList) {
                        for (int i = chatThreadExtList.size() - 1; i > -1; i--) {
                            if (!(chatThreadExtList.get(i).getLastChatTime() > chatThreadExt.getLastChatTime())) {
                                //如果可以找到 且同一个用户的 则更新到数据库
                                if ((chatThreadExtList.get(i).getLastChatTime() < chatThreadExt.getLastChatTime())) {
                                    if (chatThreadExtList.get(i).getThreadId() == chatThreadExt.getThreadId()) {
                                        chatThreadExtList.get(i).setLastChatTime(chatThreadExt.getLastChatTime());
                                        chatThreadExtList.get(i).setLastMessageBody(chatThreadExt.getLastMessageBody());
                                        chatThreadExtList.get(i).setReceiver(chatThreadExt.getReceiver());
                                        chatThreadExtList.get(i).setReceiverId(chatThreadExt.getReceiverId());
                                        chatThreadExtList.get(i).setSender(chatThreadExt.getSender());
                                        chatThreadExtList.get(i).setSenderId(chatThreadExt.getSenderId());
                                        chatThreadExtList.get(i).setUnreadCount(chatThreadExt.getUnreadCount());
                                        getChatThreadDao(DataCache.this).update(chatThreadExtList.get(i));
                                        break;
                                    }
                                    //如果都不符合 则直接插入
                                    if (i == 0) {
                                        getUserDao(DataCache.this).insertOrReplace(chatThreadExt.getReceiver());//直接插入的话这里也需要
                                        getChatThreadDao(DataCache.this).insertOrReplace(chatThreadExt);
                                        break;
                                    }

                                } else {
                                    //相等则跳出本次外循环
                                    if ((chatThreadExtList.get(i).getLastChatTime() == chatThreadExt.getLastChatTime()
                                            && chatThreadExtList.get(i).getThreadId() == chatThreadExt.getThreadId())) {
                                        break;
                                    }
                                }
                            } else {
                                getUserDao(DataCache.this).insertOrReplace(chatThreadExt.getReceiver());//直接插入的话这里也需要
                                getChatThreadDao(DataCache.this).insertOrReplace(chatThreadExt);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    public void saveComments(final List<CommentExt> commentInfoList, final boolean replace) {
        if (commentInfoList != null && !commentInfoList.isEmpty()) {
            commentDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<CommentExt> qb = getCommentDao(DataCache.this).queryBuilder();
                    qb.where(CommentInfoExtDao.Properties.CommentId.eq(null));
                    Query<CommentExt> query = qb.build().forCurrentThread();
                    for (CommentExt commentInfo : commentInfoList) {
                        saveUserInGroup(0, commentInfo.getAuthor());
                        if (commentInfo.getReplyAuthor() != null) {
                            saveUserInGroup(0, commentInfo.getReplyAuthor());
                        }
                        query.setParameter(0, commentInfo.getCommentId());
                        CommentExt oriComment = query.unique();
                        if (oriComment != null) {
                            if (replace) {
                                commentInfo.setAll(true);
                                commentInfo.setOnly(oriComment.getOnly());
                            } else {
                                commentInfo.setAll(oriComment.getAll());
                                commentInfo.setOnly(true);
                            }
                        } else {
                            if (replace) {
                                commentInfo.setAll(true);
                                commentInfo.setOnly(false);
                            } else {
                                commentInfo.setAll(false);
                                commentInfo.setOnly(true);
                            }
                        }
                        getCommentDao(DataCache.this).insertOrReplace(commentInfo);
                    }
                }
            });
        }
    }

    public void saveGroup(GroupInfoExt group, LoadData data) {
        GroupInfoExtDao dao = groupDao;
        dao.queryBuilder().where(GroupInfoExtDao.Properties.GroupId.eq(group.getGroupId()), GroupInfoExtDao.Properties.Type.lt(0)).buildDelete().executeDeleteWithoutDetachingEntities();
        List<UserInfoExt> users = group.getAssistant();
        users.add(group.getOwner());
        //保存user组内引用
        saveUsersInGroup(group.getGroupId(), users);
        //保存帖子
        PostInfoExt lastPost = group.getLastPost(0);
        if (lastPost != null) {
            lastPost.setGroupId(group.getGroupId());
            postDao.insert(lastPost);
        }
        group.setType(-1);
        groupDao.insertInTx(group);
        if (data != null) {
            data.loadData();
        }
    }

    public void saveGroupList(List<GroupEntry> groupEntryList, LoadData data) {
        List<GroupInfoExt> groups = new ArrayList<>();
        List<PostInfoExt> postList = new ArrayList<>();
        List<UserInfoExt> userList = new ArrayList<>();
        for (GroupEntry groupEntry : groupEntryList) {
            List<GroupInfoExt> groupInfoExtList = groupEntry.getGroups();
            if (groupInfoExtList == null || groupInfoExtList.isEmpty())
                continue;
            AppLogger.log("all groupList：" + groupInfoExtList);
            //设置索引
            for (GroupInfoExt group : groupInfoExtList) {
                group.setCategory(groupEntry.getName());
                group.setIndex0(groupEntry.getId());
                group.setType(-1);
                groups.add(group);
                //保存group中的user
                if (group.getOwner() != null) {
                    userList.add(group.getOwner());
                }
                if (group.getAssistant() != null) {
                    userList.addAll(group.getAssistant());
                }
                //保存主题
                PostInfoExt lastPost = group.getLastPost(0);
                if (lastPost != null) {
                    lastPost.setGroupId(group.getGroupId());
                    postList.add(group.getLastPost(0));
                }
            }
        }
        if (!groups.isEmpty()) {
            groupDao.queryBuilder().where(GroupInfoExtDao.Properties.Type.lt(0)).buildDelete().executeDeleteWithoutDetachingEntities();
            groupDao.insertInTx(groups);
        }

        saveUserList(userList, null);

        savePosts(-1, true, postList);
    }

    public void saveRecommendList(List<Recommend> recommendList) {
        //获取集合下的属于这个type=1的 推荐
        for (Recommend feature : recommendDao.queryBuilder().where(RecommendInfoExtDao.Properties.Type.eq(1)).list()) {
            recommendDao.deleteInTx(feature);
        }

        for (Recommend recommend : recommendList) {
            recommend.setType(1);
            recommendDao.insertInTx(recommend);
        }

    }

    public void ensureJoinedGroup(long groupId) {
        if (isGroupJoined(groupId)) return;
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<GroupInfoExt> qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.GroupId.eq(groupId), GroupInfoExtDao.Properties.Type.lt(0));
        List<GroupInfoExt> list = qb.list();
        if (list != null && !list.isEmpty()) {
            markGroupJoined(userId, list.get(0));
        }
    }

    public void saveUsers(final long groupId, final List<UserInfoExt> users, final LoadData data) {
        if (users == null || users.isEmpty()) {
            return;
        }
        userDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (UserInfoExt userInfoExt : users) {
                    userInfoExt.setGroupId(groupId);
                    getUserDao(DataCache.this).insertOrReplace(userInfoExt);

                }
                if (data != null) {
                    data.loadData();
                }
            }
        });
    }

    public void saveUserList(List<UserInfoExt> users, LoadData data) {
        if (users != null && !users.isEmpty()) {
            userDao.insertOrReplaceInTx(users);
        }
    }

    public void markGroupJoined(long userId, GroupInfoExt group) {
        if (group == null || userId <= 0) return;
        GroupInfoExt joinedGroup = group;
        deleteJoinedGroup(joinedGroup.getGroupId());
        joinedGroup.setId(null);
        joinedGroup.setUserId(userId);
        joinedGroup.setIsJoined(true);
        joinedGroup.setType(17);
        groupDao.insertInTx(joinedGroup);
    }

    public void saveChatMessage(ChatMessageExt chatMessage) {
        chatMessageDao.insertOrReplaceInTx(chatMessage);
    }

    public void saveJoinedGroups(long userId, List<GroupInfoExt> groupList) {
        if (groupList == null || groupList.isEmpty()) return;

        List<PostInfoExt> postList = new ArrayList<>();
        List<UserInfoExt> userList = new ArrayList<>();

        for (GroupInfoExt group : groupList) {
            //保存group中的user
            if (group.getOwner() != null) {
                userList.add(group.getOwner());
            }
            if (group.getAssistant() != null) {
                userList.addAll(group.getAssistant());
            }
            //保存主题
            PostInfoExt lastPost = group.getLastPost(0);
            if (lastPost != null) {
                lastPost.setGroupId(group.getGroupId());
                postList.add(lastPost);
            }

            //把群组信息加入数据库
            group.setIsJoined(true);
            markGroupJoined(userId, group);
        }

        saveUserList(userList, null);

        savePosts(-1, true, postList);
    }

    public void deleteChatMessage(long messageId) {
        chatMessageDao.deleteByKey(messageId);
    }

    public void saveMyPosts(List<PostInfo> posts, PostType postType, boolean cleadFirst) {
        if (posts == null || posts.isEmpty()) {
            return;
        }
        if (cleadFirst) {
            myPostDao.queryBuilder().where(MyPostInfoDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId")),
                    MyPostInfoDao.Properties.Type.eq(postType.getValue())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        List<MyPostInfo> postsList = new ArrayList<>();
        for (PostInfo postInfo : posts) {
            MyPostInfo myPostInfo = new MyPostInfo(postInfo);
            myPostInfo.setType(postType.getValue());
            myPostInfo.setUserId(AldatorApplication.getSharedPreferencesLong("user_id"));
            postsList.add(myPostInfo);
            //保存发帖人信息
            userDao.insertOrReplace(myPostInfo.getAuthor());
        }
        myPostDao.insertOrReplaceInTx(postsList);
    }

    public void deleteChatThread(long chatThreadId) {
        daoSession.getDatabase().beginTransaction();
        List<ChatThreadExt> chatThreadExtList = chatThreadDao.queryBuilder()
                .where(ChatThreadExtDao.Properties.ThreadId.eq(chatThreadId))
                .list();
        for (ChatThreadExt chatThreadExt : chatThreadExtList) {
            QueryBuilder qb = chatMessageDao.queryBuilder();
            qb.whereOr(qb.and(ChatMessageExtDao.Properties.SenderId.eq(chatThreadExt.getSenderId()), ChatMessageExtDao.Properties.ReceiverId.eq(chatThreadExt.getReceiverId())),
                    qb.and(ChatMessageExtDao.Properties.SenderId.eq(chatThreadExt.getReceiverId()), ChatMessageExtDao.Properties.ReceiverId.eq(chatThreadExt.getSenderId())));
            qb.orderDesc(ChatMessageExtDao.Properties.Timestamp);
            List<ChatMessageExt> chatMessageExtList = qb.list();
            for (ChatMessageExt chatMessageExt : chatMessageExtList) {
                chatMessageDao.delete(chatMessageExt);
            }
            chatThreadDao.deleteByKey(chatThreadExt.getThreadId());
        }

        daoSession.getDatabase().setTransactionSuccessful();
        daoSession.getDatabase().endTransaction();
    }

    public void saveNotices(List<Notice> noticeList, LoadData data) {
        if (noticeList == null || noticeList.isEmpty()) {
            return;
        }
        List<UserInfoExt> userList = new ArrayList<>();
        for (Notice notice : noticeList) {
            if (notice.getSender() != null) {
                userList.add(notice.getSender());
            }
            //防止覆盖已读状态
            Notice oldNotice = getNoticeById(notice.getNoticeId());
            notice.setHasRead(null != oldNotice ? oldNotice.getHasRead() : false);
        }
        saveUsersInGroup(0, userList);
        noticeDao.insertOrReplaceInTx(noticeList);
        if (data != null) {
            data.loadData();
        }
    }

    public void deleteComment(long commentId) {
        QueryBuilder qb = commentDao.queryBuilder();
        qb.where(CommentInfoExtDao.Properties.CommentId.eq(commentId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void savePost(PostInfoExt post) {
        if (post == null) {
            return;
        }
        postDao.insert(post);
    }

    public void deleteDrafts(long groupId) {
        draftsDao.queryBuilder().where(DraftsDao.Properties.GroupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void savePosts(final int type, final boolean cleadFirst, final List<PostInfoExt> posts) {
        if (posts == null || posts.isEmpty()) {
            return;
        }
        postDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (type == -1
                        || type == 0 || type == 1
                        || type == 2
                        || type == 3
                        || type == 10
                        ) {
                    if (cleadFirst) {
                        long groupId = posts.get(0).getGroupId();
                        getPostDao(DataCache.this).queryBuilder().where(PostInfoExtDao.Properties.GroupId.eq(groupId), PostInfoExtDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    for (PostInfoExt post : posts) {
                        saveUserInGroup(0, post.getAuthor());
                        post.setType(type);
                        getPostDao(DataCache.this).insertOrReplace(post);
                    }
                    AppLogger.log("postList size:" + posts.size());
                }
            }
        });
    }

    public void deleteJoinedGroup(long groupId) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        if (userId <= 0) return;
        QueryBuilder qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.GroupId.eq(groupId),
                GroupInfoExtDao.Properties.UserId.eq(userId), GroupInfoExtDao.Properties.Type.eq(17)).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    public void saveType18Groups(List<GroupInfoExt> groupList) {
        if (groupList == null || groupList.isEmpty()) return;

        deleteGroupsOfType(18);

        List<PostInfoExt> postList = new ArrayList<>();
        List<UserInfoExt> userList = new ArrayList<>();
        for (GroupInfoExt group : groupList) {
            //保存group中的user
            if (group.getOwner() != null) {
                userList.add(group.getOwner());
            }
            if (group.getAssistant() != null) {
                userList.addAll(group.getAssistant());
            }
            //保存主题
            PostInfoExt lastPost = group.getLastPost(0);
            if (lastPost != null) {
                lastPost.setGroupId(group.getGroupId());
                postList.add(lastPost);
            }

            //把群组信息加入数据库
            group.setType(18);
            groupDao.insertOrReplaceInTx(group);
        }

        //保存user
        saveUserList(userList, null);

        savePosts(-1, true, postList);
    }

    public void deleteGroupsOfType(int type) {
        QueryBuilder qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.Type.eq(type));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveDraft(Draft draft) {
        draftsDao.insertOrReplace(draft);
    }

    public void deletePost(long postId) {
        postDao.queryBuilder().where(PostInfoExtDao.Properties.PostId.eq(postId)).buildDelete().executeDeleteWithoutDetachingEntities();
        myPostDao.queryBuilder().where(MyPostInfoDao.Properties.PostId.eq(postId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveChatMessagesAndThreads(List<ChatMessageExt> chatMessageExtList) {
        for (int j = 0; j < chatMessageExtList.size(); j++) {
            final ChatMessageExt chatMessage = chatMessageExtList.get(j);

            final long senderId = chatMessage.getReceiverId();
            Long receiverId = chatMessage.getSenderId();
            long currentUserId = AldatorApplication.getSharedPreferencesLong("user_id");
            //取会话对方的用户id
            if (currentUserId != senderId) {
                receiverId = senderId;
            }
            final UserInfoExt tempReceiver = receiverId==senderId?chatMessage.getReceiver():chatMessage.getSender();

            final UserInfoExt tempSender = (receiverId != senderId?chatMessage.getReceiver():chatMessage.getSender());
            final Long time = chatMessage.getCreateTime();
            final String body = chatMessage.getBody();
            synchronized (this) {
                saveChatMessage(chatMessage);
                chatThreadDao.queryBuilder();
                List<ChatThreadExt> list = getChatThreadsWith(currentUserId, receiverId);
                if (list == null || list.size() == 0) {
                    ChatThreadExt chatThreadExt = new ChatThreadExt();
                    chatThreadExt.setLastMessageBody(body);
                    chatThreadExt.setLastChatTime(time);
                    chatThreadExt.setReceiverId(tempReceiver.getUserId());
                    chatThreadExt.setSenderId(tempSender.getUserId());
                    chatThreadExt.setReceiver(tempReceiver);
                    chatThreadExt.setSender(tempSender);
                    chatThreadExt.setUnreadCount(1);
                    chatThreadExt.setUserId(currentUserId);
                    userDao.insertOrReplace(tempReceiver);
                    chatThreadDao.insertInTx(chatThreadExt);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ChatThreadExt chatThreadExt = list.get(i);
                        if (chatThreadExt.getLastChatTime() < time) {
                            chatThreadExt.setLastMessageBody(body);
                            chatThreadExt.setLastChatTime(time);
                            chatThreadExt.setUnreadCount(new Integer(chatThreadExt.getUnreadCount() + 1));
                            chatThreadDao.updateInTx(chatThreadExt);
                        }
                    }
                }
            }
        }
    }


    public GroupListBundle getGroupCategories() {
        List<GroupInfoExt> groupInfoExtCategorys = groupDao.queryRaw("where CATEGORY is not null and INDEX0 is not null group by INDEX0 order by INDEX0 ASC");
        List<String> contentList0 = new ArrayList<>();
        List<List<GroupInfoExt>> groupsBundle = new ArrayList<>();
        Query<GroupInfoExt> query = groupDao.queryBuilder().where(GroupInfoExtDao.Properties.Index0.eq(0), GroupInfoExtDao.Properties.Type.lt(0)).build();
        for (GroupInfoExt group1 : groupInfoExtCategorys) {
            query.setParameter(0, group1.getIndex0());
            contentList0.add(group1.getCategory());
            List<GroupInfoExt> groups0 = query.list();
            groupsBundle.add(groups0);
        }
        return new GroupListBundle(contentList0, groupsBundle, true);
    }


    public void markThreadRead(Long chatThreadId) {
        List<ChatThreadExt> list = chatThreadDao.queryBuilder().where(ChatThreadExtDao.Properties.ThreadId.eq(chatThreadId),
                ChatThreadExtDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId"))).list();
        for (ChatThreadExt i : list) {
            i.setUnreadCount(0);
            chatThreadDao.updateInTx(i);
        }
    }

    public List<ChatMessageExt> getChatMessages(long senderId, long receiverId) {
        QueryBuilder<ChatMessageExt> qb = chatMessageDao.queryBuilder();
        qb.whereOr(qb.and(ChatMessageExtDao.Properties.SenderId.eq(senderId), ChatMessageExtDao.Properties.ReceiverId.eq(receiverId)),
                qb.and(ChatMessageExtDao.Properties.SenderId.eq(receiverId), ChatMessageExtDao.Properties.ReceiverId.eq(senderId)));
        qb.orderDesc(ChatMessageExtDao.Properties.Timestamp);
        return qb.list();
    }

    public int getChatMessageCount(long senderId, long receiverId) {
        return getChatMessages(senderId, receiverId).size();
    }


    public int getChatThreadCount(Long senderId) {
        chatThreadDao.queryBuilder();
        Cursor cursor = chatThreadDao.getSession().getDatabase().rawQuery("select COUNT(*) from CHAT_THREAD_EXT where USER_ID=" + senderId, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        return count;
    }

    public List<ChatThreadExt> getChatThreads(Long senderId) {
        QueryBuilder<ChatThreadExt> qb = chatThreadDao.queryBuilder();
        qb.where(ChatThreadExtDao.Properties.UserId.eq(senderId));
        qb.orderDesc(ChatThreadExtDao.Properties.LastChatTime);
        List<ChatThreadExt> chatThreadExtList = qb.list();
        AppLogger.log("= = =getChatThreadExtList:" + chatThreadExtList);
        return chatThreadExtList;
    }

    public List<ChatThreadExt> getChatThreadsWith(Long userId, Long userId1) {
        QueryBuilder<ChatThreadExt> qb = chatThreadDao.queryBuilder();
        qb.where(ChatThreadExtDao.Properties.UserId.eq(userId), ChatThreadExtDao.Properties.ReceiverId.eq(userId1));
        return qb.list();
    }

    public ChatThreadExt getChatThread(Long chatThreadId) {
        QueryBuilder<ChatThreadExt> qb = chatThreadDao.queryBuilder();
        qb.where(ChatThreadExtDao.Properties.ThreadId.eq(chatThreadId), ChatThreadExtDao.Properties.UserId.eq(AldatorApplication.getSharedPreferencesLong("userId")));
        List<ChatThreadExt> list = qb.list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }


    public CommentExt getComment(long commentId) {
        QueryBuilder<CommentExt> qb = commentDao.queryBuilder();
        qb.where(CommentInfoExtDao.Properties.CommentId.eq(commentId)).limit(1);
        List<CommentExt> list = qb.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public List<CommentExt> getComments(long postId, int offset, int limit, boolean replace) {
        QueryBuilder<CommentExt> qb = commentDao.queryBuilder();
        qb.limit(limit).offset(offset);
        if (replace) {
            qb.where(CommentInfoExtDao.Properties.ProductId.eq(postId), CommentInfoExtDao.Properties.IsAll.eq(replace));
        } else {
            qb.where(CommentInfoExtDao.Properties.ProductId.eq(postId), CommentInfoExtDao.Properties.IsOnly.eq(!replace));
        }
        qb.orderAsc(CommentInfoExtDao.Properties.CreateTime);
        return qb.list();
    }


    public List<Recommend> getRecommendListType4() {
        //获取集合下的属于这个type=4的 推荐
        return recommendDao.queryBuilder().where(RecommendInfoExtDao.Properties.Type.eq(4)).list();
    }

    public long getPostGroupId(long postId) {
        Long groupId = 0L;
        QueryBuilder builder = postDao.queryBuilder().where(PostInfoExtDao.Properties.PostId.eq(postId));
        List<PostInfoExt> list = builder.list();
        if (list != null && list.size() > 0) {
            groupId = list.get(0).getGroupId();
        } else {
            QueryBuilder myPostBuilder = myPostDao.queryBuilder().where(MyPostInfoDao.Properties.PostId.eq(postId));
            List<MyPostInfo> myPostList = myPostBuilder.list();
            if (myPostList != null && myPostList.size() > 0) {
                groupId = myPostList.get(0).getGroupId();
            }
        }
        return null != groupId ? groupId : 0L;
    }

    public GroupInfoExt getGroupById(long groupId) {
        QueryBuilder<GroupInfoExt> qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.GroupId.eq(groupId));
        List<GroupInfoExt> list = qb.list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    //查询本地存储的信息
    public GroupInfoExt getCategorizedGroup(long groupId) {
        QueryBuilder<GroupInfoExt> qb = groupDao.queryBuilder();
        qb.where(GroupInfoExtDao.Properties.GroupId.eq(groupId), GroupInfoExtDao.Properties.Category.isNotNull());
        List<GroupInfoExt> list = qb.list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }


    public static PostInfoExtDao getPostDao(DataCache cache) {
        return cache.postDao;
    }

    public static CommentInfoExtDao getCommentDao(DataCache cache) {
        return cache.commentDao;
    }

    public static UserInfoExtDao getUserDao(DataCache cache) {
        return cache.userDao;
    }

    public static ChatThreadExtDao getChatThreadDao(DataCache cache) {
        return cache.chatThreadDao;
    }

    public static ChatMessageExtDao getChatMessageDao(DataCache cache) {
        return cache.chatMessageDao;
    }

}
