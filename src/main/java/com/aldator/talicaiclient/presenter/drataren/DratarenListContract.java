/*
 * Defines the list contract that DratarenFallsContract builds on. The view receives DratarenBean
 * lists with a refresh flag, category labels, and scroll, refresh and delete callbacks. The
 * presenter loads either by scene, tag id, category and post id, or by scene, post id and topic
 * id.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.view.View;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.presenter.main.BasePostContract;

import java.util.List;

public interface DratarenListContract {
    interface V extends BasePostContract.View {
        void setData(List<DratarenBean> newItems, boolean refresh);

        void notifyDataSetChanged();

        void setCategory(String name, String pageType);

        void setFollowState();


        void scrollToFirst(boolean isScroll);
        void refreshPage();

        void deleteReply(int position);

        void onActionDelete(long postId);
    }

    interface P<T extends BasePostContract.View> extends BasePostContract.Presenter<BasePostContract.View> {
        void loadDratarenData(int scene,  String tagId, String category, long postId);

        void changeFollow(long cid, View view);

        void loadDratarenTopicPosts(int scene, long postId, int topicId);

        /**
         * getTagDatas and getPosition return values directly, so callers read presenter state
         * without waiting for a view callback.
         */
        List<TagBean> getTagDatas();

        int getPosition();

          @Override
          void recommendDrataren(long postId, boolean selected);
    }
}
