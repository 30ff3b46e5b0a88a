/*
 * Builds a two-tab screen (followed and created topics) whose fragments swap in
 * fl_topic_container, with the layout's own header in place of the shared title bar. The "more"
 * button appears only on the first tab. It opens a popup whose choices are broadcast as plain
 * integers over RxBus, so subscribers elsewhere react to them. The only state kept here is the
 * current sort direction for the first menu item, and it sets the icon the next time the popup is
 * built.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.fragment.MyCenterTopicFragment;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.ui.topic.fragment.MyAttentionTopicFragment;

import com.aldator.common.popup.PopupMenuItem;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * 我的话题页面
 */
@Route(path = "/path/mine/topics")
public class MyCenterTopicActivity extends SimpleActivity {

    @BindView(R.id.tabLayout)
    public CommonTabLayout mTabLayout;

    /**
     * Integer messages posted on RxBus for the sort choice. Their values (0 and 11) differ from
     * the 1–3 posted for the other menu items.
     */
    private static int DESC = 0; //降序
    private static int ASC = 11; //升序

    /**
     * Direction shown for "关注时间" (follow time). It starts as DESC and flips each time that item is
     * tapped.
     */
    private int mAttentionType = DESC;
    @BindView(R.id.iv_more)
    public View iv_more;

    private void showMenuList(View parent) {

        List<PopupMenuItem> list = new ArrayList<>();
        // The popup is rebuilt on every tap, so its icon always reflects the direction in effect
        // at the moment it opens.
        int ascIcon = mAttentionType == ASC ? R.drawable.icon_topic_asc : R.drawable.icon_topic_desc;
        list.add(new PopupMenuItem(ascIcon, "关注时间", true));
        list.add(new PopupMenuItem("更新时间"));
        list.add(new PopupMenuItem("已开启推送"));
        list.add(new PopupMenuItem("未开启推送"));

        ListPopupWindow window = new ListPopupWindow(mContext, list);
        window.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                switch (position) {
                    case 0:
                        // The value posted is the direction before the flip. The first tap, for
                        // example, sets ASC and posts DESC (0), and the next tap sets DESC and
                        // posts ASC (11).
                        if (mAttentionType == DESC){
                            mAttentionType = ASC;
                            RxBus.getInstance().post(DESC);
                        }else{
                            mAttentionType = DESC;
                            RxBus.getInstance().post(ASC);
                        }
                        break;
                    case 1:
                        // Positions 1–3 post their own index as the message.
                        RxBus.getInstance().post(1);
                        break;
                    case 2:
                        RxBus.getInstance().post(2);
                        break;
                    case 3:
                        RxBus.getInstance().post(3);
                        break;
                }
            }
        });
        // Drops the popup below the button, shifted 110dp to the left and 10px down.
        window.showAsDropDown(parent, - DisplayUtils.dpToPx(getApplication(),110),10);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {

    }

    @Override
    public void initInject() {

    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The shared title bar is hidden. The layout's tab header and close button replace it.
        titleBar.setTitleText("我的话题").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // Fragment order must match tab order: index 0 is the followed list and index 1 the
        // created list, built with argument 1.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyAttentionTopicFragment.newInstance());
        fragmentList.add(MyCenterTopicFragment.newInstance(1));
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        mTabList.add(new TabItemBean("关注"));
        mTabList.add(new TabItemBean("创建"));
        mTabLayout.setTabData(mTabList,this,R.id.fl_topic_container,fragmentList);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // INVISIBLE rather than GONE keeps the button's space, so the header does not
                // reflow when tabs switch.
                iv_more.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_center_topic;
    }

    @OnClick({R.id.iv_more,R.id.iv_close})
    public void onViewClicked(View view) {
        // Only iv_more and iv_close are bound here, so the default branch is the close button.
        switch (view.getId()) {
            case R.id.iv_more:
                showMenuList(view);
                break;
            default:
                finish();
        }
    }
}
