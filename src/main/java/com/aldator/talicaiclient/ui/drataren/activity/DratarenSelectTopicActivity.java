/*
 * Shows a topic picker made of a vertical list of category titles and a container that holds one
 * topic-list fragment per category code. initParamsAndView reads the launch flags from the intent,
 * and loadDataFromRemote asks the presenter for the categories. The presenter answers through
 * setCategoryTopic, which stores the title list, builds the adapter and shows the fragment for the
 * given category id. Tapping a title marks only that entry as selected and switches fragments
 * through showFragmentByCategory. That method creates each category's fragment once, caches it in
 * mFragments by code, and afterwards only hides and shows the cached fragments.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TopicCategoryBean;
import com.aldator.talicaiclient.model.bean.TopicGroundBean;
import com.aldator.talicaiclient.presenter.drataren.DratarenSelectTopicContract;
import com.aldator.talicaiclient.ui.drataren.adapter.TopicClassifyAdapter;
import com.aldator.talicaiclient.ui.drataren.fragment.WorthTopicSelectFragment;

import app.drataren.presenter.DratarenSelectTopicPresenter;
import app.util.RouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/path/topic_square")
public class DratarenSelectTopicActivity extends BaseActivity<DratarenSelectTopicPresenter> implements DratarenSelectTopicContract.V {

    /**
     * Assigned by DratarenSelectTopicActivity_ViewBinding from R.id.title_recyclerView, and set
     * back to null by its unbind.
     */
    @BindView(R.id.title_recyclerView)
    public RecyclerView titleRecyclerView;

    /**
     * Filled by the ARouter injector, then overwritten in initParamsAndView from the same extras,
     * defaulting to 0 for category and null for category_id.
     */
    @Autowired
    public int category;
    @Autowired
    public String category_id;

    /**
     * Read from the "is_select" and "isDratarenTopic" extras, both defaulting to false. They are
     * passed to every new fragment. isFromSelect picks search mode 2 or 1, and isDratarenTopic
     * picks which code refreshes on re-show.
     */
    public boolean isFromSelect;
    public boolean isDratarenTopic;
    public long groupId;

    /**
     * Maps a category code to the fragment added for it to fl_container. This class puts at most
     * one fragment per code and never removes one, so lists survive switching.
     */
    private Map<String, Fragment> mFragments = new HashMap<String, Fragment>();

    /**
     * If the requested fragment is already visible, the method returns before any transaction, so
     * repeated taps on the current title do nothing. Otherwise every cached fragment is hidden,
     * and then the target is shown or created. Example: codes "0" and "1" are cached and
     * isDratarenTopic is false; a tap on "1" hides both, shows "1" and refreshes it.
     */
    private void showFragmentByCategory(String code) {
        if (mFragments.get(code)!= null && mFragments.get(code).isVisible()) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Map.Entry<String, Fragment> entry : mFragments.entrySet()) {
            ft.hide(entry.getValue());
        }

        // The cast below holds because every value put into mFragments is created as a
        // WorthTopicSelectFragment.
        if (mFragments.get(code) != null) {
            ft.show(mFragments.get(code));
            // An existing fragment is refreshed on re-show only for code "0" on the drataren-topic
            // screen or code "1" otherwise; other categories keep their loaded list.
            if ((isDratarenTopic && TextUtils.equals("0", code)) || (!isDratarenTopic && TextUtils.equals("1", code))) {
                ((WorthTopicSelectFragment) mFragments.get(code)).onRefresh();
            }
        } else {
            // The fragment is added rather than replaced, so earlier fragments stay in the manager
            // and are only hidden.
            WorthTopicSelectFragment fragment = WorthTopicSelectFragment.newInstance(code, isFromSelect, isDratarenTopic);
            ft.add(R.id.fl_container, fragment);
            mFragments.put(code, fragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    private TopicClassifyAdapter mClassifyAdapter;
    private ArrayList<TopicCategoryBean> titleList;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_select_topic;
    }

    @Override
    public void initParamsAndView() {
        category = getIntent().getIntExtra("category", 0);
        category_id = getIntent().getStringExtra("category_id");
        isFromSelect = getIntent().getBooleanExtra("is_select", false);
        isDratarenTopic = getIntent().getBooleanExtra("isDratarenTopic", false);

        //初始化顶部主题选择分类
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final TopicCategoryBean item = (TopicCategoryBean) adapter.getItem(position);
                //更换当前所选按钮
                for (TopicCategoryBean bean : titleList) {
                    bean.setSelect(false);
                }
                titleList.get(position).setSelect(true);
                mClassifyAdapter.notifyDataSetChanged();
                //显示所选分类的页面
                showFragmentByCategory(item.getCategory_code());
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The category_id and isDratarenTopic values come from initParamsAndView, and the reply
        // arrives in setCategoryTopic.
        mPresenter.getTopicCategory(groupId, category_id, isDratarenTopic);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("话题")
                .setRightImageButtonRes(R.drawable.search_icon_black)
                .setLeftImageButtonRes(R.drawable.btn_close_black)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Search opens in mode 2 when the screen was launched for selection and in mode 1
        // otherwise.
        RouterNavigator.openTopicSearch(isFromSelect ? 2 : 1);
    }

    @Override
    public void setTopicByCategory(List<TopicGroundBean.Rec> recs, int position) {

    }

    @Override
    public void setCategoryTopic(ArrayList<TopicCategoryBean> titleList, String category_id) {
        this.titleList = titleList;
        mClassifyAdapter = new TopicClassifyAdapter(this.titleList);
        // The initial category id is used directly as the fragment code, and the fragment is shown
        // before the adapter is attached. Selection flags in titleList are left as the presenter
        // delivered them.
        showFragmentByCategory(category_id);
        titleRecyclerView.setAdapter(mClassifyAdapter);
    }
}
