/*
 * Runs a four-page investment guide in a ViewPager, with previous and next buttons that step one
 * page at a time and hide at the ends. All pages are inflated up front, and the image on pages 1
 * to 3 is sized from the screen width. The close icon on page 0 or the start button on page 3 ends
 * the activity. Launching through invoke marks the guide as seen in shared preferences.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.GuideInvestmentPagerAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import app.util2.DisplayUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideInvestmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private View mTv_next;
    private View mTv_pre;
    private ViewPager mViewPager;
    private boolean isFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_investment);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTv_pre = findViewById(R.id.tv_pre);
        mTv_next = findViewById(R.id.tv_next);
        mTv_pre.setOnClickListener(this);
        mTv_next.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        View view0 = getLayoutInflater().inflate(R.layout.guide_investment_page_0, null);
        View view1 = getLayoutInflater().inflate(R.layout.guide_investment_page_1, null);
        View view2 = getLayoutInflater().inflate(R.layout.guide_investment_page_2, null);
        View view3 = getLayoutInflater().inflate(R.layout.guide_investment_page_3, null);
        // Only page 0 has close and help controls and only page 3 has a start button, so just
        // those views are wired to this listener.
        view0.findViewById(R.id.iv_close).setOnClickListener(this);
        view0.findViewById(R.id.tv_help).setOnClickListener(this);
        view3.findViewById(R.id.tv_start).setOnClickListener(this);
        List<View> views = new ArrayList<>();
        views.add(view0);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        changeImageSize(views);
        GuideInvestmentPagerAdapter adapter = new GuideInvestmentPagerAdapter(views);
        mViewPager.setAdapter(adapter);
    }

    public static void invoke(Context context){
        // The "invested_guide" flag is saved at launch, before the guide is shown or finished.
        AldatorApplication.setSharedPreferences("invested_guide",true);
        Intent intent = new Intent(context, GuideInvestmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // On success a TopDataEvent carrying 1000 is posted to the default EventBus; failure does
        // nothing.
        PointService.addPoints(new ResponseCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int code, Map<String, Boolean> data) {

                EventBus.getDefault().post(new IntegralActivity.TopDataEvent(1000));
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_pre) {
            // ViewPager clamps the target index, so stepping past either end stays on the first or
            // last page.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        } else if (id == R.id.tv_help) {
            // The help link on page 0 advances exactly as the next button does.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else if (id == R.id.tv_next) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_start) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 hides only the previous button and page 3, the last, hides only the next button;
        // pages 1 and 2 show both.
        if (position == 0) {
            mTv_pre.setVisibility(View.GONE);
        } else if (position == 3) {
            mTv_next.setVisibility(View.GONE);
        } else {
            mTv_pre.setVisibility(View.VISIBLE);
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void changeImageSize(List<View> views) {
        // Available width is the screen width less 30dp on each side, and each image height is
        // that width times 19/18 in integer math; for example a 1080px screen where 60dp is 180px
        // gives a width of 900 and a height of 950.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(getApplicationContext(), 30 * 2);
        for (int i = 0; i < views.size(); i++) {
            // Page 0 is skipped and keeps its layout size; pages 1 to 3 must contain
            // R.id.iv_image, or findViewById returns null here.
            if (i > 0) {
                View iv_image = views.get(i).findViewById(R.id.iv_image);
                ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                layoutParams.height = width * 19 / 18;
                iv_image.setLayoutParams(layoutParams);
            }

        }
    }
}
