/*
 * Runs a four-page swipeable investment guide with previous and next buttons, and closes when the
 * user starts or dismisses it. invoke records in shared preferences that the guide was shown, then
 * launches it. onCreate inflates the pages, wires their buttons to onClick, resizes the images on
 * pages 1 to 3 and hands the views to the pager adapter. onPageSelected then hides the previous
 * button on the first page and the next button on the last.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.adapter.GuideInvestmentPagerAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投资引导页
 */
public class GuideInvestmentActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private View mTv_pre;
    private View mTv_next;
    private boolean isFirst;

    public static void invoke(Context context) {
        // The flag is written before launch, so it is set even if the guide is left at once.
        AldatorApplication.setSharedPreferences("invested_guide", true);
        context.startActivity(new Intent(context, GuideInvestmentActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Page 0 carries the close and help buttons; only page 3 carries the start button.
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

    private void changeImageSize(List<View> views) {
        // Image width is the screen width less 60dp, and each image on pages 1 to 3 gets a height
        // of 19/18 of that. E.g. a 1080px screen at density 3 loses 180px, giving width 900 and
        // height 19*900/18 = 950.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(getApplicationContext(), 60);
        for (int i = 0; i < views.size(); i++) {
            // Page 0 is skipped, so its layout keeps its own sizes.
            if (i <= 0) {
                continue;
            }
            View itemView = views.get(i);
            View view = itemView.findViewById(R.id.iv_image);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 19 * width / 18;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isFristLoad) {
        // On success, posts TopDataEvent with 1000 for IntegralActivity's listeners; a failure is
        // ignored.
        PointsApi.claimPresent(new TypedCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int code, Map<String, Boolean> msg) {
                EventBus.getDefault().post(new IntegralActivity.TopDataEvent(1000));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Previous and next move one page. Help on page 0 also advances, while close or start end
        // the activity.
        int id = v.getId();
        if (id == R.id.tv_pre) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);

        } else if (id == R.id.tv_help || id == R.id.tv_next) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else if (id == R.id.iv_close || id == R.id.tv_start) {
            //立即开始
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Each end page changes only its own button: page 0 hides previous, page 3 hides next, and
        // any middle page shows both. Since pages change one at a time, an end is always reached
        // from a middle page, which has already made the other button visible.
        if (i == 0) {
            mTv_pre.setVisibility(View.GONE);
        } else if (i == 3) {
            mTv_next.setVisibility(View.GONE);
        } else {
            mTv_pre.setVisibility(View.VISIBLE);
            mTv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
