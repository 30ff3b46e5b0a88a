/*
 * Reuses the post detail View unchanged and adds a single presenter call that records a share
 * event by type, product id and share URL.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.main.PostDetailContract;

public interface QuestionDetailContract {
    interface View extends PostDetailContract.View {

    }

    interface Presenter extends BasePostContract.Presenter<BasePostContract.View> {
        void shareEventStatistics(String type, long productId, String shareUrl);
    }
}
