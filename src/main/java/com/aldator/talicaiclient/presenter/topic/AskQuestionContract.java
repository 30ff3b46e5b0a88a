/*
 * Pairs a question-writing screen with its presenter. The presenter loads tags for a product,
 * checks the title, content and images, manages the image list, and creates the post. The View
 * receives only tag lists and title text with a length. The presenter is bound to this View
 * through BasePresenter.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.widget.EditText;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface AskQuestionContract {
    interface View extends BaseView {
        void setLables(List<TagBean> tagInfos);

        void setTitleCount(CharSequence text, int len);
    }

    interface Presenter extends BasePresenter<View> {
        void loadLables(long productId);

        void createPost(PostInfo mPostInfo,List<String> paths, TagBean action);

        boolean hasContent(CharSequence title, CharSequence content, List<String> paths);

        void verifyTitle(EditText titleEt);

        void addImage(String path);

        /**
         * Returns the list that addImage changes by path and removeImage changes by position.
         */
        List<String> getImagePaths();

        boolean verifyPostInfo(PostInfo info);

        void removeImage(int position);

        void processImage(String path);
    }
}
