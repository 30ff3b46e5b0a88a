/*
 * Shows the message centre screen. It places one notification list fragment in a container, hides
 * its own title bar, and offers close and push-settings buttons. Unread message and notice counts
 * are held in two fields. They are updated from EventBus NoticeTabPage events and posted back as a
 * NoticeTabPage when a page is selected or a dot is cleared. registerEvent must run before those
 * events arrive, and onDestroy unregisters. An RxBus string "msg_notice_list" shows a highlight
 * guide over the push-settings button for logged-in users.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.lanbelio.feedback.CustService;
import com.lanbelio.feedback.CustServiceEventBean;
import com.aldator.app.AldatorApplication;
import com.aldator.common.guide.HighLight;
import com.aldator.common.guide.SupernatantGuide;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.model.NoticeTabPage;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

@Route(path = "/path/notice")
public class MessageCenterNewActivity extends SimpleActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ib_push_setting)
    public View ib_push_setting;
    @Autowired
    public int index;
    /**
     * Unread counts: changeMsgDot ties the first to tab 1 and the second to tab 0.
     */
    private int unReadMessageNum;
    private int unReadNotifceNum;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 0 clears the notice count and any other page clears the message count.
        // The pair is then broadcast so listeners see the new totals.
        if(position == 0){
            unReadNotifceNum = 0;
        }else{
            unReadMessageNum = 0;
        }
        EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title text is set and the bar is then hidden, so this screen shows no standard title
        // bar.
        titleBar.setTitleText("消息中心").setVisibility(View.GONE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_message_center_new;
    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        // Only this one fragment is added to fl_container, with the argument 3 passed to
        // newInstance.
        ManTabNotificationFragment mManTabNotificationFragment = ManTabNotificationFragment.newInstance(3);
        addFragment(R.id.fl_container, mManTabNotificationFragment);

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        loadUnReadMsg();
    }

    @Override
    public void onDestroy() {
        // Sends the new-message event again before teardown, the same call loadDataFromRemote
        // makes on load.
        loadUnReadMsg();
        super.onDestroy();
        // Pairs with the register call in registerEvent; without it the bus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void changeMsgDot() {
        // Picks which tab gets a dot: tab 1 when messages are unread, else tab 0 when only notices
        // are unread, else -1 and both dots are hidden. Example: 2 unread messages and 5 notices
        // give index 1.
        int index = -1;
        if(unReadMessageNum > 0){
            index = 1;
        }else if(unReadNotifceNum > 0){
            index =0;
        }
        if(index < 0){
            mTabLayout.hideMsg(0);
            mTabLayout.hideMsg(1);
            return;
        }
        // If the tab that needs the dot is already on screen, its count is zeroed and rebroadcast
        // instead of a dot being drawn. Example: 3 notices, 0 messages and current item 0 lead
        // here.
        if(mViewPager.getCurrentItem() == 0 && index == 0){
            unReadNotifceNum = 0;
            //重新设置
            EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
            return;
        }
        if(mViewPager.getCurrentItem() == 1 && index == 1){
            unReadMessageNum = 0;
            //重新设置
            EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
            return;
        }


        // Shows a dot without a number (0) on the chosen tab, offset by margins 2 and 0. It is
        // then coloured and given a 7 dp corner radius.
        mTabLayout.showMsg(index,0);
        mTabLayout.setMsgMargin(index, 2, 0);
        MsgView rtv_2_2 = mTabLayout.getMsgView(index);
        if (rtv_2_2 != null) {
            rtv_2_2.setBackgroundColor(0xFFE5799A);
            //设置全圆角
            ViewUtils.setAllRound(rtv_2_2, DisplayUtils.dpToPx(mContext,7));
        }
    }

    public void onEventMainThread(NoticeTabPage noticeTabPage) {
        // The event's pageIndex is taken as the message count and pageSize as the notice count,
        // the same order the constructor receives them in when posting.
        unReadMessageNum = noticeTabPage.pageIndex;
        unReadNotifceNum = noticeTabPage.pageSize;
    }

    private void loadUnReadMsg(){
        // The event is sent only while the customer-service singleton has a listener; otherwise
        // nothing happens and no call is made on null.
        if((CustService.getInstance(AldatorApplication.appContext).listener) != null) {
            CustServiceEventBean bean= new CustServiceEventBean();
            bean.setMsgType("event_new_msg");
            CustService.getInstance(AldatorApplication.appContext).listener.onEventReceived(bean);
        }
    }



    @OnClick({R.id.ib_push_setting,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ib_push_setting:
                // Push settings open only for a logged-in user; anyone else is sent to the login
                // screen.
                if (AldatorApplication.isLogin()) {
                    ARouter.getInstance().build("/message/setting").navigation();
                } else {
                    RouteNavigator.openLogin();
                }

                break;
        }
    }

    @Override
    public void registerEvent() {
        // This registration is what lets onEventMainThread receive NoticeTabPage events.
        EventBus.getDefault().register(this);
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String string) throws Exception {
                // Only the exact string "msg_notice_list" starts the guide; other strings on the
                // bus are ignored.
                if (string.equals("msg_notice_list")) {
                    initGuide();
                }
            }
        });
    }

    private void initGuide() {
        // No guide is shown to logged-out users.
        if(AldatorApplication.isLogin()==false)
            return;

        SupernatantGuide.Builder builder = SupernatantGuide.builder(mContext);
        // The class simple name labels the guide, and the circle around ib_push_setting is shifted
        // by minus 50 dp.
        builder.setLabel(this.getClass().getSimpleName());
        builder.setLayoutAndClickIds(R.layout.guide_msg_push_settings);
        builder.addHighLightWithOffset(ib_push_setting, HighLight.ShapeType.CIRCLE, -DisplayUtils.dpToPx(mContext, 50));
        builder.show();
    }
}
