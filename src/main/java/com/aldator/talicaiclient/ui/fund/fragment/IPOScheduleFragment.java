/*
 * Shows a schedule list for one board type (ipo_type 1, 2 or 4 per the field comment) in a
 * RecyclerView, fed either by a ChannelModule passed in the arguments or by the presenter.
 * onCreate reads the arguments, getLayoutResID picks the layout from tab_type, and
 * initParamsAndView wires item clicks; inside ChannelDetailActivity it pushes the module's own
 * data straight into setIPOData and setIPOInfo, otherwise the presenter calls those back after
 * loadIPOData. The adapter is built once on the first setIPOData and updated afterwards; for
 * tab_type above 1 it pages, using the current row count as the next start offset. The static
 * isSubscribed flag is shared by every instance and synced to the switch on resume.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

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
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenter;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.IPOScheduleActivity;
import com.aldator.talicaiclient.ui.fund.adapter.IPOScheduleAdapter;
import com.aldator.talicaiclient.ui.fund.adapter.IpoScheduleDXAdapter;
import com.aldator.talicaiclient.widget.GuidePromptPopup;
import app.loadmore.LoadEndFooter;
import com.aldator.utils.UrlUtil;

import java.util.List;

/**
 * 科创板时间表-打新股
 */
public class IPOScheduleFragment extends BaseFragment<IPOSchedulePresenter> implements IPOScheduleContract.V {
    @Autowired
    String title;
    /**
     * Nullable because the layout picked by getLayoutResID may lack this switch, so onResume
     * null-checks it.
     */
    @Nullable
    @BindView(R.id.tb_switch)
    ToggleButton mTbSwitch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @Nullable
    @BindView(R.id.tv_more)
    TextView tv_more;

    @Nullable
    @BindView(R.id.tv_bottom_more)
    TextView tv_bottom_more;
    @Nullable
    @BindView(R.id.prompt_view)
    View prompt_view;

    private GuidePromptPopup mGuidePromptPopup;

    /**
     * Set from the arguments or replaced by setIPOInfo; while non-null, refresh loads are skipped
     * because the rows came with the module.
     */
    protected InvestmentChannelBean.ChannelModule mChannelModule;
    /**
     * 1，科创板；2，可转债；4，打新股
     */
    int ipo_type;
    /**
     * 1 当日  2即将申购|上市
     */
    int tab_type = 1;
    /**
     * Static, so every instance of this class and its subclass shares one value: written by
     * setIPOInfo and the switch, read in onResume.
     */
    protected static boolean isSubscribed;

    /**
     * For channel pages: ipo_type then falls back to the module's own ipo_type in onCreate, and
     * tab_type stays 1.
     */
    public static IPOScheduleFragment newInstance(InvestmentChannelBean.ChannelModule
                                                          mChannelModule) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new IPOScheduleFragment();
        args.putSerializable("channel_module", mChannelModule);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ints are stored as boxed Integers through putSerializable; Bundle.getInt in onCreate
     * still reads them back.
     */
    public static IPOScheduleFragment newInstance(int ipo_type,int type) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new IPOScheduleFragment();
        args.putSerializable("ipo_type", ipo_type);
        args.putSerializable("tab_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable("channel_module");
            // Precedence: explicit argument, then module.ipo_type, then 1; e.g. newInstance(4, 2)
            // gives 4, while newInstance(module) with module.ipo_type 2 gives 2.
            ipo_type = getArguments().getInt("ipo_type", mChannelModule == null ? 1 : mChannelModule.ipo_type);
            tab_type = getArguments().getInt("tab_type", 1);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        // Tab 1 (today) uses fragment_iposchedule; any other tab uses fragment_iposchedule2.
        return tab_type == 1?R.layout.fragment_iposchedule:R.layout.fragment_iposchedule2;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // With a module, refreshes do nothing, but load-more (refresh false) still asks the
        // presenter for rows from start.
        if (mChannelModule != null && refresh)
            return;
        mPresenter.loadIPOData(start,tab_type,ipo_type);

    }

