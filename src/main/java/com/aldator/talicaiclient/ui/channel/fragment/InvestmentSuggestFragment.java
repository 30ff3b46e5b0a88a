/*
 * Shows a list of investment suggestions from one channel module, with a heading and an optional
 * more-link. newInstance stores the page title and the module in the arguments. onCreate reads
 * them back into mTitle, data, mButton and mSub_title before the fragment's view exists, and
 * initParamsAndView then fills the bound views from those fields. Tapping a row opens that row's
 * link tagged with a source naming the page, and tapping tv_more opens the module button's link.
 * The injection and loading hooks are empty; all data arrives through the arguments.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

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
import com.aldator.talicaiclient.ui.channel.adapter.ActionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.LinkRouter;

import java.util.List;

public class InvestmentSuggestFragment extends SimpleFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_sub_title)
    public TextView tv_sub_title;
    public List<SuperModule> data;
    private String mTitle;
    /**
     * Heading used when no module is passed; onCreate replaces it with the module's title, which
     * may itself be null.
     */
    private String mSub_title = "投资建议";
    private InvestmentChannelBean.ActionBean mButton;
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "param2";
    public static InvestmentSuggestFragment newInstance(String title,InvestmentChannelBean.ChannelModule list) {
        InvestmentSuggestFragment fragment = new InvestmentSuggestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        // ChannelModule travels through the Bundle as a Serializable, so the fragment gets a
        // deserialized module whenever the arguments are restored rather than the caller's
        // instance.
        args.putSerializable(ARG_PARAM2,list);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_investment_suggest;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        tv_sub_title.setText(mSub_title);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_FFFFFF)
                .sizeResId(R.dimen.item_default_divider_height)
                .build();
        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // Row clicks are caught by a touch listener on the RecyclerView, and the item is cast to
        // ActionBean, so every entry in data must be an ActionBean or a tap throws
        // ClassCastException.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvestmentChannelBean.ActionBean item = (InvestmentChannelBean.ActionBean) adapter.getItem(position);

                // For mTitle "A" this gives "A专区页_投资建议区"; a null mTitle is formatted as "null".
                String referrer=String.format("%s专区页_投资建议区",mTitle);
                // The referrer is attached to the row's link under the name "source" before the
                // link is opened.
                String url =LinkRouter.appendQueryParam(item.link,"source",referrer);
                LinkRouter.openLink(mActivity,url);
            }
        });
        // Without a button the link is hidden, and onViewClicked checks mButton again, so a click
        // never reaches a null button.
        if(mButton==null){
            tv_more.setVisibility(View.GONE);
        }
        // The adapter wraps the list taken from the arguments, which is null if no module was
        // passed.
        mRecyclerView.setAdapter(new InvestmentSuggestAdapter(data));
    }

    /**
     * Adds nothing to ActionAdapter except the row layout item_investment_suggest.
     */
    public class InvestmentSuggestAdapter extends ActionAdapter {

        public InvestmentSuggestAdapter(@Nullable List<SuperModule> data) {
            super(R.layout.item_investment_suggest, data);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean moreData) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the fragment's view is created, so these fields are already set
        // when the views are filled.
        if (getArguments() != null) {
            mTitle=getArguments().getString(ARG_PARAM1);
            InvestmentChannelBean.ChannelModule list = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable(ARG_PARAM2);
            if(list!=null){
                data=list.items;
                mButton = list.button;
                mSub_title=list.title;
            }
        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        if(mButton!=null)
            LinkRouter.openLink(mActivity,mButton.link);

    }
}
