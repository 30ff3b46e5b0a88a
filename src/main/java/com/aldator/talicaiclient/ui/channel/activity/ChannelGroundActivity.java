/*
 * Shows a row of label tabs with one ChannelGroundFragment per label below it, and switches
 * between fragments as tabs are tapped. The presenter is asked for labels of the routed type.
 * setLabelData then checks the tab whose value equals type, installs the tab adapter and shows
 * that category's fragment, using "2" when type is null. Each category's fragment is created once,
 * tagged with the category string and cached in mFragments; after that it is only shown or hidden.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.LabelBean;
import com.aldator.talicaiclient.presenter.channel.LabelTabContract;
import com.aldator.talicaiclient.ui.channel.adapter.LabelTabAdapter;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelGroundFragment;

import app.channel.presenter.LabelTabPresenter;

import java.util.List;
import java.util.Map;

@Route(path = "/channel/square")
public class ChannelGroundActivity extends BaseActivity<LabelTabPresenter> implements LabelTabContract.V {
    @BindView(R.id.title_recyclerView)
    public RecyclerView mTabRecyclerView;
    /**
     * Cache of fragments keyed by category string. After the activity is recreated, entries are
     * refilled from the fragment manager by tag.
     */
    private Map<Object, Fragment> mFragments = new ArrayMap<>();
    /**
     * Index of the selected tab. It is updated by initCheckedTab, changeTab and the item-click
     * listener, and is passed to each new fragment.
     */
    private int mCurSelectedposition = 1;
    @Autowired
    public String type;


    @Override
    public void loadDataFromLocale() {

    }

    /**
     * Checks each label whose value equals category and unchecks the rest. With duplicate values,
     * all matches stay checked but the position ends at the last match. If nothing matches,
     * mCurSelectedposition keeps its old value. A null list or category changes nothing.
     */
    private void initCheckedTab(List<LabelBean> list, String category) {
        if (list != null && category != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getValue(), category)) {
                    mCurSelectedposition = i;
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
        }
    }

    private void showFragmentByCategory(String category) {
        // After recreation, the manager may still hold a fragment tagged with this category that
        // the new map does not know. Adopting it here keeps a second copy from being added.
        if (mFragments.get(category) == null && getSupportFragmentManager().findFragmentByTag(category) != null) {
            mFragments.put(category, getSupportFragmentManager().findFragmentByTag(category));
        }
        // the "-1" category is refreshed each time it is selected
        if (mFragments.get(category) != null && mFragments.get(category).isVisible() && !TextUtils.equals(category, "-1")) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Hides every cached fragment, then every ChannelGroundFragment the manager holds, so
        // restored fragments missing from the map are hidden too. Only then is the one target
        // fragment shown or added.
        for (Map.Entry<Object, Fragment> entry : mFragments.entrySet()) {
            ft.hide(entry.getValue());
        }
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ChannelGroundFragment) {
                ft.hide(restored);
            }
        }
        if (mFragments.get(category) != null) {
            ft.show(mFragments.get(category));
            if (TextUtils.equals("-1", category)) {
                ((ChannelGroundFragment) mFragments.get(category)).onRefresh();
            }
        } else {
            // A new fragment gets the category and the current tab index. The category doubles as
            // the tag that findFragmentByTag matches above.
            ChannelGroundFragment fragment = ChannelGroundFragment.newInstance(category, mCurSelectedposition);
            ft.add(R.id.fl_container, fragment, category);
            mFragments.put(category, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of that change not being kept if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void changeTab(int position) {
        mCurSelectedposition = position;
        RecyclerView.Adapter adapter = mTabRecyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            LabelBean labelBean = (LabelBean) baseQuickAdapter.getItem(position);
            List<LabelBean> data = baseQuickAdapter.getData();
            for (LabelBean label : data) {
                label.setChecked(false);
            }
            labelBean.setChecked(true);
            adapter.notifyDataSetChanged();
            showFragmentByCategory(labelBean.getValue());
        }
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Tab taps funnel into changeTab, which also sets mCurSelectedposition.
        mTabRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurSelectedposition = position;
                changeTab(position);
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_channel_ground;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("专区广场")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * True when the selected tab is the first or last. With 5 tabs, that is index 0 or 4. It reads
     * the adapter, so setLabelData must have run first.
     */
    public boolean isEdge() {
        return mCurSelectedposition == 0 || mCurSelectedposition == mTabRecyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // Asks the presenter for the labels of the routed type.
        mPresenter.loadLabelData(type);
    }



    @Override
    public void setLabelData(List<LabelBean> labelBeans) {
        initCheckedTab(labelBeans, type);
        LabelTabAdapter adapter = new LabelTabAdapter(labelBeans);
        mTabRecyclerView.setAdapter(adapter);
        // With a null type, initCheckedTab above changes no check flags, yet category "2" is still
        // shown.
        showFragmentByCategory(type == null ? "2" : type);
    }


}
