/*
 * Runs a five-page swipeable intro: each page is inflated from its own layout, tagged with a
 * number, and handed to a ViewPager through SplashViewPagerAdapter. As the user swipes,
 * MPageTransformer reads each page's tag and sends it to the matching viewNAnimation method, which
 * moves, fades, scales or rotates that page's child views by how far the page is from centre. Page
 * selection also updates a row of five indicator dots. onCreate must run initView before initData
 * and initListener, because both use vp_splash found there.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.aldator.adapter.SplashViewPagerAdapter;
import com.aldator.app.AldatorApplication;

import app.util2.AppLogger;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page identifiers stored as view tags in inflateView and read back in
     * MPageTransformer.transformPage to choose the animation for each page.
     */
    private static final int TAG_1=1;
    private static final int TAG_2=2;
    private static final int TAG_3=3;
    private static final int TAG_4=4;
    private static final int TAG_5=5;


    private ViewPager vp_splash;

    private ArrayList<View> viewList;

    private SplashViewPagerAdapter splashViewPagerAdapter;

    /**
     * Indicator dots, one per page; selectPosition highlights the one matching the selected page
     * index.
     */
    private ImageView iv_page0,iv_page1,iv_page2,iv_page3,iv_page4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        initView();

        // Must come before initData, which passes viewList to the adapter; the list would still be
        // null otherwise.
        inflateView();

        initData();

        initListener();


    }

    private void inflateView() {

        viewList=new ArrayList<>();

        View v1=View.inflate(this,R.layout.splash_pager_view_1,null);
        View v2=View.inflate(this,R.layout.splash_pager_view_2,null);
        View v3=View.inflate(this,R.layout.splash_pager_view_3,null);
        View v4=View.inflate(this,R.layout.splash_pager_view_4,null);
        View v5=View.inflate(this,R.layout.splash_pager_view_5,null);


        // Each page gets its number as an Integer tag so the transformer can tell pages apart;
        // transformPage unboxes it, so a page without a tag would throw there.
        v1.setTag(TAG_1);
        v2.setTag(TAG_2);
        v3.setTag(TAG_3);
        v4.setTag(TAG_4);
        v5.setTag(TAG_5);


        // The order added here is the page order in the ViewPager, so index 0 is TAG_1 and index 4
        // is TAG_5.
        viewList.add(v1);
        viewList.add(v2);
        viewList.add(v3);
        viewList.add(v4);
        viewList.add(v5);
    }

    /**
     * 初始化界面内容
     */
    private void initData() {
        splashViewPagerAdapter = new SplashViewPagerAdapter(viewList);
        vp_splash.setAdapter(splashViewPagerAdapter);
    }

    /**
     * 添加监听
     */
    private void initListener() {

        // Passing true asks ViewPager to draw pages in reverse order while the transformer is
        // applied.
        vp_splash.setPageTransformer(true, new MPageTransformer());
        vp_splash.setOnPageChangeListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        vp_splash = (ViewPager) findViewById(R.id.vp_splash);

        iv_page0 = (ImageView) findViewById(R.id.iv_page0);
        iv_page1 = (ImageView) findViewById(R.id.iv_page1);
        iv_page2 = (ImageView) findViewById(R.id.iv_page2);
        iv_page3 = (ImageView) findViewById(R.id.iv_page3);
        iv_page4 = (ImageView) findViewById(R.id.iv_page4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // This runs only when a page becomes selected, so the dots show no highlight until the
        // first swipe unless the layout sets one.
        selectPosition(position);

    }

    /**
     * 对指引页 小白点的选中颜色进行更换
     * @param position 当前点位置
     */
    private void selectPosition(int position) {
        AppLogger.log("= = =selectPosition:"+position);

        //全部非选中
        iv_page0.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        // Clearing all five first means only the selected dot ends up highlighted, whichever dot
        // was lit before.
        iv_page1.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page2.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page3.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));
        iv_page4.setImageDrawable(getResources().getDrawable(R.drawable.icon_splash_vp_n));

        // Example: position 2 leaves dots 0, 1, 3 and 4 unselected and gives iv_page2 the
        // highlighted drawable. Positions above 4 only log, since there are only five dots.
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
                AppLogger.log("= = =点点的个数小与list的 。。之后扩展");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void startApp(View view) {
        Intent intent=new Intent(this,UserGuideActivity.class);
        // The "isguide" flag is saved before the next screen starts; finish() then removes this
        // screen from the back stack.
        AldatorApplication.setSharedPreferences("isguide",true);
        startActivityForResult(intent, 0);
        finish();
        // Called right after starting the next activity, so these animations apply to that
        // transition.
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * 自定义动画实现类
     */
    public class MPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {//动画过程

            AppLogger.log("= = = MPageTransformer view:"+view.getTag()+"Thranslation："+position);

            // The cast unboxes the Integer tag set in inflateView; a tag outside 1 to 5 matches no
            // case and the page is left as it is.
            int tag= (int) view.getTag();

            // Sizes are read on every call, so the offsets scale with the actual page size.
            final int pageWidth = view.getWidth();
            final int pageHeight = view.getHeight();


            switch (tag){
                case TAG_1:
                    //引导页1的动画
                    view1Animation(view,position,pageWidth,pageHeight);
                    break;
                case TAG_2:
                    view2Animation(view,position,pageWidth,pageHeight);
                    break;
                case TAG_3:
                    view3Animation(view,position,pageWidth);
                    break;
                case TAG_4:
                    view4Animation(view,position,pageWidth,pageHeight);
                    break;
                case TAG_5:
                    view5Animation(view,position,pageWidth,pageHeight);
                    break;
            }


        }

    }


    /**
     * 页面1 的动画
     */
    private void view1Animation(View view, float position, int pageWidth, float pageHeight){

        final View iv_subtitle1 = view.findViewById(R.id.iv_subtitle1);
        final View iv_subtitle2 = view.findViewById(R.id.iv_subtitle2);
        final View iv_subtitle3 = view.findViewById(R.id.iv_subtitle3);
        final View iv_subtitle4 = view.findViewById(R.id.iv_subtitle4);

        final View iv_people1 = view.findViewById(R.id.iv_people1);
        final View iv_people2 = view.findViewById(R.id.iv_people2);
        final View iv_people3 = view.findViewById(R.id.iv_people3);
        final View iv_people4 = view.findViewById(R.id.iv_people4);


        // 抛物线 y = x(1-x)，取值 0~0.25，向右偏移时取负
        float x = Math.abs(position);
        // This equals x(1 - x): 0 at x = 0, peaking at 0.25 when x = 0.5, and back to 0 at x = 1.
        // Example: position 0.5 gives x = 0.5 and y = 0.25, negated to -0.25 because the page sits
        // to the right.
        float y = (float) (-(x - 0.5) *(x-0.5)+0.25);
        y = position > 0 ? -y : y;

        // ViewPager passes 0 for the centred page and -1 or 1 for a page one full width away, so
        // only pages that are partly on screen change. Pages further out keep the last values set.
        if (position < 1 && position > -1) {

            // Example: with a 1080 px page at position 0.5, x shifts by -0.25 * 1080 * 0.70 = -189
            // px and alpha is 0.5. Each view's own factor makes the views move by different
            // amounts.
            iv_subtitle1.setTranslationX(y * pageWidth * 0.70f);
            iv_subtitle1.setTranslationY(x * pageHeight / 15);
            iv_subtitle1.setAlpha(1 - x);

            iv_subtitle2.setTranslationX(y * pageWidth * 0.20f);
            iv_subtitle2.setTranslationY(x * pageHeight / 15);
            iv_subtitle2.setAlpha(1 - x);


            iv_subtitle3.setTranslationX(y * pageWidth * 0.10f);
            iv_subtitle3.setTranslationY(-x * pageHeight / 15);
            iv_subtitle3.setAlpha(1 - x);

            // Unlike the others, this view moves in direct proportion to position, sliding a third
            // of the page width at the edge instead of following the curve.
            iv_subtitle4.setTranslationX(position * pageWidth / 3);
            iv_subtitle4.setTranslationY(-x * pageHeight / 15);
            iv_subtitle4.setAlpha(1 - x);


            iv_people1.setTranslationX(y * pageWidth * 0.65f);
            iv_people1.setAlpha(1 - x);

            iv_people2.setTranslationX(y * pageWidth * 0.55f);
            iv_people2.setAlpha(1 - x);

            iv_people3.setTranslationX(y * pageWidth * 0.45f);
            iv_people3.setAlpha(1 - x);

            iv_people4.setTranslationX(y * pageWidth * 0.35f);
            iv_people4.setAlpha(1 - x);
            return;
        }
    }

    /**
     * 页面2的动画
     */
    private void view2Animation(View view, float position, int pageWidth,float pageHeight){
        final View iv_people1 = view.findViewById(R.id.iv_people1);
        final View iv_img1 = view.findViewById(R.id.iv_img1);
        final View iv_img2 = view.findViewById(R.id.iv_img2);
        final View iv_img3 = view.findViewById(R.id.iv_img3);

        final View iv_subtitle1 = view.findViewById(R.id.iv_subtitle1);
        final View iv_subtitle2 = view.findViewById(R.id.iv_subtitle2);

        // 抛物线 y = x(1-x)，取值 0~0.25，向右偏移时取负
        float x = Math.abs(position);
        float y = (float) (-(x - 0.5) *(x-0.5)+0.25);
        y = position > 0 ? -y : y;

        if (position < 1 && position > -1) {

            iv_people1.setAlpha(1 - x);
            // The three images drop by up to a third of the page height and move sideways opposite
            // to the sign of y. They return to centre horizontally as x reaches 1.
            iv_img1.setTranslationY(x * pageHeight / 3);
            iv_img1.setTranslationX(-pageWidth * y * 0.52f);
            iv_img2.setTranslationY(x * pageHeight / 3);
            iv_img2.setTranslationX(-pageWidth * y * 0.52f);
            iv_img3.setTranslationY(x * pageHeight / 3);
            iv_img3.setTranslationX(-pageWidth * y * 0.52f);

            // The two subtitles split apart, the first moving up and the second down, while fading
            // out.
            iv_subtitle1.setTranslationY(-x * pageHeight / 3);
            iv_subtitle1.setAlpha(1 - x);
            iv_subtitle2.setTranslationY(x * pageHeight / 3);
            iv_subtitle2.setAlpha(1 - x);


            return;
        }
    }

    /**
     * view3 的动画
     */
    private void view3Animation(View view, float position,int pageWidth){
        final View iv_people1 = view.findViewById(R.id.iv_people1);
        final View iv_img1 = view.findViewById(R.id.iv_img1);
        final View iv_img2 = view.findViewById(R.id.iv_img2);
        final View iv_img3 = view.findViewById(R.id.iv_img3);

        // 抛物线 y = x(1-x)，取值 0~0.25，向右偏移时取负
        float x = Math.abs(position);
        float y = (float) (-(x - 0.5) *(x-0.5)+0.25);
        y = position > 0 ? -y : y;

        if (position < 1 && position > -1) {

            iv_people1.setAlpha(1 - x);
            iv_people1.setTranslationX(y * pageWidth * 0.4f);

            // As x goes from 0 to 1, img1 turns up to 180 degrees and shrinks to zero scale. img2
            // and img3 turn a full turn in opposite directions.
            iv_img1.setRotation(360 * x/2);
            iv_img1.setScaleX(1 - x);
            iv_img1.setScaleY(1 - x);
            iv_img1.setAlpha(1 - x);
            iv_img1.setTranslationX(y * pageWidth * 0.43f);


            iv_img2.setAlpha(1 - x);
            iv_img2.setRotation(360 * x);
            iv_img2.setTranslationX(y * pageWidth * 0.55f);

            iv_img3.setRotation(-360 * x);
            iv_img3.setAlpha(1  -x);
            iv_img3.setTranslationX(y * pageWidth * 0.3f);
            iv_img3.setAlpha(1-x);

            return;
        }
    }

    /**
     * 页面4的动画
     */
    private void view4Animation(View view, float position,int pageWidth,int pageHeight){

        final View iv_people1 = view.findViewById(R.id.iv_people1);
        final View iv_cloud1 = view.findViewById(R.id.iv_cloud1);
        final View iv_cloud2 = view.findViewById(R.id.iv_cloud2);

        // 抛物线 y = x(1-x)，取值 0~0.25，向右偏移时取负
        float x = Math.abs(position);
        float y = (float) (-(x - 0.5) *(x-0.5)+0.25);
        y = position > 0 ? -y : y;

        if (position < 1 && position > -1) {

            iv_people1.setTranslationX(y * pageWidth * 0.10f);
            iv_people1.setAlpha(1 - x);

            iv_cloud1.setTranslationX(-pageWidth *y * 0.3f);
            // sin(10πx) completes five cycles as x goes from 0 to 1, so the cloud bobs five times.
            // It peaks at h/70 when x = 0.05 and is back at 0 on the centred page.
            iv_cloud1.setTranslationY((float) ((pageHeight/70.0f)*Math.sin(x*10*Math.PI)));
            iv_cloud1.setAlpha(1-x);

            iv_cloud2.setTranslationX(y * pageWidth * 0.4f);
            // Same wave with a smaller amplitude (h/100), so the two clouds bob in step but by
            // different heights.
            iv_cloud2.setTranslationY((float) ((pageHeight/100.0f)*Math.sin(x*10*Math.PI)));
            iv_cloud2.setAlpha(1-x);


            return;
        }
    }

    /**
     * 页面5的动画
     */
    private void view5Animation(View view, float position,int pageWidth,int pageHeight){

        final View iv_people1 = view.findViewById(R.id.iv_people1);
        final View iv_subtitle1 = view.findViewById(R.id.iv_subtitle1);
        final View iv_subtitle2 = view.findViewById(R.id.iv_subtitle2);
        final View iv_subtitle3 = view.findViewById(R.id.iv_subtitle3);
        final View iv_subtitle4 = view.findViewById(R.id.iv_subtitle4);
        final View iv_subtitle7 = view.findViewById(R.id.iv_subtitle7);


        // 抛物线 y = x(1-x)，取值 0~0.25，向右偏移时取负
        float x = Math.abs(position);
        float y = (float) (-(x - 0.5) *(x-0.5)+0.25);
        y = position > 0 ? -y : y;

        if (position < 1 && position > -1) {

            iv_people1.setAlpha(1 - x);
            // Subtitles 1, 2 and 7 move down and sideways opposite to y, while 3 and 4 move up and
            // with y, so the text splits apart diagonally as the page leaves.
            iv_subtitle1.setTranslationY(x*pageHeight/4);
            iv_subtitle1.setTranslationX(-pageWidth * y * 0.60f);
            iv_subtitle1.setAlpha(1-x);

            iv_subtitle2.setTranslationY(x*pageHeight/4);
            iv_subtitle2.setTranslationX(-pageWidth * y * 0.40f);
            iv_subtitle2.setAlpha(1 - x);

            iv_subtitle3.setTranslationY(-x*pageHeight/4);
            iv_subtitle3.setTranslationX(pageWidth * y * 0.40f);
            iv_subtitle3.setAlpha(1 - x);

            iv_subtitle4.setTranslationY(-x*pageHeight/4);
            iv_subtitle4.setTranslationX(pageWidth * y * 0.60f);
            iv_subtitle4.setAlpha(1 - x);

            iv_subtitle7.setTranslationY(x*pageHeight/6);
            iv_subtitle7.setTranslationX(-pageWidth * y * 0.60f);
            iv_subtitle7.setAlpha(1 - x);


            return;
        }


    }


}
