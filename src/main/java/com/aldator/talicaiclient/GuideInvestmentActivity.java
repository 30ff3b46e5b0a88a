/*
 * Runs a four-page investment guide in a ViewPager with previous and next buttons. The submit
 * button on page one and the finish button on page four share the activity's click handler. start
 * records the "invested_guide" flag before launching. Pages after the first get their box height
 * set from the screen width. setLoading requests data through PointService with a
 * GuideInvestmentCallback.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.adapter.GuidePagerAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.network.service.PointService;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideInvestmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private View prevButton;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_investment);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);

        View page1 = getLayoutInflater().inflate(R.layout.page_guide_investment_1, null);
        View page2 = getLayoutInflater().inflate(R.layout.page_guide_investment_2, null);
        View page3 = getLayoutInflater().inflate(R.layout.page_guide_investment_3, null);
        View page4 = getLayoutInflater().inflate(R.layout.page_guide_investment_4, null);

        page1.findViewById(R.id.submit_button).setOnClickListener(this);
        page4.findViewById(R.id.finish_button).setOnClickListener(this);

        List<View> views = new ArrayList<>();
        views.add(page1);
        views.add(page2);
        views.add(page3);
        views.add(page4);
        setupPageHeights(views);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
    }

    public static void start(Context context) {
        // The flag is stored as soon as start is called, before the guide is shown.
        AldatorApplication.putBoolean("invested_guide", true);
        Intent intent = new Intent(context, GuideInvestmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setLoading(final boolean loading) {
        PointService.requestData(new GuideInvestmentCallback(this));
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 hides the previous button and page 3 hides the next button. Pages 1 and 2 show
        // both, which restores either button after moving off an end page.
        if (position == 0) {
            prevButton.setVisibility(View.GONE);
        } else if (position == 3) {
            nextButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setupPageHeights(List<View> pageList) {
        int width = DisplayUtils.getScreenWidth();
        // The margin is 30 dp on each side, 60 dp in total, converted to pixels.
        int margin = DisplayUtils.dpToPx(getApplicationContext(), 30f * 2);
        int viewpagerHeight = width - margin;

        for (int i = 0; i < pageList.size(); i++) {
            // every page after the first gets its box height scaled from the usable width
            if (i > 0) {
                View view = pageList.get(i);
                View box = view.findViewById(R.id.box);
                ViewGroup.LayoutParams params = box.getLayoutParams();
                // Integer arithmetic: for a 1080 px wide screen at density 3, the margin is 180 px
                // and viewpagerHeight is 900, so the box height is 900 * 19 / 18 = 17100 / 18 =
                // 950 px.
                params.height = viewpagerHeight * 19 / 18;
                box.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_button:
                // ViewPager clamps the requested index into 0 to 3, so stepping past either end
                // stays on the end page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.next_button:
            // The submit button on page one advances exactly like the next button.
            case R.id.submit_button:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.finish_button:
                finish();
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
