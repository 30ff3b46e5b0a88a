/*
 * Loads the tag-post list from a category id read from the hosting activity's launch intent, not
 * from its own arguments.
 */
package com.aldator.talicaiclient.ui.brilazo.fragment;

import android.content.Intent;

import com.aldator.talicaiclient.ui.topic.fragment.MyPostTagFragment;

public class ProductCategoryFragment extends MyPostTagFragment {
    @Override
    public void loadDataFromRemote(boolean more) {
        Intent intent = getActivity().getIntent();
        // A missing "id" extra gives 0. The more flag is not read, so every load requests the same
        // category.
        int category_id = intent.getIntExtra("id", 0);
        mPresenter.getExchangeCategory(category_id);
    }
}
