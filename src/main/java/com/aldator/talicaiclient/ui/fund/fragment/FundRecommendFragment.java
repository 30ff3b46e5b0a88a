/*
 * Shows a list of funds in one of two host activities and opens a fund's detail page when a row is
 * tapped. In ChannelDetailActivity the list and title come straight from the ChannelModule passed
 * through newInstance. In IPOFundRecommendActivity the fragment instead fetches a fund subject by
 * the module's subject_id and fills the list, an optional banner header and the host's title
 * through setData. The click listener and the more link both read mChannelModule, and the click
 * listener also reads mName, which setData fills.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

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
import com.aldator.impl.ImageLoadHelper;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSubjectBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.network.NetworkServices;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.IPOFundRecommendActivity;
import com.aldator.talicaiclient.ui.fund.adapter.IPOFundRecommendAdapter;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.UrlUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc 基金频道页, 基金专题页
 */
public class FundRecommendFragment extends SimpleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @Inject
    protected NetworkServices mRetrofitHelper;

    /**
     * Subject name from the last remote load. It stays empty in the channel host, so click titles
     * fall back to the module's name there.
     */
    private String mName;
    /**
     * Module read back from the arguments. It supplies the title and items for the channel host
     * and the subject_id for the remote load and the more link.
     */
    private InvestmentChannelBean.ChannelModule mChannelModule;

    /**
     * Stores the module as a Serializable argument under "channel_module", the same key onCreate
     * reads, so the module survives fragment recreation.
     */
    public static FundRecommendFragment newInstance(InvestmentChannelBean.ChannelModule module) {
        Bundle bundle = new Bundle();
        FundRecommendFragment fragment = new FundRecommendFragment();
        bundle.putSerializable("channel_module", module);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance, in which case
        // mChannelModule stays null.
        if (getArguments() != null) {
            mChannelModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable("channel_module");
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_ipo_fund_recommend;
    }

    @Override
    public void initParamsAndView() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .sizeResId(R.dimen.item_default_divider_height)
                .build());

        // The listener is registered for either host and reads mName at click time, so a name set
        // by a later setData is used.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FundBean bean = (FundBean) adapter.getItem(position);
                // The title suffix depends on the host type. For example, with mName "Tech"
                // outside ChannelDetailActivity the title is "Tech基金专题页"; an empty mName uses
                // mChannelModule.name instead.
                String title = mActivity instanceof ChannelDetailActivity ? String.format("%s频道页", TextUtils.isEmpty(mName) ? mChannelModule.name : mName) : String.format("%s基金专题页", TextUtils.isEmpty(mName) ? mChannelModule.name : mName);
                UrlUtil.openUrl(mActivity, String.format("fund://detail/%s", bean.getCode()), title);
            }
        });

        // In the channel host the list is filled once, here, from the module's preloaded items,
        // and loadDataFromRemote fetches nothing for this host.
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
    public void loadDataFromRemote(boolean isLoadMore) {
        // Only the subject host fetches. The in-page title and more link are hidden because
        // setData puts the title on the host activity.
        if (mActivity instanceof IPOFundRecommendActivity) {
            tv_title.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            // The subscription is passed to addSubscribe, and the response is unwrapped to a
            // FundSubjectBean before onNext hands it to setData.
            addSubscribe(mRetrofitHelper.getFundApiService()
                    .getFundSubject(mChannelModule.subject_id)
                    .compose(RxTransformers.<FundSubjectBean>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<FundSubjectBean>(null) {
                        @Override
                        public void onNext(FundSubjectBean fundSubjectBean) {
                            setData(fundSubjectBean);
                        }
                    }));
        }
    }

    /**
     * Builds a new adapter on each call, so a repeated load replaces the list instead of appending
     * to it.
     */
    private void setData(FundSubjectBean data) {
        mName = data.getName();
        tv_title.setText(data.getTitle());
        List<FundBean> items = data.getItems();
        ArrayList fundBeanList = new ArrayList<FundBean>(items);
        IPOFundRecommendAdapter adapter = new IPOFundRecommendAdapter(fundBeanList);
        List<String> bannerUrlList = data.getBanners();
        // Only the first banner URL is shown, in a header that also shows the subject's intro
        // text. With null or empty banners no header is added.
        if (bannerUrlList != null && !bannerUrlList.isEmpty()) {
            View inflate = View.inflate(mContext, R.layout.header_ad_fund_image, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_image);
            TextView tvText = (TextView) inflate.findViewById(R.id.tv_text);
            tvText.setText(data.getIntro());

            ImageLoadHelper.displayImageTransform(mContext, bannerUrlList.get(0), imageView, R.drawable.default_rec_grey);
            adapter.addHeaderView(inflate);
        }
        recyclerView.setAdapter(adapter);
        if (mActivity instanceof IPOFundRecommendActivity) {
            ((IPOFundRecommendActivity) mActivity).setTitleText(data.getTitle());
        }
    }

    /**
     * Opens the "/channel/fundRec" route, passing the module's subject_id and title.
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_more) {
            ARouter.getInstance()
                    .build("/channel/fundRec")
                    .withInt("subject_id", mChannelModule.subject_id)
                    .withString("title", mChannelModule.title)
                    .navigation();
        }
    }
}
