/*
 * Drives a question-posting screen. It limits the title while typing, keeps the picked image
 * paths, validates a PostInfo and submits it. createPost validates first; with images it goes
 * requestUploadTokens, then uploadImages, then sendPost, and without images it calls sendPost
 * directly. Uploaded image URLs are appended to the content as HTML before posting. After a
 * successful post it opens the new post, finishes the page and posts a FinishActivityType on
 * RxBus, which registerEvent here also listens for. PromptManager.dismissProgressDialog is called
 * at each end point, success or failure.
 */
package app.topic.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.presenter.topic.AskQuestionContract;
import com.aldator.talicaiclient.util.QiNiuUploadUtils;
import com.aldator.utils.PromptManager;

import app.base.RxPresenter;

import app.base.ErrorHandlingObserver;

import app.util.RxTransformers;

import app.util2.LinkRouter;

import app.util2.ClipboardHelper;


import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class AskQuestionPresenter extends RxPresenter<AskQuestionContract.View> implements AskQuestionContract.Presenter {

    /**
     * Public and null until the first addImage. getImagePaths returns this same list object.
     */
    public List<String> imagePaths;

    @Override
    public boolean hasContent(CharSequence title, CharSequence content, List<String> imagePaths) {
        // && binds tighter than ||, so the null check guards only the list test. For example, an
        // empty title and empty content with one image give true.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) || imagePaths != null && !imagePaths.isEmpty();
    }

    @Override
    public void registerEvent() {
        // Every FinishActivityType on the bus finishes this page, including the one sendPost posts
        // itself. The null check covers events that arrive while no view is set.
        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                if (view != null) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public void verifyTitle(EditText mEtTitle) {
        addDisposable(RxTextView.textChanges(mEtTitle)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Text over 30 characters shows an error and is dropped, so the counter
                        // keeps its last accepted value.
                        if (charSequence.length() > 30) {
                            view.showErrorMsg("提问标题不能超过30个字");
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The second argument is the number of characters left: 12 typed
                        // characters give 30 - 12 = 18.
                        view.setTitleCount(charSequence, 30 - charSequence.length());
                    }
                }));
    }

    @Override
    public void addImage(String imagePath) {
        // The list is created lazily, and paths are not checked for duplicates, so the same path
        // can appear twice.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.add(imagePath);
    }

    @Override
    public void removeImage(int index) {
        // Only a null or empty list is skipped; index must still be a valid position in the list.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            imagePaths.remove(index);
        }
    }

    @Override
    public void processImage(String imagePath) {

    }

    @Override
    public boolean verifyPostInfo(PostInfo info) {
        // The checks run in order and stop at the first failure, which shows exactly one message.
        // A null info returns false with no message.
        if (info == null) {
            return false;
        }
        // A title of 4 characters such as "Why?" passes this check.
        if (info.getTitle().length() < 4) {
            view.showErrorMsg("提问标题不能少于4个字");
            return false;
        }
        // Either an ASCII or a full-width question mark is accepted as the last character.
        if (!info.getTitle().endsWith("?") && !info.getTitle().endsWith("？")) {
            view.showErrorMsg("提问请以 ? 结尾");
            return false;
        }
        // Null or empty content gets the same message as content under 10 characters. Accepted
        // lengths run from 10 to 2000 inclusive.
        if (!TextUtils.isEmpty(info.getContent())) {
            if (info.getContent().length() < 10) {
                view.showErrorMsg("提问描述不能少于10个字");
                return false;
            } else if (info.getContent().length() > 2000) {
                view.showErrorMsg("提问描述不能超过2000个字");
                return false;
            }
        } else {
            view.showErrorMsg("提问描述不能少于10个字");
            return false;
        }
        return true;
    }

    @Override
    public void createPost(final PostInfo info, final List<String> imagePaths, final TagBean tagBean) {

        // Validation runs before showLoading, so an invalid post never shows the loading state.
        if (!verifyPostInfo(info)) {
            return;
        }

        view.showLoading();

        // The imagePaths argument decides the path here, not the field of the same name.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            requestUploadTokens(info, imagePaths, tagBean);
        } else {
            sendPost(info, tagBean);
        }
    }

    @Override
    public void loadLables(long groupId) {
        Disposable disposable = apiManager.communityApi()
                .getGroupLables(groupId)
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(null) {

                    @Override
                    public void onNext(List<TagBean> info) {
                        AskQuestionPresenter.this.view.setLables(info);
                    }
                });
        addDisposable(disposable);
    }

    public final void sendPost(PostInfo info, TagBean tagBean) {
        // Starts from the base presenter's page params with -1 as the page argument, then adds the
        // post fields.
        Map<String, Object> params = getPageParams(-1);
        params.put("title", info.getTitle());
        params.put("content", info.getContent());
        params.put("type", info.getType());
        params.put("groupId", info.getGroupId());
        params.put("isAnonymous", info.isAnonymous());
        // topicId is sent only when positive. Labels are sent only for a selected tag, as a
        // one-element array of its id.
        if (info.getTopicId() > 0) {
            params.put("topicId", info.getTopicId());
        }
        if (tagBean != null && tagBean.isSelected()) {
            params.put("labels", new String[]{tagBean.getId()});
        }
        Disposable disposable = apiManager.communityApi().post(params).compose(RxTransformers.<PostInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {
                    @Override
                    public void onNext(PostInfo postInfo) {
                        PromptManager.dismissProgressDialog();
                        LinkRouter.openLink(AskQuestionPresenter.this.view.getHoldActivity(), String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
                        AskQuestionPresenter.this.view.finishPage();
                        RxBus.getInstance().post(new FinishActivityType());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and then the dialog is
                        // dismissed.
                        super.onError(e);
                        PromptManager.dismissProgressDialog();
                    }
                });
        addDisposable(disposable);
    }

    public final void requestUploadTokens(final PostInfo info, final List<String> imagePaths, final TagBean tagBean) {
        Map<String, Object> params = getPageParams(-1);
        // Asks for one token per image: three paths give count 3.
        params.put("count", imagePaths.size());
        Disposable disposable = apiManager.commonApi().getUploadTokens(params).compose(RxTransformers.<QiNiuInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<QiNiuInfo>(view) {
                    @Override
                    public void onNext(QiNiuInfo qiNiuToken) {
                        // The token list is passed along with the same image list; how they are
                        // paired is up to QiNiuUploadUtils.
                        uploadImages(info, qiNiuToken.getTokenKeys(), imagePaths, tagBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PromptManager.dismissProgressDialog();
                    }
                });
        addDisposable(disposable);
    }

    public final void uploadImages(final PostInfo info, List<QiNiuInfo> tokens, List<String> imagePaths, final TagBean tagBean) {
        QiNiuUploadUtils.upload(tokens, imagePaths, new QiNiuUploadUtils.QiNiuCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                // Modifies the same PostInfo given to createPost by appending the images' HTML to
                // its content, and only then sends the post.
                info.setContent(info.getContent() + ClipboardHelper.toImagesHtml(urls));
                sendPost(info, tagBean);
            }

            @Override
            public void onError(String msg) {
                // On upload failure the dialog is dismissed, the message is shown and no post is
                // sent.
                PromptManager.dismissProgressDialog();
                view.showErrorMsg(msg);
            }
        });
    }

}
