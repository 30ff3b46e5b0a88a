/*
 * Shows the user's posts or collected items on one screen, reading the mode from the intent and
 * setting the headers and fragments to match. Depending on the mode, it either adds a fragment to
 * fl_postContainer directly or hands that container to the tab layout, which swaps the fragments.
 * The shared title bar and the layout's own rl_title header are shown alternately. Only the close
 * button is handled here.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.fragment.MyCenterCollectPostFragment;
import com.aldator.fragment.MyCenterPublishPostFragment;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;

import java.util.ArrayList;

/**
 * The "type" extra picks the layout: POST_PUBLISH shows a single fragment under the title bar,
 * while POST_COLLECTION or POST_DRATAREN show the two-tab header.
 */
@Route(path = "/my/post")
public class MyPostActivity extends SimpleActivity {

    public static final String POST_TYPE = "type";

    public static final int POST_PUBLISH = 1; //已发布
    public static final int POST_COLLECTION = 2; //已收藏
    public static final int POST_DRATAREN = 3; // 值物

    @BindView(R.id.tabLayout)
    public CommonTabLayout mTabLayout;

    @BindView(R.id.rl_title)
    public View rl_title;


    @Override
    public void initInject() {

    }

    /**
     * Page label set in initParamsAndView. In the collection mode it is also passed to the
     * collected-posts fragment.
     */
    public String source;

    @Autowired(name = "type")
    public int mPost_type;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {

    }


    @Override
    public void initParamsAndView() {
        mPost_type = getIntent().getIntExtra(POST_TYPE,POST_PUBLISH);
        if (mPost_type == POST_PUBLISH){
            source = "我的帖子页";
            rl_title.setVisibility(View.GONE);
            mTitleBar.setTitleText("我的帖子");
            addFragment(R.id.fl_postContainer,MyCenterPublishPostFragment.newInstance());

        }else if(mPost_type == POST_COLLECTION || mPost_type == POST_DRATAREN){
            source = "我的收藏页";
            mTitleBar.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
            // The fragment order matches the tab titles: collected posts first, then the list
            // built with "collecttion".
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(MyCenterCollectPostFragment.newInstance(source));
            fragmentList.add(DratarenListFragment.newInstance("collecttion"));
            ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
            mTabList.add(new TabItemBean("帖子"));
            mTabList.add(new TabItemBean("值物"));
            mTabLayout.setTabData(mTabList,this,R.id.fl_postContainer,fragmentList);

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_post;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * Only the close button is bound, so every click here finishes the activity.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
