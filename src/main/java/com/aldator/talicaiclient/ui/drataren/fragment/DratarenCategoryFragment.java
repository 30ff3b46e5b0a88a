/*
 * Shows a horizontal row of category tags and broadcasts the tag the user picks.
 * loadDataFromRemote asks the presenter for categories, and they come back through setCategoryData
 * into the adapter. The root view is hidden during setup and shown only once a non-empty list
 * arrives. A tap marks just that tag as selected and redraws the row. It then posts two RxBus
 * events: a RefreshType with the tag's category code and id, and a TabSelectEvent with the
 * position and the full tag list.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.drataren.DratarenCategoryContract;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenCategoryAdapter;
import com.aldator.talicaiclient.widget.SlidingTabView;

import app.drataren.presenter.DratarenCategoryPresenter;

import java.util.List;
import app.events.RxBus;

public class DratarenCategoryFragment extends BaseFragment<DratarenCategoryPresenter> implements DratarenCategoryContract.V {
    @BindView(R.id.drataren_tag)
    public RecyclerView mRecyclerView;
    private DratarenCategoryAdapter mCategoryAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_category;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadCateGory();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {

        mView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mActivity, FullyLinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data; setCategoryData fills it later.
        mCategoryAdapter = new DratarenCategoryAdapter(null);
        mRecyclerView.setAdapter(mCategoryAdapter);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped tag stays selected; tapping position 2 of four tags sets the
                // flags to false, false, true, false.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((TagBean) adapter.getItem(i)).setSelected(i == position);
                }
                // A full redraw is needed because up to every row's selected flag can change, not
                // just the tapped one.
                adapter.notifyDataSetChanged();

                TagBean tagBean = (TagBean) adapter.getItem(position);
                //post category code
                RxBus.getInstance().post(new RefreshType("category", tagBean.getCategory_code(), tagBean.getCategory_id()));
                //post position
                RxBus.getInstance().post( new SlidingTabView.TabSelectEvent(position, adapter.getData()));
            }
        });
    }

    @Override
    public void setCategoryData(List<TagBean> data) {
        // An empty list leaves the visibility as it was, so the row stays hidden if it was never
        // shown; a null list would throw here.
        if (!data.isEmpty()) {
            mView.setVisibility(View.VISIBLE);
        }
        mCategoryAdapter.notifyDataSetChanged(data);
    }
}