    @Override
    public void initParamsAndView() {
        // On IPOScheduleActivity's today tab, the top link is hidden and the bottom link is shown
        // instead.
        if (tab_type == 1&&mActivity instanceof IPOScheduleActivity){
            if (tv_more!=null)
                tv_more.setVisibility(View.GONE);
            if (tv_bottom_more!=null)
                tv_bottom_more.setVisibility(View.VISIBLE);
        }
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IPOScheduleFragment.this.onItemClick(adapter,position);
            }
        });
        // 频道详情页中直接使用频道模块自带的数据
        if (mActivity instanceof ChannelDetailActivity) {
            recyclerView.setNestedScrollingEnabled(false);
            // Requires mChannelModule to be non-null here, i.e. the module variant of newInstance
            // must have been used.
            setIPOData(mChannelModule.items);
            setIPOInfo(mChannelModule);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, int position) {
        InvestmentChannelBean.IPOBean info = (InvestmentChannelBean.IPOBean) adapter.getItem(position);
        // Source label from ipo_type: 4 gives 打新股, 1 gives 科创板, any other value gives 可转债; e.g.
        // ipo_type 2 yields "可转债频道页_时间表区".
        String type = String.format("%s频道页_时间表区",ipo_type==4?"打新股":ipo_type==1?"科创板":"可转债");
        String url = UrlUtil.appendQueryParam(info.getLink(), "source",type);
        UrlUtil.openUrl(mActivity, url);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Next page starts after the rows already held; e.g. 20 loaded rows make start 20.
        start = mIPOScheduleAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }

    @Override
    public void showPopup() {
        if (mIPOScheduleAdapter!=null&&!mIPOScheduleAdapter.getData().isEmpty())
            return;
    }

    IPOScheduleAdapter mIPOScheduleAdapter;

    @Override
    public void setIPOInfo(InvestmentChannelBean.ChannelModule channelModule) {
        // Only the today tab shows module info; other tabs ignore it entirely.
        if (channelModule == null||tab_type!=1)
            return;
        mChannelModule = channelModule;
        // Updates the shared flag, so other instances show this value on their next onResume.
        isSubscribed = channelModule.subscribed;
        if (channelModule.button != null) {
            if (tv_more!=null) {
                // The link tag is read back in onViewClicked; without a button no tag is set and a
                // click does nothing.
                tv_more.setTag(R.id.link, channelModule.button.link);
            }
            if (tv_bottom_more!=null){
                tv_bottom_more.setText(channelModule.button.text);
                tv_bottom_more.setTag(R.id.link, channelModule.button.link);
            }
        }
        if (tv_sub_title != null)
            tv_sub_title.setText(channelModule.title == null ? "时间表" : channelModule.title);
        showPopup();
    }
    @BindView(R.id.enptyView)
    View   enptyView;
    @BindView(R.id.tv_empty_content)
    TextView tv_empty_content;
    @Override
    public void setIPOData(List<SuperModule> list) {
        // Empty handling applies only on a refresh inside IPOScheduleActivity: it shows the empty
        // view, clears existing rows and returns before loadMoreComplete.
        if (mActivity instanceof IPOScheduleActivity && isRefresh && (list == null || list.isEmpty())){
            enptyView.setVisibility(View.VISIBLE);
            if (tab_type==1)
                tv_empty_content.setText("今日暂无申购或上市");
            if (mIPOScheduleAdapter != null)
                mIPOScheduleAdapter.setNewData(null);
            return;
        }
        enptyView.setVisibility(View.GONE);
        // Built once through the overridable getAdapter; paging with an end footer is enabled only
        // for tab_type above 1.
        if (mIPOScheduleAdapter == null) {
            mIPOScheduleAdapter = getAdapter(list, mChannelModule);
            if (tab_type>1){
                mIPOScheduleAdapter.setLoadMoreView(new LoadEndFooter());
                mIPOScheduleAdapter.setOnLoadMoreListener(this,recyclerView);
            }
            mIPOScheduleAdapter.setType(ipo_type,tab_type);
            recyclerView.setAdapter(mIPOScheduleAdapter);
        } else
            mIPOScheduleAdapter.notifyDataSetChanged(list, isRefresh);
        loadMoreComplete(mIPOScheduleAdapter,list.size());
    }

    /**
     * Column labels depend on ipo_type: 2 relabels the state column, 4 relabels the state and
     * fourth columns, and other values keep the layout's own text.
     */
    public View getHeaderView(){
        View view = View.inflate(mActivity,R.layout.item_ipo_header2,null);
        // 说明上市日累计收益
        if (ipo_type==2){
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("上市首日交易日平均收益");
        }
        if (ipo_type==4){
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            TextView tv_colum_4 = (TextView) view.findViewById(R.id.tv_colum_4);
            tv_state.setText("每中1签获利");
            tv_colum_4.setText("连续涨停");
        }
        return view;
    }

    public IPOScheduleAdapter getAdapter(List<SuperModule> list, InvestmentChannelBean.ChannelModule channelModule) {
        IPOScheduleAdapter mIPOScheduleAdapter ;
        // Tab 2 with ipo_type 4 uses IpoScheduleDXAdapter; every other case uses
        // IPOScheduleAdapter with the module's message, or null without a module.
        if (tab_type==2&&ipo_type==4)
             mIPOScheduleAdapter = new IpoScheduleDXAdapter(list);
        else
             mIPOScheduleAdapter = new IPOScheduleAdapter(list, channelModule == null ? null : channelModule.message);
        // 说明上市日累计收益
        if (tab_type==2)
            mIPOScheduleAdapter.addHeaderView(getHeaderView());
        return mIPOScheduleAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the switch with the shared flag, which may have changed in another instance.
        if (mTbSwitch != null)
            mTbSwitch.setChecked(isSubscribed);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopup();
    }

    /**
     * Can be called repeatedly: both parts are null-checked and the popup reference is cleared
     * after dismissal.
     */
    private void dismissPopup() {
        if (mGuidePromptPopup != null) {
            mGuidePromptPopup.dismissPopup();
            mGuidePromptPopup = null;
        }
        if (prompt_view!=null)prompt_view.setVisibility(View.GONE);
    }

    @Optional
    @OnClick({R.id.tv_more, R.id.tb_switch,R.id.tv_bottom_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_switch://推送开关，关闭弹窗
                dismissPopup();
                // When logged out, the toggle's automatic state change is reverted and no push
                // request is sent.
                if (isLogin()) {
                    isSubscribed = ((ToggleButton) view).isChecked();
                    mPresenter.push(ipo_type, isSubscribed);
                } else {
                    ToggleButton tv = (ToggleButton) view;
                    tv.setChecked(!tv.isChecked());
                }
                break;
            case R.id.tv_bottom_more:
            case R.id.tv_more:
                Object object = view.getTag(R.id.link);
                if (object != null)
                    UrlUtil.openUrl(mActivity, (String) object);
                break;
        }
    }
}
