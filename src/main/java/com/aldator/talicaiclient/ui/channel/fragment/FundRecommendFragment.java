/*
 * Shows a list of recommended funds in one of two hosts. Inside ChannelDetailActivity it renders
 * at once from the ChannelModule in its arguments, with nested scrolling off. Inside
 * IPOFundRecommendActivity it hides its title row and fetches the fund subject by subject_id;
 * setData then builds the adapter, an optional banner header and the activity title from that
 * response. A row tap opens a fund detail link labelled with the subject or module name. The
 * "more" button routes to "/channel/fundRec" with the module's subject id and title.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSubjectBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.activity.IPOFundRecommendActivity;
import com.aldator.talicaiclient.ui.channel.adapter.IPOFundRecommendAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.base.ErrorHandlingObserver;
import app.image.ImageLoader2;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 说明: 基金专题
 */
public class FundRecommendFragment extends SimpleFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Inject
    public HttpHelperImpl mRetrofitHelper;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.ll_title)
    public View ll_title;
    /**
     * Read from the "channel_module" argument in onCreate; the click handlers and the remote
     * request all read it.
     */
    private InvestmentChannelBean.ChannelModule mChannelModule;
    /**
     * Name of the fetched subject; it stays null until setData runs, so click labels fall back to
     * the module name.
     */
    private String mName;

    public static FundRecommendFragment newInstance(InvestmentChannelBean.ChannelModule channelModule) {
        Bundle args = new Bundle();
        FundRecommendFragment fragment = new FundRecommendFragment();
        args.putSerializable("channel_module", channelModule);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called only from the subject request's onNext; the item list is copied into a new ArrayList
     * before it goes to the adapter.
     */
    private void setData(FundSubjectBean fundSubject) {
        mName = fundSubject.getName();
        tv_title.setText(fundSubject.getTitle());
        ArrayList<SuperModule> superModules = new ArrayList<>(fundSubject.getItems());
        BaseQuickAdapter adapter = new IPOFundRecommendAdapter(superModules);
        List<String> images = fundSubject.getBanners();
        // A header appears only when there is at least one banner; only the first banner is
        // loaded, with rounded corners and a grey placeholder.
        if (images != null && !images.isEmpty()) {
            View headerView = View.inflate(mContext, R.layout.header_ad_fund_image, null);
            ImageView iv_image = (ImageView) headerView.findViewById(R.id.iv_image);
            TextView tv_text = (TextView) headerView.findViewById(R.id.tv_text);
            tv_text.setText(fundSubject.getIntro());
            ImageLoader2.loadImageFromContextWithRadius(mContext, images.get(0), iv_image, R.drawable.default_rec_grey);
            adapter.addHeaderView(headerView);
        }
        recyclerView.setAdapter(adapter);
        if (mActivity instanceof IPOFundRecommendActivity) {
            ((IPOFundRecommendActivity) mActivity).setTitleText(fundSubject.getTitle());
        }
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .sizeResId(R.dimen.item_default_divider_height)
                .build());
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FundBean fundInfo = (FundBean) adapter.getItem(position);
                String source;
                // The label depends on the host: a subject named X gives "X专区页" in the detail
                // activity and "X基金专题页" elsewhere.
                if (mActivity instanceof ChannelDetailActivity) {
                    source = String.format("%s专区页", TextUtils.isEmpty(mName) ? mChannelModule.name : mName);
                } else {
                    source = String.format("%s基金专题页", TextUtils.isEmpty(mName) ? mChannelModule.name : mName);
                }
                String link = String.format("fund://detail/%s", fundInfo.getCode());
                LinkRouter.handleLink(mActivity, link, source);
            }
        });
        // Only in the detail activity is the list filled at once from the module's items; in other
        // hosts the recycler view has no adapter until the remote response arrives.
        if (mActivity instanceof ChannelDetailActivity) {
            recyclerView.setNestedScrollingEnabled(false);
            if (mChannelModule != null) {
                tv_title.setText(mChannelModule.title);
                IPOFundRecommendAdapter adapter = new IPOFundRecommendAdapter(mChannelModule.items);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // Only the IPOFundRecommendActivity host fetches; in any other host this method does
        // nothing.
        if (mActivity instanceof IPOFundRecommendActivity) {
            ll_title.setVisibility(View.GONE);
            // Only onNext is overridden; failures are left to ErrorHandlingObserver, which is
            // built with a null argument.
            addSubscribe(mRetrofitHelper.getFundApiService().getFundSubject(mChannelModule.subject_id)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<FundSubjectBean>(null) {
                        @Override
                        public void onNext(FundSubjectBean fundSubject) {
                            setData(fundSubject);
                        }
                    }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable("channel_module");
        }
    }

    @OnClick(value = {R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // Both extras come from the module passed in the arguments.
                ARouter.getInstance().build("/channel/fundRec")
                        .withInt("subject_id", mChannelModule.subject_id)
                        .withString("title", mChannelModule.title)
                        .navigation();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_ipo_fund_recommend;
    }
}
