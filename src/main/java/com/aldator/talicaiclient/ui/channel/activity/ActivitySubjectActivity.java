/*
 * Shows an activity subject page chosen by the routed id. The remote load asks SubjectPresenter
 * for that id. setSubjectData, the ActivityAreaContract.V callback, fills the title, an optional
 * header image, a sectioned list and a wrap of recommended-subject tags. It then reports tracking
 * with the routed source and removes the loading overlay shown at setup. Taps on list content rows
 * and on tags both go through LinkRouter, using a page label built from the current title.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ActivitysBean;
import com.aldator.talicaiclient.presenter.channel.ActivityAreaContract;
import com.aldator.talicaiclient.ui.channel.adapter.ActivitySubjectAdapter;

import app.image.ImageLoader2;
import app.channel.presenter.SubjectPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/path/subject")
public class ActivitySubjectActivity extends BaseActivity<SubjectPresenter> implements ActivityAreaContract.V {

    /**
     * Set from the "id" extra by the routed-field injector; it stays 0 when the extra is missing.
     */
    @Autowired
    public int id;
    /**
     * Taken from the "source" extra and passed to the presenter's tracking; null when not
     * supplied.
     */
    @Autowired
    public String source;
    @BindView(R.id.rl_top_img)
    public View rl_top_img;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.tv_top_imag_desc)
    public TextView tv_top_imag_desc;
    @BindView(R.id.tv_header)
    public TextView tv_header;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_other_subject)
    public LinearLayout mLlOtherSubject;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_subject;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The touch listener is attached to the RecyclerView itself, so it still works once the
        // adapter is set later in setSubjectData.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivitysBean.ListBeanX listBeanX = (ActivitysBean.ListBeanX) adapter.getItem(position);
                // Header rows are section titles with no link; only content rows route anywhere.
                if (!listBeanX.isHeader) {
                    ActivitysBean.ListBeanX.ListBean bean = listBeanX.t;
                    // The label is the title bar's title at tap time plus a fixed suffix. After
                    // data arrives that title is the short name, for example "A" gives "A专题页".
                    LinkRouter.handleLink(mContext, bean.getLink(), String.format("%s专题页", mTitleBar.getTitle()));
                }
            }
        });
        // The overlay covers the content until setSubjectData dismisses it.
        ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // This placeholder title is replaced by the subject's short name once the data arrives.
        titleBar.setTitleText("活动专题")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadSubjectData(id);
    }

    @Override
    public void setSubjectData(ActivitysBean bean) {
        mTitleBar.setTitleText(bean.getShort_name());
        // The caption and image appear only when the icon URL is non-empty. Otherwise the whole
        // top block is removed from layout.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            tv_top_imag_desc.setText(bean.getName());
            ImageLoader2.loadImage(mContext, bean.getIcon(), mIvImage);
        } else {
            rl_top_img.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter receives separate layouts for content rows and header rows, matching the
        // isHeader split used on click.
        mRecyclerView.setAdapter(new ActivitySubjectAdapter(R.layout.item_activity_subject_content, R.layout.item_activity_subject_header, bean.getList()));
        // The recommendations section is hidden when the list is null or empty, so the loop below
        // never runs on no items.
        if (bean.getRecommends() == null || bean.getRecommends().isEmpty()) {
            mLlOtherSubject.setVisibility(View.GONE);
        } else {
            // Gives the header text a light rounded background whose corner radius is 4dp
            // converted to pixels for this screen.
            tv_header.setBackgroundDrawable(DrawableUtil.createGradientDrawable(0xFFF3FAF9, DisplayUtils.dpToPx(mContext, 4.0F)));
            // addView appends, so each call to setSubjectData adds one more tag layout.
            mLlOtherSubject.addView(getFlexboxLayout(bean.getRecommends()));
        }
        // Tracking runs after the page content is set, and the overlay is removed last.
        mPresenter.track(bean, source);
        ViewUtils.dismissOverlay(mContext);
    }

    private View getFlexboxLayout(List<ActivitysBean.RecommendsBean> recommends) {
        // The flex container is inflated without a parent, so its layout params come from the
        // addView into the section.
        ViewGroup flexLayout = (FlexboxLayout) View.inflate(mContext, R.layout.header_flexbox_subject, null);
        for (final ActivitysBean.RecommendsBean recommend : recommends) {
            View view = getLayoutInflater().inflate(R.layout.flex_text_subject, null);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(recommend.getShort_name());
            // recommend is final so each tag's listener keeps its own bean's link.
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LinkRouter.handleLink(mContext, recommend.getLink(), String.format("%s专题页", mTitleBar.getTitle()));
                    // Reports the click to Sensors Data analytics after routing.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flexLayout.addView(view);
        }
        return flexLayout;
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked(View view) {
    }
}
