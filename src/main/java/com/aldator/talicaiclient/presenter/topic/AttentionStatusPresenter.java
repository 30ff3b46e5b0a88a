/*
 * Presenter for the following feed. It first shows a cached first page from local storage, then
 * loads the followed users' timeline together with an ad list, merges the two, filters out hidden
 * or removed posts, and caches the first page again. Paging state lives in removedCount and
 * hasBannerItem and is shared across calls; only a refresh resets it, so pages must be loaded in
 * order after a refresh. It also follows users and handles like, collect and follow actions, which
 * update the model and view at once and undo the change if the request fails.
 */
package com.aldator.talicaiclient.presenter.topic;

import app.util2.RouteNavigator;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.PostPresenterImpl;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.talicaiclient.ui.notes.adapter.NoteListAdapter;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AttentionStatusPresenter extends PostPresenterImpl implements AttentionStatusContract.Presenter{

    /**
     * Running total of timeline items dropped by filterTimeline since the last refresh. It is
     * passed to the view with every page.
     */
    private int removedCount;
    /**
     * True when the first page got a synthetic banner item at its head. While true, the index sent
     * for later pages is one lower.
     */
    private boolean hasBannerItem;

    @Inject
    public AttentionStatusPresenter() {
    }

    @Override
    public void loadDataFromLocale() {
        // The key joins a fixed prefix with the current user id. loadStatusData writes the first
        // page under the same key, so each user reads only their own cache.
        String json = localDataSource.queryByKey("home_follow_user_statuslist" + TLCApp.getUserId_2());
        List<AttentionStatusBean.TimelineBean> dbInfos = null;
        if (!TextUtils.isEmpty(json)) {
            // A malformed cache is only logged: dbInfos stays null and nothing is shown.
            try {
                dbInfos = JSON.parseArray(json,
                        AttentionStatusBean.TimelineBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cached items were filtered before they were saved, so 0 is passed as the removed count
        // and the list size as the source count, with a fixed 20 as the last argument.
        if (dbInfos != null) {
            ((AttentionStatusContract.View) view).setStatusData(dbInfos, 0, dbInfos.size(), 20);
        }
    }

    @Override
    public void loadStatusData(final boolean isRefresh, final int pageIndex) {
        // A refresh clears the paging state before the index is adjusted, so pageIndex is then
        // sent unchanged.
        if (isRefresh) {
            hasBannerItem = false;
            removedCount = 0;
        }
        int sendIndex = pageIndex;
        // the banner item inserted on the first page is not counted by the server
        if(hasBannerItem){
            // Example: a banner was added on the first page and pageIndex 3 is requested, so 2 is
            // sent.
            sendIndex--;
        }
        Map<String,Object> map= createPageParams(sendIndex);
        // requestIndex holds the adjusted index, so the first-page checks below test the value
        // actually sent.
        final int requestIndex = sendIndex;
        Flowable timeline = remoteDataSource.getUserApiService().getAttentionStatus(map).compose(RxTransformers.applySchedulersAndUnwrapResponse());

        // zip waits for both the ad request and the timeline request and emits one combined
        // AttentionStatusBean; if either request fails, the error path runs. The cast holds
        // because subscribeWith returns the subscriber it was given.
        addSubscribe((ErrorHandlingSubscriber<AttentionStatusBean>) Flowable.zip(remoteDataSource.getTopicApiService().getAds(26).compose(RxTransformers.applySchedulersAndUnwrapResponse()),timeline, new BiFunction<List<AdvertisingBean>, AttentionStatusBean, AttentionStatusBean>() {
            @Override
            public AttentionStatusBean apply(List<AdvertisingBean> advertisingBeans, AttentionStatusBean attentionStatusBean) throws Exception {
                // With no ads, the bean passes through unchanged.
                if(advertisingBeans.isEmpty())
                    return attentionStatusBean;
                List<UserBean> eItems = attentionStatusBean.getExperts();
                UserBean adBean = new UserBean();
                adBean.setItemType(UserBean.TYPE_AD);
                adBean.setAdvertisingBeans(advertisingBeans);
                if(eItems != null){
                    // With at least four experts the ad lands at index 4: with 6 experts it goes
                    // before the fifth, and with exactly 4 it is appended at index 4. With 2
                    // experts it is appended at index 2. A null expert list gets no ad entry.
                    if(eItems.size() > 4){
                        eItems.add(4, adBean);
                    }else{
                        eItems.add(adBean);
                    }
                }
                return attentionStatusBean;
            }
        }).subscribeWith(new ErrorHandlingSubscriber<AttentionStatusBean>(view) {
            @Override
            public void onNext(AttentionStatusBean data) {
                handleStatus(data);
            }

            public void handleStatus(AttentionStatusBean data){
                // An empty or missing timeline shows only the expert list; nothing is filtered,
                // counted or cached.
                if(data.getTimeline() == null || data.getTimeline().isEmpty()){
                    ((AttentionStatusContract.View) view).setUserData(data.getExperts());
                    return;
                }
                // Banner handling runs only for the first page. hasBannerItem is set here so that
                // later calls shift their index.
                if(requestIndex == 0){
                    if(data.getBanners() != null && !data.getBanners().isEmpty()){
                        hasBannerItem = true;
                        // banner header item
                        AttentionStatusBean.TimelineBean bean = new AttentionStatusBean.TimelineBean();
                        // status_type 99 marks the header item, which carries the banners inside
                        // its products.
                        bean.status_type = 99;
                        bean.products = new AttentionStatusBean.ProductBean();
                        bean.products.banners = data.getBanners();
                        List<AttentionStatusBean.TimelineBean> timeline = data.getTimeline();
                        timeline.add(0, bean);
                    }else {
                        hasBannerItem = false;
                    }
                }
                // sourceCount is taken after the banner item is added and before filtering, so it
                // counts every item the page held.
                int sourceCount = data.getTimeline().size();
                // filterTimeline removes items from this same list in place and raises
                // removedCount, so the count passed next already includes this page.
                List<AttentionStatusBean.TimelineBean> resultData = filterTimeline(data.getTimeline());
                // The followed-user total is stored in shared preferences as well as given to the
                // view.
                TLCApp.setSharedPreferencesInt("follow_user_count", data.getFollowing_total());
                ((AttentionStatusContract.View) view).setStatusData(resultData, removedCount, sourceCount, data.getFollowing_total());

                if(requestIndex == 0){
                    // Only the first page is cached. It is saved after filtering and still
                    // includes the banner item, and loadDataFromLocale reads it back.
                    localDataSource.insertOrUpdate("home_follow_user_statuslist" + TLCApp.getUserId_2(), JSON.toJSONString(resultData));
                }
            }
        }));
    }

    /**
     * Removes items the user should not see, in place through the iterator, adding one to
     * removedCount per removal; null input gives null. Items flagged hide are always removed. For
     * item types 0, 1, 3, 4 and 5 the first post in products.posts is read, so these items must
     * have at least one post. Such an item is removed if that post's status is 2, or if the post
     * is hidden and written by someone other than the current user. A hidden post by the current
     * user therefore stays.
     */
    private List<AttentionStatusBean.TimelineBean> filterTimeline(List<AttentionStatusBean.TimelineBean> timeline) {
        if(timeline == null)
            return null;
        Iterator<AttentionStatusBean.TimelineBean> iterator = timeline.iterator();
        long userId = TLCApp.getUserId_2();
        while (iterator.hasNext()){
            AttentionStatusBean.TimelineBean next = iterator.next();
            if(next.hide){
                iterator.remove();
                removedCount ++;
                continue;
            }
            int itemType = next.getItemType();
            // only post based items are checked further
            if(itemType != 0 && itemType != 1
                    && itemType != 5 && itemType != 4
                    && itemType != 3)
                continue;
            PostInfo e = next.products.posts.get(0);
            if(e.getStatus() == 2 || (e.isHide()
                    && e.getAuthor() != null && e.getAuthor().getUserId() != userId)){
                iterator.remove();
                removedCount++;
            }
        }
        return timeline;
    }



    @Override
    public void followUsers(List<Long> userIds) {
        // The login check comes before the null check, so a logged-out user is sent to login even
        // when no ids are given.
        if(!TLCApp.isLogin()){
            RouteNavigator.openLogin();
            return ;
        }
        if (userIds == null) {
            return;
        }

        view.showLoading();
        Map<String, Object> map = createPageParams(-1);
        // The whole id list goes in one request under user_ids, along with page parameters built
        // with -1.
        map.put("user_ids", userIds);
        addSubscribe(remoteDataSource.getUserApiService().followUsers(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> u) {
                        onFollowSuccess(u);
                    }

                    public void onFollowSuccess(List<UserBean> objects) {
                        // On success the feed reloads from the first page as a refresh, which
                        // resets the paging state. The returned users are not used.
                        loadStatusData(true, 0);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // API errors show a fixed message in place of the default handling.
                        view.showErrorMsg("关注失败");
                    }
                }));
    }

    @Override
    public void likePost(final PostInfo post, final int index, String adapterType) {
        // The like state and count change locally before the request and are not touched again
        // when the reply arrives; a failed request restores them.
        if(post.isLiked()){//取消点赞
            // Example: a liked post with 10 likes shows as not liked with 9 straight away; if the
            // request fails, it returns to liked with 10.
            setLikeState(post, false, post.getLikeCount() - 1,index);
            addSubscribe(remoteDataSource.getUserApiService().unLike( post.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleLikeResult(postInfo);
                        }

                        public void handleLikeResult(PostInfo data){}

                        @Override
                        public void onError(Throwable t) {
                            // The undo adds one back to the post's current count, reversing the
                            // change made before the request.
                            setLikeState(post, true, post.getLikeCount() + 1,index);
                            super.onError(t);
                        }
                    }));
        }else{//点赞
            setLikeState(post, true, post.getLikeCount() + 1,index);
            addSubscribe(remoteDataSource.getUserApiService().like( post.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleLikeResult(postInfo);
                        }

                        public void handleLikeResult(PostInfo data){}

                        @Override
                        public void onError(Throwable t) {
                            // This undo takes back the one added before the like request.
                            setLikeState(post, false, post.getLikeCount() - 1,index);
                            super.onError(t);
                        }
                    }));
        }
    }

    /**
     * Used by both branches of likePost and by their undo paths. It changes the post passed in and
     * asks the view to redraw the row at index.
     */
    private void setLikeState(PostInfo post, boolean like, int likeCount, int index){
        post.setIsLiked(like);
        post.setLikeCount(likeCount);
        view.notifyDataSetChanged(index, false);
    }

    @Override
    public void collectPost(final PostInfo post, final int index, String adapterType) {
        // The collect state and count change locally before the request and are not touched again
        // when the reply arrives; a failed request restores them.
        if(post.isCollected()){//取消收藏
            // Example: a collected post with 3 collects shows as not collected with 2 straight
            // away; if the request fails, it returns to collected with 3.
            setCollectState(post, false, post.getCollectCount() - 1, index);
            addSubscribe(remoteDataSource.getUserApiService().unCollect(post.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleCollectResult(postInfo);
                        }

                        public void handleCollectResult(PostInfo data){}

                        @Override
                        public void onError(Throwable t) {
                            // Restores the collected state and the one collect removed before the
                            // request.
                            setCollectState(post, true, post.getCollectCount() + 1, index);
                            super.onError(t);
                        }
                    }));
        }else{//收藏
            setCollectState(post, true, post.getCollectCount() + 1, index);
            addSubscribe(remoteDataSource.getUserApiService().collect(post.getPostId())
                    .compose(RxTransformers.applyWithDefaultInstance(PostInfo.class))
                    .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(null) {
                        @Override
                        public void onNext(PostInfo postInfo) {
                            handleCollectResult(postInfo);
                        }

                        public void handleCollectResult(PostInfo data){}

                        @Override
                        public void onError(Throwable t) {
                            // Restores the uncollected state and removes the collect added before
                            // the request.
                            setCollectState(post, false, post.getCollectCount() - 1, index);
                            super.onError(t);
                        }
                    }));
        }
    }

    /**
     * Collect counterpart of setLikeState. It runs before each collect request and again on
     * failure.
     */
    private void setCollectState(PostInfo post, boolean collect, int collectCount, int index){
        post.setIsCollected(collect);
        post.setCollectCount(collectCount);
        view.notifyDataSetChanged(index, false);
    }

    /**
     * Follows the user, or unfollows one already followed. The follow state and the note list are
     * updated before the request goes out, and restored if it fails; a logged-out user is sent to
     * login instead.
     */
    @Override
    public void attentionUser(final UserBean userBean, final NoteListAdapter noteListAdapter, String source) {
        if (userBean == null) {
            return;
        }
        if (!TLCApp.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The target state is the inverse of the current one. It is kept final so the error path
        // can restore the previous state exactly.
        final boolean follow = !userBean.getIs_following();
        userBean.setIs_following(follow);
        if (noteListAdapter != null) {
            noteListAdapter.notifyDataSetChanged();
        }
        // A follow unwraps the response body, while an unfollow goes through
        // applyWithDefaultInstance with UserBean as the class.
        Flowable<UserBean> request = follow
                ? remoteDataSource.getUserApiService().followUser(userBean.getUserId())
                        .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                : remoteDataSource.getUserApiService().unFollow(userBean.getUserId())
                        .compose(RxTransformers.<UserBean>applyWithDefaultInstance(UserBean.class));
        addSubscribe(request.subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
            // Nothing is done on success, because the model and adapter were updated before the
            // request.
            @Override
            public void onNext(UserBean result) {
            }

            @Override
            public void onError(Throwable t) {
                // On failure the previous state is restored and the adapter redrawn, and only then
                // does the default error handling run.
                userBean.setIs_following(!follow);
                if (noteListAdapter != null) {
                    noteListAdapter.notifyDataSetChanged();
                }
                super.onError(t);
            }
        }));
    }

    @Override
    public String getNewName(String name, int limit) {
        // Example: name "abcdef" with limit 3 gives "abc...". A name no longer than the limit, or
        // null, is returned as is.
        if (name != null && name.length() > limit) {
            return String.format("%s...", name.substring(0, limit));
        }
        return name;
    }
}
