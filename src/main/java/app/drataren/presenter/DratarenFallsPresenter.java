/*
 * Loads feed pages and passes them to the view only after a second request has merged like counts
 * into them. It also loads topic posts, inserting a similar-topics card on the first page, and
 * sends follow, unfollow, recommend and ignore requests. A feed load with an empty category reads
 * the following feed with recommended users, while a non-empty category reads that category's
 * feed. skipFirst is set by loadDratarenTopicPosts and read by loadDratarenData on the same
 * instance, so the order of those calls changes paging offsets. Bus subscriptions made in
 * registerEvent update tab state or forward changes to the view.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostActionPresenter;
import app.util.RxTransformers;

import com.aldator.domain.EventType;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.RecomUserBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.drataren.DratarenFallsContract;
import com.aldator.talicaiclient.widget.SlidingTabView;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the drataren falls list. It keeps tab state received through events and the
 * skipFirst flag used for paging. It casts the view to DratarenFallsContract.V or
 * BasePostContract.View depending on the call.
 */
public class DratarenFallsPresenter extends PostActionPresenter implements DratarenFallsContract.P {

    /**
     * Replaced whenever a TabSelectEvent carries a non-null dataList and returned as is by
     * getTagDatas; it stays null until then unless assigned from outside, since the field is
     * public.
     */
    public List<TagBean> tagDatas;
    /**
     * Tab index taken from the same TabSelectEvent as tagDatas; it is 0 until the first such
     * event.
     */
    public int position;
    /**
     * Set to true once a first topic page gets the inserted similar-topics card. Nothing here
     * resets it, so every later loadDratarenData call with start > 0 shifts the offset back by
     * one.
     */
    public boolean skipFirst;

