/*
 * Runs a five-page swipeable intro screen. onCreate finds the pager and five dot indicators,
 * inflates the five page layouts tagged 1 to 5, and gives them to an adapter. It then attaches a
 * page transformer and makes this activity the page-change listener. While the user swipes,
 * MPageTransformer reads each page's tag and passes the page and its offset to the matching
 * viewNAnimation method, which moves, fades, scales or rotates that page's child views. Each page
 * change calls selectPosition to light the matching dot, and startApp stores the "isguide"
 * preference, opens UserGuideActivity and closes this screen.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.aldator.adapter.SplashViewPagerAdapter;
import com.aldator.app.AldatorApplication;
import app.util2.AppLogger;

import java.util.ArrayList;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tags attached to the five inflated pages so transformPage can tell which page it is
     * animating from the view itself rather than from the pager's position.
     */
    private static final int TAG_1 = 1;
    private static final int TAG_2 = 2;
    private static final int TAG_3 = 3;
    private static final int TAG_4 = 4;
    private static final int TAG_5 = 5;

    /**
     * Page views in display order; the adapter receives this list, so index 0 holds the page
     * tagged 1.
     */
    private ArrayList<View> viewList;
    private SplashViewPagerAdapter splashViewPagerAdapter;
    private ViewPager vp_splash;
    /**
     * Five dot indicators; selectPosition swaps their drawables so only the current page's dot is
     * highlighted.
     */
    private ImageView iv_page0;
    private ImageView iv_page1;
    private ImageView iv_page2;
    private ImageView iv_page3;
    private ImageView iv_page4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: initView must find vp_splash before initData sets its adapter,
        // and inflateView must fill viewList before initData passes it to the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        initView();
        inflateView();
        initData();
        initListener();

    }

    private void initView() {
        vp_splash = (ViewPager) findViewById(R.id.vp_splash);
        iv_page0 = (ImageView) findViewById(R.id.iv_page0);
        iv_page1 = (ImageView) findViewById(R.id.iv_page1);
        iv_page2 = (ImageView) findViewById(R.id.iv_page2);
        iv_page3 = (ImageView) findViewById(R.id.iv_page3);
        iv_page4 = (ImageView) findViewById(R.id.iv_page4);
    }


    //加载各页视图，并以tag标记页序
    private void inflateView() {
        viewList = new ArrayList<>();
        View view1 = View.inflate(this, R.layout.splash_pager_view_1, null);
        View view2 = View.inflate(this, R.layout.splash_pager_view_2, null);
        View view3 = View.inflate(this, R.layout.splash_pager_view_3, null);
        View view4 = View.inflate(this, R.layout.splash_pager_view_4, null);
        View view5 = View.inflate(this, R.layout.splash_pager_view_5, null);
        view1.setTag(TAG_1);
        view2.setTag(TAG_2);
        view3.setTag(TAG_3);
        view4.setTag(TAG_4);
        view5.setTag(TAG_5);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        viewList.add(view5);
    }


    private void initData() {
        splashViewPagerAdapter = new SplashViewPagerAdapter(viewList);
        vp_splash.setAdapter(splashViewPagerAdapter);
    }

    private void initListener() {
        // Passing true makes ViewPager draw pages from last to first; the transformer is then
        // called for each attached page on every scroll frame.
        vp_splash.setPageTransformer(true, new MPageTransformer());
        // Only onPageSelected does any work; the other two listener callbacks are left empty.
        vp_splash.setOnPageChangeListener(this);
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPosition(position);
    }

    /**
     * 开启应用
     */
    public void startApp(View view) {
        // The preference is written before the guide screen starts; overridePendingTransition
        // comes after finish so the two slide-left animations replace the default transition.
        Intent intent = new Intent(SplashActivity.this, UserGuideActivity.class);
        AldatorApplication.setSharedPreferences("isguide", true);
        startActivityForResult(intent, 0);
        finish();
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * ViewPager的页面切换动画，按页面tag分发到各页的动画
     */
    public class MPageTransformer
            implements ViewPager.PageTransformer {

            /**
             * The float is the page's offset from the centred page: 0 when centred, -1 one full
             * page to the left, 1 one page to the right, with fractions during a swipe.
             */
            @Override
            public void transformPage(View view, float thranlation) {
                AppLogger.log("= = = MPageTransformer view:"+view.getTag()+"Thranslation："+thranlation);

                // The tag is the Integer set in inflateView, unboxed here; a tag outside 1..5
                // matches no case and the page is left untouched.
                int viewTag = (int) view.getTag();

                // Width and height are read on every call so that offsets scale with the page's
                // laid-out size.
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                switch (viewTag) {
                    case 1:
                        view1Animation(view, thranlation,viewWidth,viewHeight);
                        break;
                    case 2:
                        view2Animation(view, thranlation,viewWidth,viewHeight);
                        break;
                    case 3:
                        view3Animation(view, thranlation,viewWidth);
                        break;
                    case 4:
                        view4Animation(view, thranlation,viewWidth,viewHeight);
                        break;
                    case 5:
                        view5Animation(view, thranlation,viewWidth,viewHeight);
                        break;

                }
            }
    }

    /**
     * Page 1 fades every element with alpha 1 - |offset|. Most horizontal shifts use the parabolic
     * newThranlation, which is zero at rest and at a full page away, so elements drift out and
     * back during a swipe.
     */
    private void view1Animation(View view, float thranlation, float viewWidth, float viewHeight) {
        /*
         * 第一页的动画
         * 四个subtitle按不同系数横向移动，前两个下移、后两个上移，透明度随偏移减小
         * 四个剪影按0.65/0.55/0.45/0.35的系数横向移动，透明度随偏移减小
         */
        View ivSubtitle1 = view.findViewById(R.id.iv_subtitle1);
        View ivSubtitle2 = view.findViewById(R.id.iv_subtitle2);
        View ivSubtitle3 = view.findViewById(R.id.iv_subtitle3);
        View ivSubtitle4 = view.findViewById(R.id.iv_subtitle4);
        View ivpeople1 = view.findViewById(R.id.iv_people1);
        View ivpeople2 = view.findViewById(R.id.iv_people2);
        View ivpeople3 = view.findViewById(R.id.iv_people3);
        View ivpeople4 = view.findViewById(R.id.iv_people4);

        // Example: offset 0.25 gives -(0.25-0.5)^2+0.25 = 0.1875, negated to -0.1875 because the
        // offset is positive; offset 0.5 gives the peak 0.25 and offset 1 gives 0.
        float absThranlation = Math.abs(thranlation);
        //抛物线变换：偏移0和±1时为0，±0.5时最大，符号与偏移方向相反
        float newThranlation = (float) (-(absThranlation - 0.5) * (absThranlation - 0.5) + 0.25);
        if (thranlation > 0) {
            newThranlation = -newThranlation;
        }
        // Only pages strictly within one page of centre are updated; a page at exactly ±1 or
        // further keeps whatever values it was last given.
        if(thranlation<1 && thranlation >-1){
            ivSubtitle1.setTranslationX(viewWidth*newThranlation*(float)0.7);
            // Vertical drift is linear in |offset|: at |offset| 0.5 the first two subtitles sit
            // 1/30 of the page height lower and the last two sit the same amount higher.
            ivSubtitle1.setTranslationY(viewHeight * absThranlation/15);
            ivSubtitle1.setAlpha(1-absThranlation);
            // Squaring newThranlation makes this shift non-negative in both swipe directions; at
            // half a swipe 0.25 squared times 0.2 gives 0.0125 of the width.
            ivSubtitle2.setTranslationX(viewWidth*newThranlation*newThranlation*(float)0.2);
            ivSubtitle2.setTranslationY(viewHeight * absThranlation/15);
            ivSubtitle2.setAlpha(1-absThranlation);
            ivSubtitle3.setTranslationX(viewWidth*newThranlation*(float)0.1);
            ivSubtitle3.setTranslationY(-viewHeight * absThranlation/15);
            ivSubtitle3.setAlpha(1-absThranlation);
            // This shift uses the raw offset instead of the parabola, so subtitle 4 moves
            // linearly, reaching a third of the page width at a full page's offset.
            ivSubtitle4.setTranslationX(viewWidth*thranlation/3);
            ivSubtitle4.setTranslationY(-viewHeight * absThranlation/15);
            ivSubtitle4.setAlpha(1-absThranlation);

            ivpeople1.setTranslationX(viewWidth*newThranlation*(float)0.65);
            ivpeople1.setAlpha(1-absThranlation);
            ivpeople2.setTranslationX(viewWidth*newThranlation*(float)0.55);
            ivpeople2.setAlpha(1-absThranlation);
            ivpeople3.setTranslationX(viewWidth*newThranlation*(float)0.45);
            ivpeople3.setAlpha(1-absThranlation);
            ivpeople4.setTranslationX(newThranlation*viewWidth*(float)0.35);
            ivpeople4.setAlpha(1-absThranlation);
        }
    }

    /**
     * On page 2, the three images slide down by up to a third of the page height and move
     * horizontally against newThranlation, while the two subtitles split vertically and fade.
     */
    private void view2Animation(View view, float thranlation, float viewWidth, float viewHeight) {
        /*
         * 第二页的动画
         * people1 透明度
         * img1,img2,img3 下移，以X轴0.52的系数反向移动
         * ivSubtitle1 上移，ivSubtitle2 下移，均带透明度
         */
        View people1 = view.findViewById(R.id.iv_people1);
        View img1 = view.findViewById(R.id.iv_img1);
        View img2 = view.findViewById(R.id.iv_img2);
        View img3 = view.findViewById(R.id.iv_img3);
        View ivSubtitle1 = view.findViewById(R.id.iv_subtitle1);
        View ivSubtitle2 = view.findViewById(R.id.iv_subtitle2);

        float absThranlation = Math.abs(thranlation);
        float newThranlation = (float) (-(absThranlation - 0.5) * (absThranlation - 0.5) + 0.25);
        if (thranlation > 0) {
            newThranlation = -newThranlation;
        }
        if(thranlation<1 && thranlation >-1){
            people1.setAlpha(1-absThranlation);
            img1.setTranslationY(viewHeight * absThranlation/3);
            // Negating reverses the parabola's direction: at offset 0.5 newThranlation is -0.25,
            // so the image shifts by +0.13 of the width.
            img1.setTranslationX(-viewWidth*newThranlation*(float)0.52);
            img2.setTranslationY(viewHeight * absThranlation/3);
            img2.setTranslationX(-viewWidth*newThranlation*(float)0.52);
            img3.setTranslationY(viewHeight * absThranlation/3);
            img3.setTranslationX(-viewWidth*newThranlation*(float)0.52);

            ivSubtitle1.setTranslationY(-viewHeight*absThranlation/3);
            ivSubtitle1.setAlpha(1-absThranlation);
            ivSubtitle2.setTranslationY(viewHeight*absThranlation/3);
            ivSubtitle2.setAlpha(1-absThranlation);
        }
    }

    /**
     * Page 3 combines horizontal drift with rotation and, for img1, shrinking, all driven by
     * |offset|.
     */
    private void view3Animation(View view, float thranlation,float viewWidth) {
        /* 第三页的动画
         * people1 以X轴0.4的系数移动，透明度
         * img1 旋转+缩小，以X轴0.43的系数移动，透明度
         * img2 旋转，以X轴0.55的系数移动，透明度
         * img3 反向旋转，以X轴0.3的系数移动，透明度
         */
        View people1 = view.findViewById(R.id.iv_people1);
        View img1 = view.findViewById(R.id.iv_img1);
        View img2 = view.findViewById(R.id.iv_img2);
        View img3 = view.findViewById(R.id.iv_img3);

        float absThranlation = Math.abs(thranlation);
        float newThranlation = (float) (-(absThranlation - 0.5) * (absThranlation - 0.5) + 0.25);
        if (thranlation > 0) {
            newThranlation = -newThranlation;
        }
        if(thranlation<1 && thranlation >-1){
            people1.setAlpha(1-absThranlation);
            people1.setTranslationX(viewWidth*newThranlation*(float)0.4);

            // img1 turns half as fast as img2: at |offset| 0.5 it is at 90 degrees and half size,
            // while img2 is at 180 degrees and img3 at -180.
            img1.setRotation(360*absThranlation/2);
            img1.setScaleX(1-absThranlation);
            img1.setScaleY(1-absThranlation);
            img1.setAlpha(1-absThranlation);
            img1.setTranslationX(viewWidth*newThranlation*(float)0.43);

            img2.setAlpha(1-absThranlation);
            img2.setRotation(360*absThranlation);
            img2.setTranslationX(viewWidth*newThranlation*(float)0.55);

            img3.setRotation(-360*absThranlation);
            img3.setAlpha(1-absThranlation);
            img3.setTranslationX(newThranlation*viewWidth*(float)0.3);
            img3.setAlpha(1-absThranlation);
        }
    }

    /**
     * Page 4 slides the person and two clouds in opposite horizontal directions while the clouds
     * bob vertically.
     */
    private void view4Animation(View view, float thranlation,float viewWidth,float viewHeight) {
        /* 第四页的动画
         * people1 以X轴0.1的系数移动，透明度
         * cloud1 以X轴0.3的系数反向移动，Y轴按正弦摆动，透明度
         * cloud2 以X轴0.4的系数移动，Y轴按正弦摆动，透明度
         */
        View people1 = view.findViewById(R.id.iv_people1);
        View cloud1 = view.findViewById(R.id.iv_cloud1);
        View cloud2 = view.findViewById(R.id.iv_cloud2);

        float absThranlation = Math.abs(thranlation);
        float newThranlation = (float) (-(absThranlation - 0.5) * (absThranlation - 0.5) + 0.25);
        if (thranlation > 0) {
            newThranlation = -newThranlation;
        }
        if(thranlation<1 && thranlation >-1){
            people1.setTranslationX(viewWidth*newThranlation*(float)0.1);
            people1.setAlpha(1-absThranlation);

            cloud1.setTranslationX(-1*viewWidth*newThranlation*(float)0.3);
            // |offset|·10π gives five full sine cycles across one page's offset; the amplitude is
            // 1/70 of the page height here and 1/100 for cloud2, so at |offset| 0.05 cloud1 sits
            // 20 px off on a 1400 px tall page.
            cloud1.setTranslationY((float) ((viewHeight/70)*Math.sin(absThranlation*10*Math.PI)));
            cloud1.setAlpha(1-absThranlation);

            cloud2.setTranslationX(newThranlation*viewWidth*(float)0.4);
            cloud2.setTranslationY((float) ((viewHeight/100)*Math.sin(absThranlation*10*Math.PI)));
            cloud2.setAlpha(1-absThranlation);
        }
    }

    /**
     * Page 5 fades the person and spreads the subtitles apart vertically and horizontally.
     */
    private void view5Animation(View view, float thranlation,float viewWidth,float viewHeight) {
        /* 第五页的动画
         * people1 透明度
         * 各subTitle 沿Y轴上下移动，沿X轴按0.4/0.6的系数移动，透明度
         * */
        View people1 = view.findViewById(R.id.iv_people1);
        View subTitle1 = view.findViewById(R.id.iv_subtitle1);
        View subTitle2 = view.findViewById(R.id.iv_subtitle2);
        View subTitle3 = view.findViewById(R.id.iv_subtitle3);
        View subTitle4 = view.findViewById(R.id.iv_subtitle4);
        View subTitle7 = view.findViewById(R.id.iv_subtitle7);

        float absThranlation = Math.abs(thranlation);
        float newThranlation = (float) (-(absThranlation - 0.5) * (absThranlation - 0.5) + 0.25);
        if (thranlation > 0) {
            newThranlation = -newThranlation;
        }
        if(thranlation<1 && thranlation >-1){
            people1.setAlpha(1-absThranlation);

            // Subtitles 1, 2 and 7 move down and against newThranlation, while 3 and 4 move up and
            // along it, so the titles spread apart as the page leaves.
            subTitle1.setTranslationY(viewHeight*absThranlation/4);
            subTitle1.setTranslationX(-viewWidth*newThranlation*(float)0.6);
            subTitle1.setAlpha(1-absThranlation);

            subTitle2.setTranslationY(viewHeight*absThranlation/4);

            subTitle2.setTranslationX(-viewWidth*newThranlation*(float)0.4);
            subTitle2.setAlpha(1-absThranlation);

            subTitle3.setTranslationY(-viewHeight*absThranlation/4);
            subTitle3.setTranslationX(viewWidth*newThranlation*(float)0.4);
            subTitle3.setAlpha(1-absThranlation);

            subTitle4.setTranslationY(-viewHeight*absThranlation/4);
            subTitle4.setTranslationX(viewWidth*newThranlation*(float)0.6);
            subTitle4.setAlpha(1-absThranlation);

            subTitle7.setTranslationY(viewHeight*absThranlation/6);
            subTitle7.setTranslationX(-viewWidth*newThranlation*(float)0.6);
            subTitle7.setAlpha(1-absThranlation);
        }
    }

    /**
     * Resets all five dots to the unselected drawable, then highlights only the one for position,
     * so exactly one dot is lit for positions 0 to 4; any other position only logs and leaves
     * every dot unselected.
     */
    private void selectPosition(int position) {
        AppLogger.log("= = =selectPosition:"+position);

        iv_page0.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page1.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page2.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page3.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page4.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        switch (position) {
            case 0:
                iv_page0.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
                break;
            case 1:
                iv_page1.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
                break;
            case 2:
                iv_page2.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
                break;
            case 3:
                iv_page3.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
                break;
            case 4:
                iv_page4.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
                break;
            default:
                AppLogger.log("= = =点点的个数小于list的 。。之后扩展");
                break;
        }

    }
}
