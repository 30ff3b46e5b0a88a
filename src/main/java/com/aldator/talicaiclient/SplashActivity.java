/*
 * Runs a five-page swipeable intro. onCreate looks up the pager and the five indicator dots,
 * inflates one layout per page and hands that page list to a GuidePagerAdapter. It then installs a
 * SplashPageTransformer and registers this activity as the page-change listener. Each page
 * selection redraws the dots so that only the selected index shows the highlighted drawable. The
 * five transform methods move, fade, scale and rotate named child views of a page from a position
 * value, and they change views only while that value lies strictly between -1 and 1. startApp
 * records the guide flag and leaves for UserGuideActivity with a fade.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

import com.aldator.adapter.GuidePagerAdapter;
import com.aldator.app.AldatorApplication;
import app.util2.AppLogger;

import java.util.ArrayList;

/***
 * 首页启动引导页
 *
 */
public class SplashActivity extends BaseActivity implements OnPageChangeListener {
    private ViewPager viewPager;
    private ArrayList<View> pages;
    /**
     * dot0 to dot4 pair with pager positions 0 to 4 in updateIndicators.
     */
    private ImageView dot0, dot1, dot2, dot3, dot4;
    private GuidePagerAdapter adapter;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This must run first: setupAdapter and setupListeners dereference viewPager, which stays
        // null until the lookup here.
        setupWindowInsets();
        // Pages must exist before setupAdapter, which passes this list to the adapter.
        initPages();
        setupAdapter();
        setupListeners();
        
    }

    /**
     * Only binds the pager and the five dot views from the content layout, so it has to follow
     * setContentView.
     */
    private void setupWindowInsets() {
    	viewPager = (ViewPager) findViewById(R.id.guidePages);
        dot0 = (ImageView) findViewById(R.id.page0_selected);
        dot1 = (ImageView) findViewById(R.id.page1_selected);
        dot2 = (ImageView) findViewById(R.id.page2_selected);
        dot3 = (ImageView) findViewById(R.id.page3_selected);
        dot4 = (ImageView) findViewById(R.id.page4_selected);
	}

	private void initPages() {
        pages = new ArrayList<View>();
        View page1 = View.inflate(this, R.layout.activity_guide_one, null);
        View page2 = View.inflate(this, R.layout.activity_guide_two, null);
        View page3 = View.inflate(this, R.layout.activity_guide_three, null);
        View page4 = View.inflate(this, R.layout.activity_guide_four, null);
        View page5 = View.inflate(this, R.layout.activity_guide_five, null);
        // Tags count from 1 while pager positions and dots count from 0, so the page at position 2
        // carries tag 3.
        page1.setTag(1);
        page2.setTag(2);
        page3.setTag(3);
        page4.setTag(4);
        page5.setTag(5);
        // Insertion order fixes page order: index i in this list is pager position i and maps to
        // dot i.
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);
        pages.add(page5);
    }

    private void setupAdapter() {
    	adapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(adapter);
	}

	private void setupListeners() {
		// Passing true asks the pager to draw its child pages in reverse order.
		viewPager.setPageTransformer(true, new SplashPageTransformer(this));
        // setOnPageChangeListener replaces any earlier listener; of the three callbacks only
        // onPageSelected does any work.
        viewPager.setOnPageChangeListener(this);
	}

	@Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 动画
    ///////////////////////////////////////////////////////////////////////////
    final void transformFirstPage(View view, float position, float pageWidth, float pageHeight) {
        View olivia = view.findViewById(R.id.olivia);
        View leg = view.findViewById(R.id.leg);
        View husband = view.findViewById(R.id.husband);
        View eyes = view.findViewById(R.id.eyes);
        View mouth = view.findViewById(R.id.wallColor);
        View title = view.findViewById(R.id.desc_title);
        View desc_1 = view.findViewById(R.id.desc_1);
        View desc_2 = view.findViewById(R.id.desc_2);

        // absP is the magnitude of position; at absP 0 every translation below is 0 and every
        // alpha is 1.
        float absP = Math.abs(position);
        // 抛物线 x-x2，决定了front动画的位移
        float reversePosition = (float) (-(absP - 0.5) * (absP - 0.5) + 0.25);

        // The sign is flipped for positive positions so horizontal shifts point opposite ways on
        // each side: position 0.5 gives -0.25, while -0.5 gives +0.25.
        if (position > 0) reversePosition = -reversePosition;

        // Outside (-1, 1) nothing is set, so the views keep whatever values the last in-range call
        // gave them.
        if (position < 1 && position > -1) {
            // With pageWidth 1000 and position 0.5, olivia shifts by 1000 × -0.25 × 0.7 = -175
            // pixels and fades to alpha 0.5.
            olivia.setTranslationX(pageWidth * reversePosition * .7f);
            olivia.setTranslationY(pageHeight * absP / 15);
            olivia.setAlpha(1 - absP);

            // Squaring the hump drops its sign, so leg shifts right on both sides; at absP 0.5 the
            // shift is 0.0625 × 0.2 of the width.
            leg.setTranslationX(pageWidth * reversePosition * reversePosition * .2f);
            leg.setTranslationY(pageHeight * absP / 15);
            leg.setAlpha(1 - absP);

            husband.setTranslationX(pageWidth * reversePosition * .1f);
            husband.setTranslationY(-pageHeight * absP / 15);
            husband.setAlpha(1 - absP);


            // eyes uses the raw position, so its shift grows linearly toward a third of the width
            // instead of following the hump.
            eyes.setTranslationX(pageWidth * position / 3);
            eyes.setTranslationY(-pageHeight * absP / 15);
            eyes.setAlpha(1 - absP);
            mouth.setTranslationX(pageWidth * reversePosition * .65f);
            mouth.setAlpha(1 - absP);


            title.setTranslationX(pageWidth * reversePosition * .55f);
            title.setAlpha(1 - absP);
            desc_1.setTranslationX(pageWidth * reversePosition * .45f);
            desc_1.setAlpha(1 - absP);
            desc_2.setTranslationX(pageWidth * reversePosition * .35f);
            desc_2.setAlpha(1 - absP);
        }
    }


    final void transformSecondPage(View view, float position, float pageWidth, float pageHeight) {
        View wallColor = view.findViewById(R.id.wallColor);
        View wall = view.findViewById(R.id.wall);
        View ico = view.findViewById(R.id.ico);
        View snow = view.findViewById(R.id.snow);
        View wave = view.findViewById(R.id.olivia);
        View arrow = view.findViewById(R.id.leg);

        float absP = Math.abs(position);
        float reversePosition = (float) (-(absP - 0.5) * (absP - 0.5) + 0.25);

        if (position > 0) reversePosition = -reversePosition;

        if (position < 1 && position > -1) {
            wallColor.setAlpha(1 - absP);

            // wall, ico and snow move as one block: they drop by pageHeight × absP / 3 (a sixth of
            // the height at absP 0.5) and shift by -0.52 of the hump.
            wall.setTranslationY(pageHeight * absP / 3);
            wall.setTranslationX(-pageWidth * reversePosition * .52f);
            ico.setTranslationY(pageHeight * absP / 3);
            ico.setTranslationX(-pageWidth * reversePosition * .52f);
            snow.setTranslationY(pageHeight * absP / 3);
            snow.setTranslationX(-pageWidth * reversePosition * .52f);
            // wave rises while arrow drops by the same amount, and both fade with absP.
            wave.setTranslationY(-pageHeight * absP / 3);
            wave.setAlpha(1 - absP);
            arrow.setTranslationY(pageHeight * absP / 3);
            arrow.setAlpha(1 - absP);
        }
    }

    /**
     * This page takes no height, because its effects are horizontal shifts, rotations and, for
     * wall, shrinking to scale 1 - absP.
     */
    final void transformThirdPage(View view, float position, float pageWidth) {
        View wallColor = view.findViewById(R.id.wallColor);
        View wall = view.findViewById(R.id.wall);
        View ico = view.findViewById(R.id.ico);
        View snow = view.findViewById(R.id.snow);

        float absP = Math.abs(position);
        float reversePosition = (float) (-(absP - 0.5) * (absP - 0.5) + 0.25);

        if (position > 0) reversePosition = -reversePosition;
        if (position < 1 && position > -1) {
            wallColor.setAlpha(1 - absP);
            wallColor.setTranslationX(pageWidth * reversePosition * .4f);

            // At absP 1, wall would have turned 180 degrees, ico 360 and snow -360, so ico and
            // snow spin in opposite directions.
            wall.setRotation(360 * absP / 2);
            wall.setScaleX(1 - absP);
            wall.setScaleY(1 - absP);
            wall.setAlpha(1 - absP);
            wall.setTranslationX(pageWidth * reversePosition * .43f);

            ico.setAlpha(1 - absP);
            ico.setRotation(360 * absP);
            ico.setTranslationX(pageWidth * reversePosition * .55f);

            snow.setRotation(-360 * absP);
            snow.setAlpha(1 - absP);
            snow.setTranslationX(pageWidth * reversePosition * .3f);
            snow.setAlpha(1 - absP);
        }
    }

    final void transformFourthPage(View view, float position, float pageWidth, float pageHeight) {
        View wallColor = view.findViewById(R.id.wallColor);
        View leaf1 = view.findViewById(R.id.leaf1);
        View leaf2 = view.findViewById(R.id.leaf2);

        float absP = Math.abs(position);
        float reversePosition = (float) (-(absP - 0.5) * (absP - 0.5) + 0.25);

        if (position > 0) reversePosition = -reversePosition;

        if (position < 1 && position > -1) {
            wallColor.setTranslationX(pageWidth * reversePosition * .1f);
            wallColor.setAlpha(1 - absP);

            // leaf1 moves against the hump and leaf2 with it, so the two leaves spread apart
            // horizontally.
            leaf1.setTranslationX(-1 * pageWidth * reversePosition * .3f);
            // sin(10π·absP) completes five cycles as absP goes from 0 to 1, so the leaves bob; at
            // absP 0.05 the sine is 1 and leaf1 sits pageHeight/70 lower.
            leaf1.setTranslationY((float) (pageHeight / 70.0f * Math.sin(10.0f * absP * Math.PI)));
            leaf1.setAlpha(1 - absP);

            leaf2.setTranslationX(pageWidth * reversePosition * .4f);
            leaf2.setTranslationY((float) (pageHeight / 100.0f * Math.sin(10.0f * absP * Math.PI)));
            leaf2.setAlpha(1 - absP);
        }
    }

    final void transformFifthPage(View view, float position, float pageWidth, float pageHeight) {
        View husband = view.findViewById(R.id.wallColor);
        View father = view.findViewById(R.id.olivia);
        View mother = view.findViewById(R.id.leg);
        View olivia = view.findViewById(R.id.husband);
        View leg = view.findViewById(R.id.eyes);
        View cat = view.findViewById(R.id.cat);

        float absP = Math.abs(position);
        //-（x-0.5）*（x-0.5）+ 0.25
        //-x2+x-0.25+0.25 = x-x2翻转
        float reversePosition = (float) (-(absP - 0.5) * (absP - 0.5) + 0.25);

        if (position > 0) reversePosition = -reversePosition;

        if (position < 1 && position > -1) {
            husband.setAlpha(1 - absP);

            // father and mother drop and shift one way while olivia and leg rise and shift the
            // other, by 0.6 and 0.4 of the hump; cat drops less, reaching pageHeight/6 only at
            // absP 1.
            father.setTranslationY(pageHeight * absP / 4);
            father.setTranslationX(-pageWidth * reversePosition * .6f);
            father.setAlpha(1 - absP);

            mother.setTranslationY(pageHeight * absP / 4);
            mother.setTranslationX(-pageWidth * reversePosition * .4f);
            mother.setAlpha(1 - absP);

            olivia.setTranslationY(-pageHeight * absP / 4);
            olivia.setTranslationX(pageWidth * reversePosition * .4f);
            olivia.setAlpha(1 - absP);

            leg.setTranslationY(-pageHeight * absP / 4);
            leg.setTranslationX(pageWidth * reversePosition * .6f);
            leg.setAlpha(1 - absP);

            cat.setTranslationY(pageHeight * absP / 6);
            cat.setTranslationX(-pageWidth * reversePosition * .6f);
            cat.setAlpha(1 - absP);
        }
    }


    // 根据选中的页面更新指示点
    private void updateIndicators(int selectPosition) {
    	AppLogger.log("= = =selectPosition:"+selectPosition);

        // All five dots are reset to the plain drawable first, so the previous selection is
        // cleared and only the dot picked below ends up highlighted.
        dot0.setImageDrawable(getResources().getDrawable(R.drawable.selectdata));
        dot1.setImageDrawable(getResources().getDrawable(R.drawable.selectdata));
        dot2.setImageDrawable(getResources().getDrawable(R.drawable.selectdata));
        dot3.setImageDrawable(getResources().getDrawable(R.drawable.selectdata));
        dot4.setImageDrawable(getResources().getDrawable(R.drawable.selectdata));
        switch (selectPosition) {
            case 0:
                dot0.setImageDrawable(getResources().getDrawable(R.drawable.selectdatapre));
                break;
            case 1:
                dot1.setImageDrawable(getResources().getDrawable(R.drawable.selectdatapre));
                break;
            case 2:
                dot2.setImageDrawable(getResources().getDrawable(R.drawable.selectdatapre));
                break;
            case 3:
                dot3.setImageDrawable(getResources().getDrawable(R.drawable.selectdatapre));
                break;
            case 4:
                dot4.setImageDrawable(getResources().getDrawable(R.drawable.selectdatapre));
                break;
            // Positions beyond 4 leave every dot plain and only write a log line.
            default:
            	AppLogger.log("= = =点点的个数小与list的 。。之后扩展");
                break;
        }

    }
    
    /**
     * 开启应用
     * @param view
     */
    public void startApp(View view) {
		// The isguide flag is stored before leaving. finish() closes this screen so Back does not
		// return here, and overridePendingTransition follows the start and finish calls so the
		// fade applies to this switch.
		Intent intent = new Intent(this,UserGuideActivity.class);
			AldatorApplication.putBoolean("isguide", true);
			startActivityForResult(intent, 0);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
