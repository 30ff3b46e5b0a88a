package com.aldator.db.service;

import android.content.Context;
import android.database.Cursor;

import com.aldator.app.AldatorApplication;
import com.aldator.db.DatabaseOpener;
import com.aldator.domain.GroupBundle;
import com.aldator.domain.GroupTagList;
import com.aldator.domain.PostStatus;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.ChatMessageExt;
import com.aldator.domain.gen.ChatMessageExtDao;
import com.aldator.domain.gen.ChatThreadExt;
import com.aldator.domain.gen.ChatThreadExtDao;
import com.aldator.domain.gen.CommentInfoExt;
import com.aldator.domain.gen.CommentInfoExtDao;
import com.aldator.domain.gen.DaoSession;
import com.aldator.domain.gen.Draft;
import com.aldator.domain.gen.DraftsDao;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.GroupInfoExtDao;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.MyPostInfoDao;
import com.aldator.domain.gen.NoticeInfoExt;
import com.aldator.domain.gen.NoticeInfoExtDao;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.PostInfoExtDao;
import com.aldator.domain.gen.RecommendInfo;
import com.aldator.domain.gen.RecommendInfoExtDao;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.gen.UserInfoExtDao;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.AppLogger;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the greenDAO session for "tlc.db". Rows in the group table are told apart by
 * type: -1 for groups saved by saveGroup and saveGroupCategories, 17 for per-user rows written by
 * joinGroup, and 18 for followed groups. Several queries depend on these exact values.
 */
public class AldatorDataService {

    private static DaoSession daoSession;
    private static volatile AldatorDataService instance;
    private PostInfoExtDao postDao;
    private GroupInfoExtDao groupDao;
    private UserInfoExtDao userDao;
    private CommentInfoExtDao commentDao;
    private MyPostInfoDao myPostDao;
    private NoticeInfoExtDao noticeDao;
    private DraftsDao draftsDao;
    private ChatThreadExtDao chatThreadDao;
    private ChatMessageExtDao chatMessageDao;
    private RecommendInfoExtDao recommendDao;

    private AldatorDataService() {

    }

    /**
     * Opens the database early; the result of getInstance is discarded.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * The context is only used on the first call. The application context is taken so the database
     * does not keep an Activity alive. Later calls return the existing instance.
     */
    public static AldatorDataService getInstance(Context context) {
        if (instance == null) {
            synchronized (AldatorDataService.class) {
                if (instance == null) {
                    AldatorDataService service = new AldatorDataService();

                    daoSession = DatabaseOpener.getDaoSession(context.getApplicationContext(), "tlc.db");
                    service.postDao = daoSession.getPostInfoExtDao();
                    service.groupDao = daoSession.getGroupInfoExtDao();
                    service.commentDao = daoSession.getCommentInfoExtDao();
                    service.userDao = daoSession.getUserInfoExtDao();
                    service.noticeDao = daoSession.getNoticeInfoExtDao();
                    service.myPostDao = daoSession.getMyPostInfoDao();
                    service.draftsDao = daoSession.getDraftsDao();
                    service.chatThreadDao = daoSession.getChatThreadExtDao();
                    service.chatMessageDao = daoSession.getChatMessageExtDao();
                    service.recommendDao = daoSession.getRecommendInfoExtDao();
                    instance = service;
                }
            }
        }
        return instance;
    }

    /***
     * 保存当前用户的帖子列表
     *
     * @param postInfoList
     * @param type
     * @param clean 是否先删除该类型原有的帖子
     */
    public void savePosts(List<PostInfo> postInfoList, PostType type,boolean clean) {
        // Returning before the clean step means an empty or null list never wipes the stored posts
        // of this type.
        if (postInfoList == null || postInfoList.isEmpty()) {
            return;
        }
        if (clean) {
            QueryBuilder queryBuilder =
                    myPostDao.queryBuilder().where(MyPostInfoDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong
                                    ("userId")),
                            MyPostInfoDao.Properties.type.eq(type.getValue()));
            DeleteQuery deleteQuery = queryBuilder.buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
        List<MyPostInfo> myPostInfoList = new ArrayList<>();
        for (PostInfo postInfo : postInfoList) {
            MyPostInfo myPostInfo = new MyPostInfo(postInfo);
            myPostInfo.setType(type.getValue());
            myPostInfo.setUserId(AldatorApplication.getSharedPreferencesLong("user_id"));
            myPostInfoList.add(myPostInfo);
            // Each author is upserted, so a repeated author simply overwrites the earlier row.
            userDao.insertOrReplace(myPostInfo.getAuthor());
        }
        myPostDao.insertOrReplaceInTx(myPostInfoList);
    }