    /**
     * The view's follow state is switched before the request is sent, not when it succeeds. A
     * successful response does nothing further; a failed one switches it back.
     */
    public final void followAuthor(long userId) {
        ((DratarenFallsContract.V) view).setFollowState();
        Disposable subscriber = ApiClient.userApi().followUser(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenFallsContract.V) view).setFollowState();
                        // The follow state is restored first, then super.onError lets the base
                        // observer's error handling run as well.
                        super.onError(e);
                    }
                });
        addDisposable(subscriber);
    }

    /**
     * Same as followAuthor, but the request carries from=drataren_following so the follow is
     * attributed to the recommended-authors list.
     */
    public final void followRecommendedAuthor(long userId) {
        ((DratarenFallsContract.V) view).setFollowState();
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "drataren_following");

        Disposable subscriber = ApiClient.userApi().followUser(userId, params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenFallsContract.V) view).setFollowState();
                        super.onError(e);
                    }
                });
        addDisposable(subscriber);
    }


    /**
     * Sends one counts request for every type 1 entry in posts, then hands the whole list,
     * enriched in place, to the view with the given refresh flag; the view is not updated if that
     * request fails.
     */
    public void updatePostCounts(final List<DratarenFallsBean> posts, final String cat, final boolean refresh) {
        // Joins the id of the first list element of each type 1 entry, e.g. two type 1 entries
        // whose first elements have ids 5 and 9 give "5,9".
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getType() == 1) {
                if (i == posts.size() - 1) {
                    sb.append(posts.get(i).getList().get(0).getId());
                } else {
                    sb.append(posts.get(i).getList().get(0).getId());
                    sb.append(",");
                }
            }
        }
        // All ids travel in the single post_ids parameter.
        Map<String, Object> params = new ArrayMap<>();
        params.put("post_ids", sb.toString());
        Disposable subscriber = ApiClient.topicApi().getPostCounts(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<DratarenFallsBean>>(view) {
                    @Override
                    public void onNext(List<DratarenFallsBean> temps) {
                        // Each returned item is matched to posts by comparing its id with the id
                        // of each post's first list element, so one response item updates every
                        // post that shares that id.
                        for (DratarenFallsBean temp : temps) {
                            for (DratarenFallsBean post : posts) {
                                if (post.getList().get(0).getId() == temp.getId()) {
                                    post.setLikes(temp.getLikes());
                                    post.setIs_liked(temp.isIs_liked());
                                    // Matched items are tagged with the category used for this
                                    // load.
                                    post.getList().get(0).setFrom(cat);
                                }
                            }
                        }
                        ((DratarenFallsContract.V) view).setFallsData(posts, refresh);
                    }
                });
        addDisposable(subscriber);
    }

    /**
     * Mirrors followAuthor: the view state is switched before the request and switched back in
     * onError, and success shows a message through showErrorMsg.
     */
    public final void unfollowAuthor(long userId) {
        ((DratarenFallsContract.V) view).setFollowState();
        Disposable subscriber = ApiClient.userApi().unFollow(userId)
                .compose(RxTransformers.unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.showErrorMsg("取消关注成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenFallsContract.V) view).setFollowState();
                        super.onError(e);
                    }
                });
        addDisposable(subscriber);
    }

    /**
     * Same as unfollowAuthor but passes "drataren_following", the same source value
     * followRecommendedAuthor sends as from.
     */
    public final void unfollowRecommendedAuthor(long userId) {
        ((DratarenFallsContract.V) view).setFollowState();
        Disposable subscriber = ApiClient.userApi().unFollow(userId, "drataren_following")
                .compose(RxTransformers.unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.showErrorMsg("取消关注成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DratarenFallsContract.V) view).setFollowState();
                        super.onError(e);
                    }
                });
        addDisposable(subscriber);
    }

    @Override
    public void changeFollow(long userId, View view) {
        // Inside this method view is the Android View parameter, which hides the presenter's view
        // field; an unselected button sends a follow, a selected one an unfollow.
        if (!view.isSelected()) {
            followAuthor(userId);
        } else {
            unfollowAuthor(userId);
        }
    }

    @Override
    public void changeFollowRecom(long userId, View view) {
        // Same selection rule as changeFollow, routed to the recommended-author variants.
        if (!view.isSelected()) {
            followRecommendedAuthor(userId);
        } else {
            unfollowRecommendedAuthor(userId);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public List<TagBean> getTagDatas() {
        return tagDatas;
    }

    @Override
    public void ignoreDrataren(long postId) {
        // The response value is not used; only the request itself matters to this method.
        Disposable subscriber = ApiClient.topicApi().ignoreDrataren(postId)
                .compose(RxTransformers.unwrapWithDefault(DratarenBean.class))
                .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean dratarenBean) {
                    }
                });
        addDisposable(subscriber);
    }

    /**
     * Both feed Flowables are built from the same params, but only one is subscribed: the
     * following feed when cat is empty, the category feed otherwise.
     */
    @Override
    public void loadDratarenData(int start, final String cat, String cacheCategory, long filterId) {
        // The inserted similar-topics card occupies one slot, so the paging offset is shifted back
        if (skipFirst && start > 0) {
            start--;
        }
        // pageStart is the already shifted offset and decides whether the result refreshes the
        // list; e.g. skipFirst true and start 11 give start=10 in the request and refresh false,
        // while start 0 is never shifted and refreshes.
        final int pageStart = start;
        Map<String, Object> params = new android.support.v4.util.ArrayMap<>();
        params.put("start", start);
        // Page size is fixed at 10 items.
        params.put("limit", 10);
        // With an empty cat the request carries only start and limit.
        if (!TextUtils.isEmpty(cat)) {
            params.put("cat", cat);
        }

        io.reactivex.Flowable posts = ApiClient.topicApi().getDratarenListFeeds(params)
                .compose(RxTransformers.unwrapFlowable());

        io.reactivex.Flowable postsRecommended = ApiClient.topicApi().getDratarenFllowList(params)
                .compose(RxTransformers.unwrapFlowable());

        if (TextUtils.isEmpty(cat)) {
            addDisposable((Disposable) postsRecommended.subscribeWith(new ErrorHandlingObserver<DratarenFallsBean>(view) {
                        @Override
                        public void onNext(DratarenFallsBean posts) {
                            // A null response is ignored and the view is left unchanged.
                            if (posts == null) {
                                return;
                            }
                            List<DratarenFallsBean> falls = posts.getFeeds();
                            List<RecomUserBean> recommended = posts.getRecommended();

                            // An empty feed shows the recommended users only on the first page
                            // with a non-empty recommended list; an empty later page, or an empty
                            // first page without recommendations, leaves the view unchanged.
                            if ((falls == null || falls.size() == 0)) {
                                if (recommended != null && recommended.size() != 0 && pageStart == 0) {
                                    ((DratarenFallsContract.V) view).setFollowEmpty(recommended);
                                }
                            } else {
                                ((DratarenFallsContract.V) view).setFollowEmpty(null);
                                // The recommendation state is cleared before the counts request,
                                // so the new feed items reach the view only when updatePostCounts
                                // succeeds.
                                updatePostCounts(falls, cat, pageStart == 0);
                            }
                        }
                    })
            );
        } else {
            addDisposable((Disposable) posts.subscribeWith(new ErrorHandlingObserver<List<DratarenFallsBean>>(view) {
                        @Override
                        public void onNext(List<DratarenFallsBean> posts) {
                            // An empty first page shows the empty view, an empty later page is
                            // passed on as an empty list with refresh false, and a non-empty page
                            // goes through updatePostCounts.
                            if (pageStart == 0 && posts.size() == 0) {
                                view.setEmptyView();
                            } else {
                                if (posts != null && posts.size() == 0) {
                                    ((DratarenFallsContract.V) view).setFallsData(posts, false);
                                } else {
                                    updatePostCounts(posts, cat, pageStart == 0);
                                }
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void loadDratarenTopicPosts(final int start, long topicId, int tagId) {
        // Base paging parameters come from getPageParams(start), and tagId is sent as type.
        final Map<String, Object> params = getPageParams(start);
        params.put("type", tagId);

        // Later pages fetch posts alone, so no similar-topics card is added and skipFirst is not
        // touched.
        if (start > 0) {
            Disposable postSubscriber = ApiClient.topicApi().getDratarenTopicPosts(topicId, params)
                    .compose(RxTransformers.unwrapWithDefault(DratarenBean.class))
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                        }
                    });
            addDisposable(postSubscriber);
        } else {
            // Topics and posts are requested together and combined by zip; if either request fails
            // the zipped stream fails and onNext does not run.
            io.reactivex.Flowable topics = ApiClient.topicApi().getTopicRecommendTopics(topicId)
                    .compose(RxTransformers.unwrapFlowable());
            io.reactivex.Flowable posts = ApiClient.topicApi().getDratarenTopicPosts(topicId, params)
                    .compose(RxTransformers.unwrapWithDefault(DratarenBean.class));
            // On the first page, a similar-topics card is inserted as the second item
            addDisposable((Disposable) io.reactivex.Flowable.zip(posts, topics, (BiFunction<DratarenBean, List<TopicInfo>, DratarenBean>) (dratarenBean, topicInfos) -> {
                // This branch also covers negative start, which the start == 0 check excludes; the
                // size check keeps add(1, ...) in range, e.g. posts [A, B, C] become [A, card, B,
                // C].
                if (start == 0 && dratarenBean != null && dratarenBean.getPosts().size() > 0) {
                    skipFirst = true;
                    // The card is a bare DratarenBean holding only the title text and the topic
                    // list.
                    DratarenBean bean = new DratarenBean();
                    bean.setTopicRecomendTitle("相似话题");
                    bean.setTopics(topicInfos);
                    dratarenBean.getPosts().add(1, bean);
                }
                return dratarenBean;
            }).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                @Override
                public void onNext(DratarenBean dratarenBean) {
                    // Completion of the first page is announced on the default EventBus rather
                    // than through the view.
                    EventBus.getDefault().post(EventType.group_request_end);
                }
            }));
        }
    }

    @Override
    public void recommendDrataren(long postId, boolean recommended) {
        // recommended describes the current state, so true sends an unrecommend and false a
        // recommend; both use getPageParams(-1) plus post_id.
        Map<String, Object> params = getPageParams(-1);
        params.put("post_id", postId);
        if (recommended) {
            Disposable subscriber = ApiClient.topicApi().dratarenUnRecommend(params)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                            view.showErrorMsg("取消推荐成功");
                        }
                    });
            addDisposable(subscriber);
        } else {
            Disposable subscriber = ApiClient.topicApi().dratarenRecommend(params)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
                        @Override
                        public void onNext(DratarenBean dratarenBean) {
                            view.showErrorMsg("推荐成功");
                        }
                    });
            addDisposable(subscriber);
        }
    }

    @Override
    public void registerEvent() {
        subscribeEvent(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType type) throws Exception {
                // Only refreshes whose source is "category" or "home_over" change the view's
                // category; other sources are ignored.
                if (TextUtils.equals(type.source, "category") || TextUtils.equals(type.source, "home_over")) {
                    ((DratarenFallsContract.V) view).setCategory(type.item_id, type.category_id);
                }
            }
        });

        subscribeEvent(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                // Types 1 and 2 remove replies by delCount, types 3 and 4 refresh the whole view,
                // and any other type is ignored.
                switch (replyType.type) {
                    case 1:
                    case 2:
                        ((DratarenFallsContract.V) view).deleteReply(replyType.delCount);
                        break;
                    case 3:
                    case 4:
                        view.notifyDataSetChanged(-1, false);
                        break;
                }
            }
        });

        subscribeEvent(SlidingTabView.TabSelectEvent.class, new Consumer<SlidingTabView.TabSelectEvent>() {
            @Override
            public void accept(SlidingTabView.TabSelectEvent tab) throws Exception {
                // An event with data only stores the tab list and index; one without data scrolls
                // to the top only when the tab is unselected, so scrollToFirst always receives
                // false here.
                if (tab.dataList != null) {
                    tagDatas = tab.dataList;
                    position = tab.position;
                } else if (!tab.selected) {
                    ((DratarenFallsContract.V) view).scrollToFirst(tab.selected);
                }
            }
        });

        subscribeEvent(DratarenEvent.class, new Consumer<DratarenEvent>() {
            @Override
            public void accept(DratarenEvent event) throws Exception {
                // Only type 1 removes the post. Other DratarenEvent types are ignored.
                if (event.type == 1) {
                    ((DratarenFallsContract.V) view).onActionDelete(event.postId);
                }
            }
        });
    }
}
