/*
 * Shows one IPO schedule list whose content and labels depend on `ipo_type` and `tab_type`, both
 * read from the arguments in `onCreate`. Data reaches `setIPOData` and `setIPOInfo` from the
 * presenter after `loadDataFromRemote`, or directly from the serialized channel module when hosted
 * in `ChannelDetailActivity`. The adapter is built once by `getAdapter` and then updated. For
 * `tab_type` above 1 it pages by load-more, with `start` set to the current item count. The static
 * `isSubscribed` is shared by every instance: it is written by `setIPOInfo` and by toggle clicks,
 * and pushed into the toggle on each resume.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.presenter.channel.IPOScheduleContract;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.activity.IPOScheduleActivity;
import com.aldator.talicaiclient.ui.channel.adapter.IPOScheduleAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.IpoScheduleDXAdapter;
import com.aldator.talicaiclient.widget.GuidePromptPopup;

import app.channel.presenter.IPOSchedulePresenter;
import app.loadmore.LoadEndFooter;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打新股, 科创板, 可转债 时间表Fragment
 */
public class IPOScheduleFragment extends BaseFragment<IPOSchedulePresenter> implements IPOScheduleContract.V {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Optional bindings may be null when the layout lacks the id, so every use checks first.
     */
    @Nullable
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @Nullable
    @BindView(R.id.tv_sub_title)
    public TextView tv_sub_title;
    @Nullable
    @BindView(R.id.tv_bottom_more)
    public TextView tv_bottom_more;


    @BindView(R.id.enptyView)
    public TextView enptyView;
    public IPOScheduleAdapter mIPOScheduleAdapter;

    @Autowired
    public String title;
    @Nullable
    @BindView(R.id.tb_switch)
    public ToggleButton mTbSwitch;
    /**
     * This class branches on values 1, 2 and 4, and the subclass on 5. It defaults to 1 when
     * neither the argument nor a module supplies a value.
     */
    public int ipo_type;

    private GuidePromptPopup mGuidePromptPopup;
    /**
     * Static, so a change made by one instance is seen by all others on their next `onResume`.
     */
    public static boolean isSubscribed = false;
    public InvestmentChannelBean.ChannelModule mChannelModule;
    /**
     * Stays 1 until `onCreate` reads the "tab_type" argument.
     */
    public int tab_type = 1;
    @Nullable
    @BindView(R.id.prompt_view)
    public View prompt_view;

    public static IPOScheduleFragment newInstance(int type, int tab_type) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new IPOScheduleFragment();
        args.putInt("ipo_type", type);
        args.putInt("tab_type", tab_type);
        fragment.setArguments(args);

