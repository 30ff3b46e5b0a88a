/*
 * Backs a screen of post tags and post lists. It loads tags with the first one marked selected,
 * and loads either the user's own posts or the user's collected posts by type. It also loads
 * exchange categories, selects one by id and announces the selection on RxBus. Each request goes
 * through the shared subscription list and reaches the view only from onNext, and the post
 * requests use the current user id from TLCApp.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.text.TextUtils;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class MyPostTagPresenter extends BasePresenterImpl<MyPostTagContract.View> implements MyPostTagContract.Presenter {

    @Inject
    public MyPostTagPresenter() {
    }

    @Override
    public void loadTagData(int type) {
        // Tags are fetched with paging params built from -1. A type of 0 or less leaves the type
        // key out.
        Map<String, Object> params = createPageParams(-1);
        if (type > 0)
            params.put("type", type);
        addSubscribe(remoteDataSource.getTopicApiService().getPostTags(params)
                .compose(RxTransformers.<List<TagBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> data) {
                        handleTags(data);
                    }

                    private void handleTags(List<TagBean> data) {
                        // On a non-empty list the first tag starts selected; an empty list still
                        // reaches the view as it is.
                        if (!data.isEmpty()) {
                            data.get(0).setSelected(true);
                        }
                        view.setTagData(data);
                    }
                }));
    }

    @Override
    public void loadPostData(int type, int page) {
        // Only types 1 and 2 load anything; any other value returns without a request.
        if (type == 1) {//我发表的帖子
            loadMyPosts(page);
        } else if (type == 2) {//我收藏的帖子
            loadMyCollectPosts(page);
        }
    }

    /**
     * 我发表的帖子
     */
    private void loadMyPosts(int page) {
        Map<String, Object> params = createPageParams(page);
        addSubscribe(remoteDataSource.getTopicApiService().getMyPosts(TLCApp.getCurrentUserId(), params)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrap())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo data) {
                        handlePostInfo(data);
                    }

                    private void handlePostInfo(PostInfo data) {
                        // A null or empty posts list leaves the view untouched rather than passing
                        // it an empty list.
                        if (data.getPosts() != null && !data.getPosts().isEmpty()) {
                            view.setPostData(data.getPosts());
                        }
                    }
                }));
    }

    /**
     * 我收藏的帖子
     */
    private void loadMyCollectPosts(int page) {
        Map<String, Object> params = createPageParams(page);
        addSubscribe(remoteDataSource.getTopicApiService().getMyCollectPosts(TLCApp.getCurrentUserId(), params)
                .compose(RxTransformers.<PostInfo>applySchedulersAndUnwrap())
                .subscribeWith(new ErrorHandlingSubscriber<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo data) {
                        handlePostInfo(data);
                    }

                    private void handlePostInfo(PostInfo data) {

                    }
                }));
    }

    @Override
    public void getExchangeCategory(final int categoryId) {
        // Logged-out users get no request and no view update.
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().getCatalogs()
                .compose(RxTransformers.<List<TagBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> data) {
                        handleCategories(data);
                    }

                    private void handleCategories(List<TagBean> data) {
                        // An empty catalog returns before setTagData, so the view receives
                        // nothing.
                        if (data.isEmpty()) {
                            return;
                        }
                        // Category 0 selects the first entry and broadcasts it on RxBus.
                        if (categoryId == 0) {
                            data.get(0).setSelected(true);
                            RxBus.getInstance().post(data.get(0));
                        } else {
                            // A non-zero id is compared as a string against each entry's id, so 12
                            // matches an entry with id "12". Only the first match is recorded with
                            // setPrePosition, selected and posted. If nothing matches, nothing is
                            // selected or posted, but the list is still shown.
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getId(), String.valueOf(categoryId))) {
                                    view.setPrePosition(i);
                                    data.get(i).setSelected(true);
                                    RxBus.getInstance().post(data.get(i));
                                    break;
                                }
                            }
                        }
                        view.setTagData(data);
                    }
                }));
    }
}
