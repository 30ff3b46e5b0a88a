/*
 * Loads the tag lists and post lists for a screen of the user's own posts and collected posts, and
 * passes each network result to the attached view. Every request is built through ApiClient and
 * unwrapped by an RxTransformers step. Each one is registered with addDisposable so the base
 * presenter holds its subscription. Tag loads mark one entry as selected before the view receives
 * the list. getExchangeCategory also posts the selected tag on RxBus for other listeners.
 * loadPostData picks one of the two post loaders by a numeric type.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.presenter.topic.MyPostTagContract;

import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class MyPostTagPresenter extends RxPresenter<MyPostTagContract.View> implements MyPostTagContract.Presenter {


    @Override
    public void loadTagData(int postType) {
        // getPageParams(-1) supplies the base parameter map. A postType of zero or less leaves
        // "type" out of the request, so no type filter is sent to the server.
        Map<String, Object> params = getPageParams(-1);
        if (postType > 0) {
            params.put("type", postType);
        }

        addDisposable(ApiClient.getCommunityApi().getPostTags(params)
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> tagBeen) {
                        // The first tag is preselected so the view has a default choice. The
                        // isEmpty check keeps get(0) from throwing on an empty list.
                        if (!tagBeen.isEmpty()) {
                            tagBeen.get(0).setSelected(true);
                        }
                        view.setTagData(tagBeen);
                    }
                }));
    }

    @Override
    public void loadPostData(int type, int page) {
        // Type 1 loads the user's published posts and type 2 the collected posts. Any other value
        // returns with no request and no view call.
        switch (type) {
            case 1:
                //我的发布
                loadMyPosts(page);
                break;
            case 2:
                //我的收藏
                loadCollectPosts(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void getExchangeCategory(int categoryId) {
        // When no user is logged in, no request is made and the view receives nothing.
        if (!AldatorApplication.isLogin()) {
            return;
        }

        addDisposable(ApiClient.getExchangeApi().getCatalogs()
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> tagBeen) {
                        // An empty list is dropped before setTagData, so the view keeps whatever
                        // it already showed.
                        if (tagBeen.isEmpty()) {
                            return;
                        }

                        // Tags are matched by comparing getId() with the decimal string of
                        // categoryId, e.g. 12 matches id "12". The first match is selected, its
                        // index goes to setPrePosition, and the tag is posted on RxBus. If nothing
                        // matches, nothing is selected or posted, but the list is still shown. A
                        // categoryId of 0 selects index 0 instead.
                        if (categoryId != 0) {
                            for (int i = 0; i < tagBeen.size(); i++) {
                                if (TextUtils.equals(tagBeen.get(i).getId(), String.valueOf(categoryId))) {
                                    view.setPrePosition(i);
                                    tagBeen.get(i).setSelected(true);
                                    RxBus.getInstance().post(tagBeen.get(i));
                                    break;
                                }
                            }
                        } else {
                            tagBeen.get(0).setSelected(true);
                            RxBus.getInstance().post(tagBeen.get(0));
                        }

                        view.setTagData(tagBeen);
                    }
                }));
    }

    //获取我的发布数据
    public final void loadMyPosts(int type) {
        // The argument is passed straight to getPageParams as the paging value, and the user id
        // comes from AldatorApplication.getUserId_2().
        Map<String,Object> params = getPageParams(type);
        addDisposable(ApiClient.getCommunityApi().getMyPosts(AldatorApplication.getUserId_2(), params)
                .compose(RxTransformers.<PostInfo>unwrapResponse2Flowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        // A null or empty post list returns early, so the view is not called for a
                        // page with no posts.
                        if (postInfo.getPosts() == null || postInfo.getPosts().isEmpty()) {
                            return;
                        }
                        view.setPostData(postInfo.getPosts());
                    }
                }));
    }

    //获取我的收藏数据
    public final void loadCollectPosts(int page) {
        // The page value goes through getPageParams, and the request carries the same user id
        // source as loadMyPosts.
        Map<String,Object> params = getPageParams(page);
        addDisposable(ApiClient.getCommunityApi().getMyCollectPosts(AldatorApplication.getUserId_2(), params)
                .compose(RxTransformers.<PostInfo>unwrapResponse2Flowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {

                    }
                }));
    }

}
