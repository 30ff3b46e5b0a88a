/*
 * Supports composing a post. The presenter turns an ImageInfo list into a String array with
 * covertArray or a String list with covertIamgeData. It publishes or edits a post from a topic id,
 * title, text, name strings and a VoteJsonBean. Publishing also takes an image URL string, while
 * editing takes an existing post id instead. The view receives image, price, topic, vote and draft
 * data, and can clear a cache or finish pages.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.ImageInfo;
import com.aldator.domain.VoteJsonBean;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenImageEvent;

import java.util.List;

public interface SharedDratarenContract {
    interface V extends BaseView {
        void setImageInfo(DratarenImageEvent dratarenImageEvent);

        void setPriceStr(String priceStr);

        void setTopicData(DratarenTopicBean dratarenTopicBean);

        void setVoteData(VoteOptionBean voteOptBean);

        void clearCache();

        void finishAllPage();

        void initEditDrafts(DratarenDraftsEvent dratarenDraftsEvent);
    }

    interface P extends BasePresenter<V> {
        String[] covertArray(List<ImageInfo> imageInfoList);

        List<String> covertIamgeData(List<ImageInfo> imageInfoList);

        void puslishDrataren(long topicId, String title, String guruText, String imgUrlStr, List<String> guruNameStrings, VoteJsonBean voteJsonBean);
        void editDrataren(long postId, long topicId, String title, String guruText, List<String> guruNameStrings, VoteJsonBean voteJsonBean);

    }
}