    /**
     * Pages are 1-based. For example, page 1 with pageSize 20 gives offset 0, and page 3 gives
     * offset 40. Page 0 would give a negative offset.
     */
    public List<MyPostInfo> queryMyPosts(int page, int pageSize, PostType type) {
        QueryBuilder<MyPostInfo> queryBuilder = myPostDao.queryBuilder();
        queryBuilder.limit(pageSize).offset((page - 1) * pageSize);

        // Collection rows come back in table order. All other types are returned newest
        // extraUpdateTime first.
        if (type == PostType.COLLECTION) {
            queryBuilder.where(MyPostInfoDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("userId")),
                    MyPostInfoDao.Properties.type.eq(type.getValue()));
        } else {
            queryBuilder.where(MyPostInfoDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("userId")),
                    MyPostInfoDao.Properties.type.eq(type.getValue()),
                    MyPostInfoDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("userId")))
                    .orderDesc(MyPostInfoDao.Properties.extraUpdateTime);
        }
        return queryBuilder.list();
    }

    /***
     * 替换某一类型的帖子列表，先删除之前得列表，再插入新得列表
     *
     * @param postList
     * @param replace
     */
    public void replacePosts(final int type, final boolean replace, final List<PostInfoExt> postList) {
        if (postList == null || postList.isEmpty()) {
            return;
        }
        // Running the delete and the inserts in one transaction means a failing insert rolls back
        // the delete too. The cached list is then never left half replaced.
        postDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Only these type codes are written. Any other type ends the transaction without
                // deleting or inserting anything.
                switch (type) {
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 10:
                        if (replace) {
                            // The delete is scoped to the first post's groupId. Only that group's
                            // posts of this type are cleared, and posts stored for other groups
                            // stay.
                            long groupId = postList.get(0).getGroupId();
                            QueryBuilder queryBuilder = postDao.queryBuilder().
                                    where(PostInfoExtDao.Properties.groupId.eq(groupId),
                                            PostInfoExtDao.Properties.type.eq(type));
                            DeleteQuery deleteQuery = queryBuilder.buildDelete();
                            deleteQuery.executeDeleteWithoutDetachingEntities();
                        }
                        for (PostInfoExt postInfo : postList) {
                            saveUserInGroup(0L, postInfo.getAuthor());
                            // Stamping the type on each post is what lets the next replace of this
                            // type find and delete them.
                            postInfo.setType(type);
                            postDao.insertOrReplace(postInfo);
                        }
                        AppLogger.log("postList size:" + postList.size());
                        break;
                }
            }
        });
    }

    public void insertPost(PostInfoExt postInfoExt) {
        if (postInfoExt == null) return;
        postDao.insert(postInfoExt);
    }

    public PostInfoExt findPost(long postId) {
        QueryBuilder<PostInfoExt> queryBuilder = postDao.queryBuilder()
                .where(PostInfoExtDao.Properties.postId.eq(postId));
        List<PostInfoExt> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The post is removed from both caches, so it disappears from group lists and from the user's
     * own post lists.
     */
    public void deletePost(long postId) {
        QueryBuilder<PostInfoExt> postQueryBuilder = postDao.queryBuilder()
                .where(PostInfoExtDao.Properties.postId.eq(postId));
        DeleteQuery deleteQuery = postQueryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();

        QueryBuilder<MyPostInfo> postMyDao = myPostDao.queryBuilder()
                .where(MyPostInfoDao.Properties.postId.eq(postId));
        DeleteQuery deleteMyDao = postMyDao.buildDelete();
        deleteMyDao.executeDeleteWithoutDetachingEntities();
    }

    /**
     * A comment can belong to both the isAll list and the isOnly list. When a stored copy exists,
     * saving one list keeps the other list's flag. For example, a stored comment with isAll=true
     * and isOnly=false, saved again with isAll=false, ends up with isAll=true and isOnly=true.
     */
    public void saveComments(final List<CommentInfoExt> comments, final boolean isAll) {
        if (comments == null || comments.isEmpty()) return;
        commentDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<CommentInfoExt> queryBuilder = commentDao.queryBuilder()
                        .where(CommentInfoExtDao.Properties.commentId.eq(null));
                // The query is built once and reused for every comment by rebinding parameter 0.
                // forCurrentThread is needed because greenDAO queries are bound to the thread that
                // built them.
                Query<CommentInfoExt> query = queryBuilder.build().forCurrentThread();
                for (CommentInfoExt commentInfo : comments) {
                    saveUserInGroup(0L, commentInfo.getAuthor());
                    if (commentInfo.getReplyAuthor() != null) {
                        saveUserInGroup(0L, commentInfo.getReplyAuthor());
                    }

                    query.setParameter(0, commentInfo.getCommentId());
                    // unique() throws if more than one stored row has this commentId, so commentId
                    // must stay unique in the table.
                    CommentInfoExt comment = query.unique();
                    if (comment != null) {
                        if (isAll) {
                            commentInfo.setIsAll(true);
                            commentInfo.setIsOnly(comment.getIsOnly());
                        } else {
                            commentInfo.setIsAll(comment.getIsAll());
                            commentInfo.setIsOnly(true);
                        }
                    } else {
                        commentInfo.setIsAll(isAll);
                        commentInfo.setIsOnly(!isAll);
                    }
                    commentDao.insertOrReplace(commentInfo);
                }
            }
        });
    }

    /**
     * start is a row offset, not a page number as in queryMyPosts. Comments are returned oldest
     * createTime first.
     */
    public List<CommentInfoExt> queryComments(long postId, int start, int pageSize, boolean isAll) {
        QueryBuilder<CommentInfoExt> queryBuilder = commentDao.queryBuilder();
        queryBuilder.limit(pageSize).offset(start);
        if (isAll) {
            queryBuilder.where(CommentInfoExtDao.Properties.productId.eq(postId),
                    CommentInfoExtDao.Properties.isAll.eq(isAll));
        } else {
            queryBuilder.where(CommentInfoExtDao.Properties.productId.eq(postId),
                    CommentInfoExtDao.Properties.isOnly.eq(!isAll));
        }
        queryBuilder.orderAsc(CommentInfoExtDao.Properties.createTime);
        return queryBuilder.list();
    }

    public void deleteComment(long commentId) {
        QueryBuilder queryBuilder = commentDao.queryBuilder()
                .where(CommentInfoExtDao.Properties.commentId.eq(commentId));
        DeleteQuery deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public CommentInfoExt findComment(long commentId) {
        QueryBuilder<CommentInfoExt> queryBuilder = commentDao.queryBuilder();
        queryBuilder.where(CommentInfoExtDao.Properties.commentId.eq(commentId)).limit(1);
        List<CommentInfoExt> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void saveNotices(final List<NoticeInfoExt> list, final LoadData loadData) {
        if (list == null || list.isEmpty()) return;
        List<UserInfoExt> userInfoList = new ArrayList<>();
        for (NoticeInfoExt noticeInfo : list) {
            if (noticeInfo.getSender() != null)
                userInfoList.add(noticeInfo.getSender());
            NoticeInfoExt notice = findNotice(noticeInfo.getNoticeId());
            // The read flag comes from the stored copy with the same id for the current user. It
            // is false when no copy is stored, so a refresh does not reset notices already read.
            noticeInfo.setHasRead(notice == null ? false : notice.getHasRead());
        }
        saveUsersInGroup(0, userInfoList);
        noticeDao.insertOrReplaceInTx(list);
        if (loadData != null) {
            loadData.loadData();
        }
    }

    /**
     * A lastTimestamp of 0 fetches the first page. Otherwise only notices strictly older than
     * lastTimestamp are returned, newest first, so a notice whose createTime equals lastTimestamp
     * is not included.
     */
    public List<NoticeInfoExt> queryNotices(long lastTimestamp, int pageSize) {
        QueryBuilder<NoticeInfoExt> queryBuilder = noticeDao.queryBuilder();
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        if (lastTimestamp == 0) {
            queryBuilder.limit(pageSize).
                    where(NoticeInfoExtDao.Properties.receiverIdProperty.eq(userId));
        } else {
            queryBuilder.limit(pageSize).
                    where(NoticeInfoExtDao.Properties.receiverIdProperty.eq(userId),
                            NoticeInfoExtDao.Properties.createTimeProperty.lt(lastTimestamp));
        }
        queryBuilder.orderDesc(NoticeInfoExtDao.Properties.createTimeProperty);
        return queryBuilder.list();
    }

    public NoticeInfoExt findNotice(long noticeId) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<NoticeInfoExt> queryBuilder = noticeDao.queryBuilder();
        queryBuilder.where(NoticeInfoExtDao.Properties.noticeIdProperty.eq(noticeId),
                NoticeInfoExtDao.Properties.receiverIdProperty.eq(userId));
        List<NoticeInfoExt> list = queryBuilder.list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public void markNoticeRead(NoticeInfoExt noticeInfo) {
        // The flag is set on the caller's object before it is written back.
        noticeInfo.setHasRead(true);
        noticeDao.insertOrReplaceInTx(noticeInfo);
    }

    /**
     * Existing type below 0 rows of this group are deleted first, because the plain insert below
     * would otherwise add a second row for the same group. getAssistant must not return null. The
     * owner is appended to that same list, so the caller's group object is changed.
     */
    public void saveGroup(GroupInfoExt groupInfoExt, LoadData loadData) {
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder()
                .where(GroupInfoExtDao.Properties.groupId.eq(groupInfoExt.getGroupId()),
                        GroupInfoExtDao.Properties.type.lt(0));
        DeleteQuery deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();

        List<UserInfoExt> list = groupInfoExt.getAssistant();
        list.add(groupInfoExt.getOwner());
        saveUsersInGroup(groupInfoExt.getGroupId(), list);
        PostInfoExt postInfoExt = groupInfoExt.getLastPost(0);
        if (postInfoExt != null) {
            postInfoExt.setGroupId(groupInfoExt.getGroupId());
            postDao.insert(postInfoExt);
        }

        // Type -1 is what queryGroupCategories and ensureGroupJoined search for, through type
        // below 0.
        groupInfoExt.setType(-1);
        groupDao.insertInTx(groupInfoExt);

        if (loadData != null) {
            loadData.loadData();
        }
    }

    /***
     * 全量考虑存储成分组和帖子
     */
    public void saveGroupCategories(List<GroupTagList> categoryList, LoadData loadData) {

        List<GroupInfoExt> groupList = new ArrayList<>();
        List<PostInfoExt> lastPostList = new ArrayList<>();
        List<UserInfoExt> userInfoList = new ArrayList<>();

        for (GroupTagList group : categoryList) {
            List<GroupInfoExt> tempList = group.getGroups();
            if (tempList == null || tempList.isEmpty()) {
                continue;
            }
            AppLogger.log("all groupList：" + tempList);
            for (GroupInfoExt groupInfo : tempList) {
                groupInfo.setCategory(group.getLabel());
                groupInfo.setIndex0(group.getId());
                groupInfo.setType(-1);
                groupList.add(groupInfo);
                if (groupInfo.getOwner() != null) {
                    userInfoList.add(groupInfo.getOwner());
                }
                if (groupInfo.getAssistant() != null) {
                    userInfoList.addAll(groupInfo.getAssistant());
                }
                PostInfoExt postInfo = groupInfo.getLastPost(0);
                if (postInfo != null) {
                    postInfo.setGroupId(groupInfo.getGroupId());
                    lastPostList.add(groupInfo.getLastPost(0));
                }
            }
        }
        // The delete only runs when at least one group arrived, so an empty response keeps the old
        // cache. When it does run, it removes the type -1 rows only; the type 17 and 18 rows stay.
        if (!groupList.isEmpty()) {
            groupDao.queryBuilder().where(GroupInfoExtDao.Properties.type.lt(0)).buildDelete().executeDeleteWithoutDetachingEntities();
            groupDao.insertInTx(groupList);
        }
        saveUsers(userInfoList, null);
        replacePosts(-1, true, lastPostList);
        if (loadData != null) {
            loadData.loadData();
        }
    }

    public GroupBundle queryGroupCategories() {
        // GROUP BY INDEX0 returns one row per category tag, in ascending tag order. Only its
        // CATEGORY and INDEX0 are used.
        List<GroupInfoExt> queryList = groupDao.queryRaw("where CATEGORY is not null and INDEX0 is not null group by INDEX0 order by INDEX0 ASC");
        List<String> groupCategoryList = new ArrayList<>();
        List<List<GroupInfoExt>> allGroupList = new ArrayList<>();
        // The 0 in index0 is replaced per category through setParameter(0) in the loop. Only rows
        // with type below 0 are listed.
        Query<GroupInfoExt> groupInfoList = groupDao.queryBuilder()
                .where(GroupInfoExtDao.Properties.index0.eq(0),
                        GroupInfoExtDao.Properties.type.lt(0))
                .build();

        for (GroupInfoExt group : queryList) {
            groupInfoList.setParameter(0, group.getIndex0());
            groupCategoryList.add(group.getCategory());
            allGroupList.add(groupInfoList.list());
        }
        // The two lists are parallel: the name at position i labels the groups at position i.
        return new GroupBundle(groupCategoryList, allGroupList, true);
    }

    public GroupInfoExt findGroup(long groupId) {
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.groupId.eq(groupId));
        List<GroupInfoExt> list = queryBuilder.list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Only rows with a category count here, which are the rows saved by saveGroupCategories.
     */
    public GroupInfoExt findActiveGroup(long groupId) {
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.groupId.eq(groupId),
                GroupInfoExtDao.Properties.category.isNotNull());
        List<GroupInfoExt> list = queryBuilder.list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * This only deletes the current user's type 17 row for this group. It does nothing when no
     * user id above 0 is stored.
     */
    public void deleteCreatedGroup(long groupId) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        if (userId > 0) {
            QueryBuilder queryBuilder = groupDao.queryBuilder()
                    .where(GroupInfoExtDao.Properties.groupId.eq(groupId),
                            GroupInfoExtDao.Properties.userId.eq(userId),
                            GroupInfoExtDao.Properties.type.eq(17));
            DeleteQuery deleteQuery = queryBuilder.buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteGroupsByType(int type) {
        QueryBuilder queryBuilder = groupDao.queryBuilder().where(GroupInfoExtDao.Properties.type.eq(type));
        DeleteQuery deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * A null user is logged and skipped, so posts and comments without an author can still be
     * saved.
     */
    public void saveUserInGroup(long groupId, final UserInfoExt userInfo) {
        if (userInfo == null) {
            AppLogger.log("UserInfoExt is null");
            return;
        }
        // The groupId is set on the caller's object. A groupId of 0 is used for users not tied to
        // a group.
        userInfo.setGroupId(groupId);
        userDao.insertOrReplace(userInfo);
    }

    private void saveUsersInGroup(long groupId, List<UserInfoExt> userInfoList) {
        for (UserInfoExt userInfo : userInfoList) {
            saveUserInGroup(groupId, userInfo);
        }
    }

    /**
     * runInTx runs on the calling thread. loadData is called inside the transaction, before it
     * commits.
     */
    public void saveUsersInGroupAsync(final long groupId, final List<UserInfoExt> list, final LoadData loadData) {
        if (list == null || list.isEmpty()) return;
        userDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (UserInfoExt userInfoExt : list) {
                    userInfoExt.setGroupId(groupId);
                    userDao.insertOrReplace(userInfoExt);
                }
                if (loadData != null) {
                    loadData.loadData();
                }
            }
        });
    }

    public void saveUsers(List<UserInfoExt> userInfoList, final LoadData loadData) {
        if (userInfoList == null || userInfoList.isEmpty()) return;
        userDao.insertOrReplaceInTx(userInfoList);
    }

    /***
     * 查找圈子成员，可按圈主或副圈主筛选
     * @param groupId
     * @param type
     * @return
     */
    public List<UserInfoExt> queryGroupMembers(long groupId, int type) {
        userDao.queryBuilder().where(
                UserInfoExtDao.Properties.groupId.eq(groupId),
                UserInfoExtDao.Properties.isMaster.eq(0));

        // GROUP_ID is bound as a string parameter. A type of 1 keeps only OWNER=1 rows, 2 keeps
        // only VICE_OWNER=2 rows, and any other value returns every member of the group.
        String sql = "where GROUP_ID=?";
        if (type == 1) {
            sql = sql + " AND OWNER=1";
        } else if (type == 2) {
            sql = sql + " AND VICE_OWNER=2";
        }
        return userDao.queryRaw(sql, Long.toString(groupId));
    }

    public void saveUserField(long userId, String field) {
        saveUserFieldDetails(userId, field, 0, null);
    }

    public void saveUser(UserBean userBean) {
        UserInfoExt userInfoExt = new UserInfoExt(userBean);
        userDao.insertOrReplace(userInfoExt);
    }

    /***
     * 获取当前用户
     *
     * @return UserInfoExt-当前用户Info
     */
    public UserInfoExt getCurrentUser() {
        // Returns null when no id above 0 is stored under "user_id".
        long userid = AldatorApplication.getSharedPreferencesLong("user_id");
        if (userid <= 0) return null;

        QueryBuilder<UserInfoExt> queryBuilder = userDao.queryBuilder();
        queryBuilder.where(UserInfoExtDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("user_id")));
        if (queryBuilder.list().size() > 0) {
            return queryBuilder.list().get(0);
        } else {
            return null;
        }
    }

    public UserInfoExt findUser(long userId) {
        QueryBuilder<UserInfoExt> queryBuilder = userDao.queryBuilder();
        queryBuilder.where(UserInfoExtDao.Properties.userId.eq(userId));
        List<UserInfoExt> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /***
     * 保存登陆用户加入的圈子
     *
     * @param groupList
     */
    public void saveJoinedGroups(long userId, List<GroupInfoExt> groupList) {
        // An empty or null list returns at once, so previously joined rows stay. Each group is
        // written as a type 17 row through joinGroup.
        if (groupList == null || groupList.isEmpty()) return;
        List<PostInfoExt> postList = new ArrayList<>();
        List<UserInfoExt> userList = new ArrayList<>();
        for (GroupInfoExt groupInfo : groupList) {
            if (groupInfo.getOwner() != null) {
                userList.add(groupInfo.getOwner());
            }
            if (groupInfo.getAssistant() != null) {
                userList.addAll(groupInfo.getAssistant());
            }
            PostInfoExt postInfo = groupInfo.getLastPost(0);
            if (postInfo != null) {
                postInfo.setGroupId(groupInfo.getGroupId());
                postList.add(postInfo);
            }
            groupInfo.setIsJoined(true);
            joinGroup(userId, groupInfo);
        }
        saveUsers(userList, null);
        replacePosts(-1, true, postList);
    }

    /**
     * Any existing type 17 row for this group and the stored userId is deleted first. The id is
     * then cleared so the insert gets a new key. Without this, a group passed in from the type -1
     * cache, as ensureGroupJoined does, would carry that row's key, and the insert would collide
     * with it.
     */
    public void joinGroup(long userId, GroupInfoExt groupInfo) {
        if (groupInfo == null || userId <= 0) return;
        deleteCreatedGroup(groupInfo.getGroupId());
        groupInfo.setId(null);
        groupInfo.setUserId(userId);
        groupInfo.setIsJoined(true);
        groupInfo.setType(17);
        groupDao.insertInTx(groupInfo);

    }

    public List<GroupInfoExt> findGroupsByUser(Long userId) {
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.userId.eq(userId),
                GroupInfoExtDao.Properties.type.eq(17));
        return queryBuilder.list();
    }

    public boolean isGroupCreatedByMe(long groupId) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.groupId.eq(groupId),
                GroupInfoExtDao.Properties.userId.eq(userId),
                GroupInfoExtDao.Properties.type.eq(17));
        List<GroupInfoExt> list = queryBuilder.list();
        return list != null && !list.isEmpty();
    }

    /**
     * Nothing happens if the current user already has a type 17 row for this group. Otherwise the
     * cached type -1 row, if one exists, is copied into a new joined row.
     */
    public void ensureGroupJoined(long groupId) {
        if (isGroupCreatedByMe(groupId)) {
            return;
        }
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.groupId.eq(groupId),
                GroupInfoExtDao.Properties.type.lt(0));
        List<GroupInfoExt> list = queryBuilder.list();
        if (list != null && !list.isEmpty()) {
            joinGroup(userId, list.get(0));
        }
    }

    public void saveFollowedGroups(List<GroupInfoExt> groupInfos) {
        if (groupInfos == null || groupInfos.isEmpty()) return;
        // All followed rows are removed first, but only when the new list is non-empty.
        deleteGroupsByType(18);
        List<PostInfoExt> postList = new ArrayList<>();
        List<UserInfoExt> userList = new ArrayList<>();
        for (GroupInfoExt groupInfo : groupInfos) {
            if (groupInfo.getOwner() != null) {
                userList.add(groupInfo.getOwner());
            }
            if (groupInfo.getAssistant() != null) {
                userList.addAll(groupInfo.getAssistant());
            }
            PostInfoExt postInfo = groupInfo.getLastPost(0);
            if (postInfo != null) {
                postInfo.setGroupId(groupInfo.getGroupId());
                postList.add(postInfo);
            }
            groupInfo.setType(18);
            groupDao.insertOrReplaceInTx(groupInfo);
        }
        saveUsers(userList, null);
        replacePosts(-1, true, postList);
    }

    public List<GroupInfoExt> queryFollowedGroups() {
        QueryBuilder<GroupInfoExt> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(GroupInfoExtDao.Properties.type.eq(18));
        return queryBuilder.list();
    }

    /**
     * The group post cache is checked first, then the user's own posts. If neither is found, or
     * the status is null, the result is PUBLISHED.
     */
    public int getPostStatus(long postId) {
        Integer statusValue = PostStatus.PUBLISHED.getValue();
        List<PostInfoExt> posts = postDao.queryBuilder()
                .where(PostInfoExtDao.Properties.postId.eq(postId))
                .build().list();
        if (posts != null && posts.size() > 0) {
            statusValue = posts.get(0).getStatus();
        } else {
            List<MyPostInfo> myPosts = myPostDao.queryBuilder()
                    .where(MyPostInfoDao.Properties.postId.eq(postId))
                    .build().list();
            if (myPosts != null && myPosts.size() > 0) {
                statusValue = myPosts.get(0).getStatus();
            }
        }
        if (statusValue == null) {
            statusValue = PostStatus.PUBLISHED.getValue();
        }
        return statusValue;
    }

    /**
     * Same lookup order as getPostStatus. The result is 0 when the post is unknown or has no
     * group.
     */
    public long getGroupIdByPost(long postId) {
        Long groupId = 0l;
        List<PostInfoExt> posts = postDao.queryBuilder()
                .where(PostInfoExtDao.Properties.postId.eq(postId))
                .build().list();
        if (posts != null && posts.size() > 0) {
            groupId = posts.get(0).getGroupId();
        } else {
            List<MyPostInfo> myPosts = myPostDao.queryBuilder()
                    .where(MyPostInfoDao.Properties.postId.eq(postId))
                    .build().list();
            if (myPosts != null && myPosts.size() > 0) {
                groupId = myPosts.get(0).getGroupId();
            }
        }
        if (groupId == null) {
            groupId = 0l;
        }
        return groupId;
    }

    public void saveDraft(Draft draft) {
        draftsDao.insertOrReplace(draft);
    }

    /**
     * unique() returns null when no draft matches and throws when more than one does.
     */
    public Draft findDraft(long groupId, long postId) {
        return draftsDao.queryBuilder()
                .where(DraftsDao.Properties.groupId.eq(groupId), DraftsDao.Properties.topicId.eq(postId))
                .unique();
    }

    public void deleteDraft(long draftId) {
        QueryBuilder queryBuilder = draftsDao.queryBuilder()
                .where(DraftsDao.Properties.groupId.eq(draftId));
        DeleteQuery deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存 私聊列表
     *
     * @param chatThreadExtList
     * @param clean             是否清空原有的私聊列表 true 清空
     */
    public void saveChatThreads(final List<ChatThreadExt> chatThreadExtList,
                                final Boolean clean) {
        chatThreadDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AppLogger.log("= = =saveChatMessage is start");
                List<ChatThreadExt> allChatThreadExtList =
                        queryChatThreads(AldatorApplication.getSharedPreferencesLong("userId"));
                // Clean mode deletes every thread of the current user, plus the user rows keyed by
                // each thread's receiverId, before inserting the new list.
                if (clean || allChatThreadExtList.isEmpty()) {
                    for (ChatThreadExt chatThreadExt : allChatThreadExtList) {
                        userDao.deleteByKey(chatThreadExt.getReceiverId());
                        chatThreadDao.delete(chatThreadExt);
                    }
                    for (ChatThreadExt chatThreadExt : chatThreadExtList) {
                        userDao.insertOrReplace(chatThreadExt.getReceiver());
                        chatThreadDao.insertOrReplace(chatThreadExt);
                    }
                } else {
                    for (ChatThreadExt chatThreadExt : chatThreadExtList) {
                        // queryChatThreads returns threads newest first, so this loop walks the
                        // stored threads from oldest to newest.
                        for (int i = allChatThreadExtList.size() - 1; i > -1; i--) {
                            if (allChatThreadExtList.get(i).getLastChatTime() > chatThreadExt.getLastChatTime()) {
                                userDao.insertOrReplace(chatThreadExt.getReceiver());
                                chatThreadDao.insertOrReplace(chatThreadExt);
                                break;
                            } else if (allChatThreadExtList.get(i).getLastChatTime() < chatThreadExt.getLastChatTime()) {
                                if (allChatThreadExtList.get(i).getThreadId() == chatThreadExt.getThreadId()) {
                                    allChatThreadExtList.get(i).setLastChatTime(chatThreadExt.getLastChatTime());
                                    allChatThreadExtList.get(i).setLastMessageBody(chatThreadExt.getLastMessageBody());
                                    allChatThreadExtList.get(i).setReceiver(chatThreadExt.getReceiver());
                                    allChatThreadExtList.get(i).setReceiverId(chatThreadExt.getReceiverId());
                                    allChatThreadExtList.get(i).setSender(chatThreadExt.getSender());
                                    allChatThreadExtList.get(i).setSenderId(chatThreadExt.getSenderId());
                                    allChatThreadExtList.get(i).setUnreadCount(chatThreadExt.getUnreadCount());
                                    chatThreadDao.update(allChatThreadExtList.get(i));
                                    break;
                                } else if (i == 0) {
                                    userDao.insertOrReplace(chatThreadExt.getReceiver());
                                    chatThreadDao.insertOrReplace(chatThreadExt);
                                    break;
                                }
                            } else if (allChatThreadExtList.get(i).getLastChatTime() == chatThreadExt.getLastChatTime()) {
                                if (allChatThreadExtList.get(i).getThreadId() == chatThreadExt.getThreadId()) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void saveChatMessages(List<ChatMessageExt> chatMessageExtList) {
        for (int i = 0; i < chatMessageExtList.size(); i++) {
            ChatMessageExt chatMessageExt = chatMessageExtList.get(i);
            long ReceiverId = chatMessageExt.getReceiverId();
            long SenderId = chatMessageExt.getSenderId();
            long currentUserId = AldatorApplication.getSharedPreferencesLong("user_id");
            // The other side is whichever party is not the current user. With current user 5, a
            // message 7→5 and a message 5→7 both give 7.
            Long theOtherSideId = currentUserId == ReceiverId ? SenderId : ReceiverId;
            //对方
            UserInfoExt otherSide =
                    theOtherSideId == ReceiverId ? chatMessageExt.getReceiver() : chatMessageExt.getSender();

            //自己
            UserInfoExt userAlias =
                    theOtherSideId != ReceiverId ? chatMessageExt.getReceiver() : chatMessageExt.getSender();

            Long timeStamp = chatMessageExt.getCreateTime();
            String body = chatMessageExt.getBody();

            // Locking on the singleton serialises the lookup and creation of the thread across
            // callers of this method. Without it, two messages in the same conversation could each
            // create a thread row.
            synchronized (this) {
                saveChatMessage(chatMessageExt);
                QueryBuilder<ChatThreadExt> queryBuilder = chatThreadDao.queryBuilder();
                List<ChatThreadExt> chatThreadExtList =
                        queryChatThreadsByUsers(currentUserId, theOtherSideId);
                // A new thread is always stored from the current user's view: receiver is the
                // other side, sender is the current user, and the unread count starts at 1.
                if (chatThreadExtList == null || chatThreadExtList.size() == 0) {
                    ChatThreadExt chatThreadExt = new ChatThreadExt();
                    chatThreadExt.setLastMessageBody(body);
                    chatThreadExt.setLastChatTime(timeStamp);
                    chatThreadExt.setReceiverId(otherSide.getUserId());
                    chatThreadExt.setSenderId(userAlias.getUserId());
                    chatThreadExt.setReceiver(otherSide);
                    chatThreadExt.setSender(userAlias);
                    chatThreadExt.setUnreadCount(1);
                    chatThreadExt.setUserId(currentUserId);
                    userDao.insertOrReplace(otherSide);
                    chatThreadDao.insertInTx(chatThreadExt);
                } else {
                    for (int j = 0; j < chatThreadExtList.size(); j++) {
                        ChatThreadExt chatThreadExt = chatThreadExtList.get(j);
                        // Only a message newer than the thread's lastChatTime updates the thread
                        // and adds 1 to its unread count, so saving an older message again leaves
                        // the count unchanged.
                        if (chatThreadExt.getLastChatTime() < timeStamp) {
                            chatThreadExt.setLastMessageBody(body);
                            chatThreadExt.setLastChatTime(timeStamp);
                            chatThreadExt.setUnreadCount(new Integer(chatThreadExt.getUnreadCount().intValue() + 1));
                            chatThreadDao.updateInTx(chatThreadExt);
                        }
                    }
                }
            }
        }
    }

    public List<ChatThreadExt> queryChatThreads(Long userId) {
        List<ChatThreadExt> list =
                chatThreadDao.queryBuilder().where(ChatThreadExtDao.Properties.userId.eq(userId))
                        .orderDesc(ChatThreadExtDao.Properties.lastChatTime).list();
        AppLogger.log("= = =getChatThreadExtList:" + list);
        return list;
    }

    /**
     * The first argument is matched against the owning userId column, not a sender column.
     */
    public List<ChatThreadExt> queryChatThreadsByUsers(Long senderId, Long receiverId) {
        return chatThreadDao.queryBuilder().where(ChatThreadExtDao.Properties.userId.eq(senderId),
                ChatThreadExtDao.Properties.receiverId.eq(receiverId)).list();
    }

    public void markThreadRead(Long threadId) {
        // Only the current user's copy of the thread is reset to 0 unread.
        List<ChatThreadExt> list = chatThreadDao.queryBuilder().where(ChatThreadExtDao.Properties.threadId.eq(threadId),
                ChatThreadExtDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("userId"))).list();
        for (ChatThreadExt thread : list) {
            thread.setUnreadCount(0);
            chatThreadDao.updateInTx(thread);
        }
    }

    public ChatThreadExt findChatThread(Long threadId) {
        List<ChatThreadExt> list = chatThreadDao.queryBuilder().where(ChatThreadExtDao.Properties.threadId.eq(threadId),
                ChatThreadExtDao.Properties.userId.eq(AldatorApplication.getSharedPreferencesLong("userId"))).list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The cursor is closed in finally even when the count returns early.
     */
    public int countChatThreads(Long senderId) {
        QueryBuilder<ChatThreadExt> queryBuilder = chatThreadDao.queryBuilder();
        Cursor cursor = chatThreadDao.getSession().getDatabase()
                .rawQuery("select COUNT(*) from CHAT_THREAD_EXT where USER_ID=" + senderId, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Messages in both directions between the thread's two ids are deleted before the thread row
     * itself, all inside one transaction.
     */
    public void deleteChatThread(long ThreadID) {
        daoSession.getDatabase().beginTransaction();
        List<ChatThreadExt> chatThreadExtList = chatThreadDao.queryBuilder()
                .where(ChatThreadExtDao.Properties.threadId.eq(ThreadID)).list();
        for (ChatThreadExt chatThreadExt : chatThreadExtList) {
            QueryBuilder<ChatMessageExt> queryBuilder_CM = chatMessageDao.queryBuilder();
            queryBuilder_CM.whereOr(
                    queryBuilder_CM.and(ChatMessageExtDao.Properties.senderId.eq(chatThreadExt.getSenderId()),
                            ChatMessageExtDao.Properties.receiverId.eq(chatThreadExt.getReceiverId())),
                    queryBuilder_CM.and(ChatMessageExtDao.Properties.senderId.eq(chatThreadExt.getReceiverId()),
                            ChatMessageExtDao.Properties.receiverId.eq(chatThreadExt.getSenderId())));
            queryBuilder_CM.orderDesc(ChatMessageExtDao.Properties.timestamp);
            List<ChatMessageExt> chatMessageExts = queryBuilder_CM.list();
            for (int i = 0; i < chatMessageExts.size(); i++) {
                chatMessageDao.delete(chatMessageExts.get(i));
            }
            chatThreadDao.deleteByKey(chatThreadExt.getThreadId());
        }
        daoSession.getDatabase().setTransactionSuccessful();
        daoSession.getDatabase().endTransaction();
    }

    public void saveChatMessageList(final List<ChatMessageExt> chatMessageExtList,
                                    final Boolean clean) {
        chatMessageDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Clean mode deletes the messages of every conversation, not only those in the new
                // list.
                if (clean) {
                    chatMessageDao.deleteAll();
                }
                AppLogger.log("= = =saveChatMessageList is start");
                for (ChatMessageExt chatMessageExt : chatMessageExtList) {
                    // Both parties are upserted before each message so the user rows exist for it.
                    userDao.insertOrReplaceInTx(chatMessageExt.getReceiver());
                    userDao.insertOrReplaceInTx(chatMessageExt.getSender());
                    chatMessageDao.insertOrReplaceInTx(chatMessageExt);
                }
            }
        });
    }

    public void saveChatMessage(ChatMessageExt chatMessageExt) {
        chatMessageDao.insertOrReplaceInTx(chatMessageExt);
    }

    public void deleteChatMessage(long id) {
        chatMessageDao.deleteByKey(id);
    }

    /**
     * Both directions are matched, so swapping the two ids gives the same result, newest first.
     */
    public List<ChatMessageExt> queryChatMessages(long senderId, long receiverId) {
        QueryBuilder<ChatMessageExt> queryBuilder = chatMessageDao.queryBuilder();
        queryBuilder.whereOr(
                queryBuilder.and(ChatMessageExtDao.Properties.senderId.eq(senderId),
                        ChatMessageExtDao.Properties.receiverId.eq(receiverId)),
                queryBuilder.and(ChatMessageExtDao.Properties.senderId.eq(receiverId),
                        ChatMessageExtDao.Properties.receiverId.eq(senderId)));
        queryBuilder.orderDesc(ChatMessageExtDao.Properties.timestamp);
        return queryBuilder.list();
    }


    /**
     * This loads every message of the conversation just to count them.
     */
    public int countChatMessages(long senderId, long receiverId) {
        return queryChatMessages(senderId, receiverId).size();
    }

    /**
     * All stored type 1 recommendations are deleted before the new ones are inserted.
     */
    public void replaceRecommends(List<RecommendInfo> recommends) {
        QueryBuilder<RecommendInfo> queryBuilder = recommendDao.queryBuilder()
                .where(RecommendInfoExtDao.Properties.type.eq(1));
        List<RecommendInfo> infos = queryBuilder.list();
        for (RecommendInfo info : infos) {
            recommendDao.deleteInTx(info);
        }

        for (RecommendInfo info : recommends) {
            info.setPosition(1);
            recommendDao.insertInTx(info);
        }
    }

    public List<RecommendInfo> getRecommends() {
        QueryBuilder<RecommendInfo> queryBuilder = recommendDao.queryBuilder()
                .where(RecommendInfoExtDao.Properties.type.eq(1));
        return queryBuilder.list();

    }

    public List<RecommendInfo> getPinnedRecommends() {
        QueryBuilder<RecommendInfo> queryBuilder = recommendDao.queryBuilder()
                .where(RecommendInfoExtDao.Properties.type.eq(4));
        return queryBuilder.list();
    }

    public void saveUserFieldDetails(long userId, String field, int year,
                                     String subfield) {
    }
}
