/*
 * Extends the list contract for a feed. The view gains three callbacks: feed items with a separate
 * empty flag, a RecomUserBean list, and a post's like state at a list position.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.view.View;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.RecomUserBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;

import java.util.List;

public interface DratarenFallsContract {
    interface V extends DratarenListContract.V {
          void setFallsData(List<DratarenFallsBean> newItems, boolean empty);

          void setFollowEmpty(List<RecomUserBean> recomUserBeanList);

          void onPostLikeState(PostInfo postInfo, int position);
    }

    /**
     * Inherits list loading from DratarenListContract.P, bound to its V.
     */
    interface P extends DratarenListContract.P<DratarenListContract.V> {

          /**
           * Takes the Android View involved in the change along with the id cid.
           */
          void changeFollowRecom(long cid, View view);
        void ignoreDrataren(long uid);
  }
}