        return fragment;
    }

    public static IPOScheduleFragment newInstance(InvestmentChannelBean.ChannelModule channelModule) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new IPOScheduleFragment();
        args.putSerializable("channel_module", channelModule);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResID() {
        // `tab_type` 1 picks fragment_iposchedule and any other value fragment_iposchedule2, so
        // this relies on `onCreate` having already read the arguments.
        return tab_type == 1 ? R.layout.fragment_iposchedule : R.layout.fragment_iposchedule2;
    }


    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void initParamsAndView() {
        // In `IPOScheduleActivity` on tab 1, the top "more" link is swapped for the bottom one.
        if (tab_type == 1 && mActivity instanceof IPOScheduleActivity) {
            if (tv_more != null) {
                tv_more.setVisibility(View.GONE);
            }
            if (tv_bottom_more != null) {
                tv_bottom_more.setVisibility(View.VISIBLE);
            }
        }
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IPOScheduleFragment.this.onItemClick(adapter, position);
            }
        });
        // `setIPOData` runs before `setIPOInfo`, so the adapter exists when `showPopup` checks it.
        // `mChannelModule` must be non-null here.
        if (mActivity instanceof ChannelDetailActivity) {
            recyclerView.setNestedScrollingEnabled(false);
            setIPOData(mChannelModule.items);
            setIPOInfo(mChannelModule);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, int position) {
        // Every item must be an IPOBean. The label maps `ipo_type` 4 to 打新股, 1 to 科创板 and anything
        // else to 可转债, so type 4 gives "打新股专区页_时间表区".
        InvestmentChannelBean.IPOBean itemBean = (InvestmentChannelBean.IPOBean) adapter.getItem(position);
        String source = String.format("%s专区页_时间表区", ipo_type == 4 ? "打新股" : (ipo_type == 1 ? "科创板" : "可转债"));
        LinkRouter.handleLink(mActivity, itemBean.getLink(), source);
    }


    @Override
    public void loadDataFromRemote(boolean loadmore) {
        // Fetches when there is no channel module or when `loadmore` is false. With a module,
        // load-more requests do nothing.
        if (mChannelModule == null || !loadmore)
            mPresenter.loadIPOData(start, tab_type, ipo_type);
    }

    @Override
    public void loadDataFromLocale() {

    }


    @Override
    public void setIPOInfo(InvestmentChannelBean.ChannelModule channelModule) {
        // Only tab 1 with a non-null module stores it and updates `isSubscribed`; all other calls
        // leave both unchanged.
        if (channelModule == null || tab_type != 1) {
            return;
        }
        mChannelModule = channelModule;
        isSubscribed = channelModule.subscribed;
        InvestmentChannelBean.ActionBean actionBean = channelModule.button;
        if (actionBean != null) {
            if (tv_more != null) {
                // The link is stored as a view tag under `R.id.link`, which `onViewClicked` reads.
                tv_more.setTag(R.id.link, actionBean.link);
            }
            if (tv_bottom_more != null) {
                tv_bottom_more.setText(channelModule.button.text);
                tv_bottom_more.setTag(R.id.link, channelModule.button.link);
            }
        }
        if (tv_sub_title != null) {
            // Falls back to 时间表 when the module has no title.
            tv_sub_title.setText(channelModule.title == null ? "时间表" :
                    channelModule.title);
        }
        showPopup();
    }

    @Override
    public void setIPOData(List<SuperModule> datas) {
        // In IPOScheduleActivity an empty refresh shows the empty view, empties an existing
        // adapter and returns before the adapter is created. The text is only set for tab 1.
        if (mActivity instanceof IPOScheduleActivity && (isRefresh && (datas == null || datas.isEmpty()))) {
            enptyView.setVisibility(View.VISIBLE);
            if (tab_type == 1) {
                enptyView.setText("今日暂无申购或上市");
            }
            if (mIPOScheduleAdapter != null) {
                mIPOScheduleAdapter.setNewData(null);
            }
            return;
        }
        // On refresh the empty view follows whether the data is empty; load-more pages leave it as
        // it is.
        if (isRefresh) {
            enptyView.setVisibility(datas == null || datas.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The first call creates and attaches the adapter with its paging and type settings. Later
        // calls hand the data and `isRefresh` to the same adapter.
        if (mIPOScheduleAdapter == null) {
            mIPOScheduleAdapter = getAdapter(datas, mChannelModule);
            if (tab_type > 1) {
                mIPOScheduleAdapter.setLoadMoreView(new LoadEndFooter());
                mIPOScheduleAdapter.setOnLoadMoreListener(this, recyclerView);
            }
            mIPOScheduleAdapter.setType(ipo_type, tab_type);
            recyclerView.setAdapter(mIPOScheduleAdapter);
        } else {
            mIPOScheduleAdapter.notifyDataSetChanged(datas, isRefresh);
        }
        // `datas` must be non-null on this path, since its size is read.
        loadMoreComplete(mIPOScheduleAdapter, datas.size());
    }

    public IPOScheduleAdapter getAdapter(List<SuperModule> datas, InvestmentChannelBean.ChannelModule channelModule) {
        IPOScheduleAdapter mAdapter;
        // Tab 2 with `ipo_type` 4 takes the unfiltered list. Any other combination keeps only
        // beans with `isValid()` true; for example, 5 items with 2 invalid starts the adapter with
        // 3.
        if (tab_type == 2 && ipo_type == 4) {
            mAdapter = new IpoScheduleDXAdapter(datas);
        } else {
            List<SuperModule> ipoBeans = new ArrayList<>();
            for (SuperModule bean : datas) {
                if (((InvestmentChannelBean.IPOBean) bean).isValid()) {
                    ipoBeans.add(bean);
                }
            }
            mAdapter = new IPOScheduleAdapter(ipoBeans, channelModule != null ? channelModule.message : null);
        }
        // Only tab 2 gets a header row.
        if (tab_type == 2) {
            mAdapter.addHeaderView(getHeaderView());
        }
        return mAdapter;
    }

    public View getHeaderView() {
        // The header layout comes from `getItem_ipo_header`, so a subclass can swap it. That
        // layout must contain every id looked up below.
        View headView = View.inflate(mActivity, getItem_ipo_header(), null);
        if (ipo_type == 2) {
            TextView tv_state = headView.findViewById(R.id.tv_state);
            tv_state.setText("首日收盘平均每股收益");
        }
        if (ipo_type == 4) {
            TextView tv_state = headView.findViewById(R.id.tv_state);
            TextView tv_colum_4 = headView.findViewById(R.id.tv_colum_4);
            tv_state.setText("每中1签获利");
            tv_colum_4.setText("连续涨停");
        }
        // On tab 2 this replaces the column and title labels, whatever texts the `ipo_type`
        // branches set above.
        if (tab_type == 2) {
            TextView tv_date = headView.findViewById(R.id.tv_ipo_date);
            TextView tv_title = headView.findViewById(R.id.tv_sub_title);
            tv_date.setText("上市日期");
            tv_title.setText("历史上市表");
        }
        return headView;
    }

    public int getItem_ipo_header() {
        return R.layout.item_ipo_header;
    }

    @Override
    public void showPopup() {
        if (mIPOScheduleAdapter != null && mIPOScheduleAdapter.getData().isEmpty()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTbSwitch != null) {
            // Reapplies the shared subscription state each time the fragment resumes.
            mTbSwitch.setChecked(isSubscribed);
        }
    }

    /**
     * 关闭弹窗
     */
    private void dismissPopup() {
        // The reference is cleared so a later call does not dismiss the same popup again.
        if (mGuidePromptPopup != null) {
            mGuidePromptPopup.dismissPopup();
            mGuidePromptPopup = null;
        }
        if (prompt_view != null) {
            prompt_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable("channel_module");
            // The "ipo_type" argument wins, then the module's `ipo_type`, then 1. For example, the
            // module factory with a module of type 4 gives 4.
            ipo_type = getArguments().getInt("ipo_type", mChannelModule == null ? 1 : mChannelModule.ipo_type);
            tab_type = getArguments().getInt("tab_type", 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page starts after the items already shown; with 20 rows, `start` becomes 20.
        start = mIPOScheduleAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }

    @OnClick({R.id.tb_switch, R.id.tv_more, R.id.tv_more1, R.id.tv_bottom_more})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_switch:
                dismissPopup();
                if (isLogin()) {
                    // The toggle has already flipped by the time this runs. When logged in, the
                    // new state is stored and pushed; otherwise it is flipped back.
                    isSubscribed = ((ToggleButton) view).isChecked();
                    mPresenter.push(ipo_type, isSubscribed);
                } else {
                    ((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
                }
                break;
            case R.id.tv_more:
            case R.id.tv_more1:
            case R.id.tv_bottom_more:
                Object tag = view.getTag(R.id.link);
                // A view without a link tag does nothing on click.
                if (tag != null) {
                    LinkRouter.openLink(mActivity, (String) tag);
                }
                break;
        }
    }
}
