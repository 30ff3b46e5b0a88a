/*
 * Shows a channel module's items as a divided list of action links, with a subtitle and an
 * optional "more" link. All data comes from the arguments in onCreate, and loadDataFromRemote does
 * nothing. initParamsAndView fills the views after onCreate has set data, mButton and mSub_title.
 * An item click opens that item's link with a source parameter built from the title passed to
 * newInstance.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.fund.adapter.ActionAdapter;
import com.aldator.utils.UrlUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 投资建议
 */
public class InvestmentSuggestFragment extends SimpleFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "title";
    /**
     * Bundle key under which the ChannelModule is stored.
     */
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    private String mTitle;
    private InvestmentChannelBean.ActionBean mButton;
    /**
     * Default subtitle used only when no module is passed; module.title replaces it even when that
     * title is null.
     */
    private String mSub_title = "投资建议";
    /**
     * Stays null when no module is passed.
     */
    List<SuperModule> data ;

    public InvestmentSuggestFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment InvestmentSuggestFragment.
     */
    public static InvestmentSuggestFragment newInstance(String param1, InvestmentChannelBean.ChannelModule param2) {
        InvestmentSuggestFragment fragment = new InvestmentSuggestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_PARAM1);
            InvestmentChannelBean.ChannelModule module = (InvestmentChannelBean.ChannelModule)
                    getArguments().getSerializable(ARG_PARAM2);
            if (module != null) {
                data = module.items;
                mButton = module.button;
                mSub_title = module.title;
            }
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_investment_suggest;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }

    @Override
    public void initParamsAndView() {
        tv_sub_title.setText(mSub_title);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height).build());
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvestmentChannelBean.ActionBean info = (InvestmentChannelBean.ActionBean) adapter.getItem(position);
                // %s formats a null mTitle as "null", giving "null频道页_投资建议区".
                String type = String.format("%s频道页_投资建议区",mTitle);
                String url = UrlUtil.appendQueryParam(info.link, "source",type);
                UrlUtil.openUrl(mActivity, url);
            }
        });
        // Hidden when the module has no button; onViewClicked also checks mButton, so a click does
        // nothing either way.
        if (mButton == null) {
            tv_more.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(new InvestmentSuggestAdapter(data));
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        if (mButton != null) {
            UrlUtil.openUrl(mActivity,mButton.link);
        }
    }

    /**
     * Reuses ActionAdapter's item binding with the item_investment_suggest row layout.
     */
    class InvestmentSuggestAdapter extends ActionAdapter{

        public InvestmentSuggestAdapter(@Nullable List<SuperModule> data) {
            super(R.layout.item_investment_suggest, data);
        }
    }
}
