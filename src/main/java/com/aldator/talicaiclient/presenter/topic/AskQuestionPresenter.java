/*
 * Drives the ask-question screen: it checks the title as it is typed, validates the whole post on
 * submit, keeps the picked image paths, and publishes the question. Submitting runs createPost,
 * then verifyPostInfo, then either publishPost directly or requestUploadTokens, uploadImages and
 * publishPost, with image HTML added to the content before sending. A successful publish opens the
 * new post, closes this page and posts FinishActivityType on RxBus. registerEvent listens for that
 * event to close pages. Loading a group's labels is a separate request that fills the view.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.util.QiNiuUploadUtils;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.DialogUtil;
import com.aldator.utils.TextHelper2;
import com.aldator.utils.UrlUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class AskQuestionPresenter extends BasePresenterImpl<AskQuestionContract.View>
        implements AskQuestionContract.Presenter {

    /**
     * Image paths picked by the user; null until the first addImage, and getImagePaths returns
     * this same list object rather than a copy.
     */
    private List<String> selectedImages;


    @Inject
    public AskQuestionPresenter() {
    }


    @Override
    public void registerEvent() {
        // Any FinishActivityType on the bus, including the one publishPost sends after success,
        // closes this page; the null check skips presenters whose view is already gone.
        addRxBusSubscribe(FinishActivityType.class, new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                onFinishActivity((FinishActivityType) obj);
            }

            public void onFinishActivity(FinishActivityType bean) throws Exception {
                if (view != null) {
                    view.finishPage();
                }
            }
        });
    }

    /**
     * 判断页面内容是否为空，即title、content以及images均无内容
     * @param title
     * @param content
     * @param images
     * @return 页面有内容
     */
    @Override
    public boolean hasContent(CharSequence title, CharSequence content, List<String> images) {
        // TextUtils.isEmpty treats null as empty, so null title, null content and a null or empty
        // image list give false; any single non-empty part gives true.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) ||
                (images != null && !images.isEmpty())) {
            return true;
        }
        return false;
    }

    @Override
    public void verifyTitle(EditText editText) {
        // Each text change is checked on the main thread; a length over 30 shows an error and is
        // dropped by the filter, so the counter keeps its last valid value.
        addSubscribe(RxTextView
                .textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate() { //筛选出合法的内容
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Object obj) throws Exception {
                        return isTitleValid((CharSequence) obj);
                    }

                    public boolean isTitleValid(@io.reactivex.annotations.NonNull CharSequence text) {
                        if (text.length() > 30) {
                            view.showErrorMsg("提问标题不能超过30个字");
                        }
                        return (text.length() <= 30);
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object obj) throws Exception {
                        updateTitleCount((CharSequence) obj);
                    }

                    public void updateTitleCount(@io.reactivex.annotations.NonNull CharSequence text) {
                        // Characters left out of 30, e.g. a 12-character title gives 18 and a
                        // 30-character one gives 0.
                        int lengthRest = 30 - text.length();
                        view.setTitleCount(text, lengthRest);
                    }
                }));
    }

    @Override
    public void createPost(final PostInfo postInfo, final List<String> images, final TagBean tag) {
        // Validation runs before showLoading, so a rejected post never shows the loading state.
        if (!verifyPostInfo(postInfo)) {
            return;
        }
        view.showLoading();
        // With images, publishing waits until tokens are fetched and every upload succeeds; a null
        // or empty list goes straight to publishing.
        if (images != null && !images.isEmpty()) {
            requestUploadTokens(postInfo, images, tag);
        } else {
            publishPost(postInfo, tag);
        }
    }

    /**
     * 校验post的各个字段是否合规
     * @param postInfo post的信息
     * @return 是否合规
     */
    @Override
    public boolean verifyPostInfo(PostInfo postInfo) {
        // Checks run in order and stop at the first failure, each showing its own message; once
        // postInfo is non-null its title is expected to be non-null too.
        if (postInfo == null) {
            return false;
        }
        if (postInfo.getTitle().length() < 4) {
            view.showErrorMsg("提问标题不能少于4个字");
            return false;
        }
        // Either an ASCII or a full-width question mark is accepted, e.g. "How?" passes both the
        // four-character minimum and this check.
        if (!postInfo.getTitle().endsWith("?") && !postInfo.getTitle().endsWith("？")) {
            view.showErrorMsg("提问请以 ? 结尾");
            return false;
        }
        // Content must be 10 to 2000 characters inclusive; null or empty content fails here with
        // the same message as short content.
        if (TextUtils.isEmpty(postInfo.getContent()) || postInfo.getContent().length() < 10) {
            view.showErrorMsg("提问描述不能少于10个字");
            return false;
        }
        if (postInfo.getContent().length() > 2000) {
            view.showErrorMsg("提问描述不能超过2000个字");
            return false;
        }
        return true;
    }

    @Override
    public void processImage(String path) {
    }

    private void publishPost(final PostInfo postInfo, TagBean tag) {
        // Starts from the map given by createPageParams(-1) and adds the post fields; when a tag
        // is selected, labels is a one-element array holding that tag's id.
        Map<String, Object> params = createPageParams(-1);
        params.put("title", postInfo.getTitle());
        params.put("content", postInfo.getContent());
        params.put("type", postInfo.getType());
        params.put("groupId", postInfo.getGroupId());
        params.put("isAnonymous", postInfo.isAnonymous());
        // 如果已经选择了话题，则设置上，如果没有则不设置该字段
        if(postInfo.getTopicId() > 0){
            params.put("topicId", postInfo.getTopicId());
        }
        if (tag != null && tag.isSelected()) {
            params.put("labels", new String[]{tag.getId()});
        }

        addSubscribe(remoteDataSource.getTopicApiService().post(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        onPostCreated((PostInfo) obj);
                    }

                    public void onPostCreated(PostInfo postInfo) {
                        DialogUtil.dismissLoadingDialog();
                        String postUrl = String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType());
                        UrlUtil.openUrl(view.getHoldActivity(), postUrl);
                        view.finishPage();
                        // Sent after finishPage so that every page subscribed through
                        // registerEvent also closes.
                        RxBus.getInstance().post(new FinishActivityType());
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        DialogUtil.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void addImage(String imagePath) {
        // Created lazily, so getImagePaths stays null until an image is added.
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        selectedImages.add(imagePath);
    }

    @Override
    public void removeImage(int position) {
        // position must be within the list's bounds, or ArrayList.remove throws; a null or empty
        // list ignores the call.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            selectedImages.remove(position);
        }
    }

    @Override
    public List<String> getImagePaths() {
        return selectedImages;
    }

    private void requestUploadTokens(final PostInfo postInfo, final List<String> images, final TagBean tag) {
        Map<String, Object> params = createPageParams(-1);
        // Asks for one upload token per image, e.g. three selected images request a count of 3.
        params.put("count", images.size());
        addSubscribe(remoteDataSource.getUserApiService().getUploadTokens(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        onTokensReceived((QiNiuInfo) obj);
                    }

                    // The returned token list and the local paths go together to uploadImages,
                    // which passes both to QiNiuUploadUtils.
                    public void onTokensReceived(QiNiuInfo qiNiuInfo) {
                        uploadImages(postInfo, qiNiuInfo.getTokenKeys(), images, tag);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        DialogUtil.dismissLoadingDialog();
                    }
                }));
    }

    private void uploadImages(final PostInfo postInfo, final List<QiNiuInfo> qiNiuInfoList,
                              final List<String> images, final TagBean tag) {
        QiNiuUploadUtils.upload(qiNiuInfoList, images, new QiNiuUploadUtils.QiNiuCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                // TextHelper2 turns the uploaded image URLs into HTML, which is appended to the
                // content; postInfo itself is changed before publishing.
                String content = postInfo.getContent() + TextHelper2.buildImageHtmlList(urls);
                postInfo.setContent(content);
                publishPost(postInfo, tag);
            }

            @Override
            public void onError(String error) {
                // An upload failure stops the flow before publishPost, so nothing is posted to the
                // server.
                DialogUtil.dismissLoadingDialog();
                view.showErrorMsg(error);
            }
        });
    }

    @Override
    public void loadLables(long groupId) {
        // Fetches the labels for the given group and passes the list straight to the view's
        // setLables.
        addSubscribe(remoteDataSource.getTopicApiService().getGroupLables(groupId)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(null) {
                    @Override
                    public void onNext(Object obj) {
                        showLabels((List) obj);
                    }

                    public void showLabels(List<TagBean> labels) {
                        view.setLables(labels);
                    }


                }));
    }

}
