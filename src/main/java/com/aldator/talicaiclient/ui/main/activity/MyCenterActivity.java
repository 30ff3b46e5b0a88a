/*
 * Runs the "mine" tab, which shows the user's avatar, name, follow counts, level badge, asset
 * cards, menu items and unread-message badge. On resume, on creation via the base class, and after
 * most EventBus login or profile events, loadDataFromRemote asks the injected presenter for four
 * sets of data. The presenter answers through the contract callbacks setUserInfo, setAssetsInfo,
 * setLevel, setItemsData and setPointData. The "my_eyes" preference is kept in step with the eye
 * checkbox and passed to the asset adapter once that adapter exists. Scrolling fades the custom
 * title bar from transparent to white. EventBus registration in initInject must be paired with the
 * unregister in onDestroy.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GenstureLockActivity;
import com.aldator.client.IntegralActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ItemBean;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.presenter.main.MyCenterContract;
import com.aldator.talicaiclient.ui.main.adapter.MenuItemAdapter;
import com.aldator.talicaiclient.ui.main.adapter.MyAssetsAdapter;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.model.NoticeTabPage;
import app.presenter.main.MyCenterPresenter;
import app.util2.ActivityHelper;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/tab/mine")
public class MyCenterActivity extends BaseActivity<MyCenterPresenter> implements MyCenterContract.View, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.ll_bar_title)
    public LinearLayout ll_bar_title;
    @BindView(R.id.iv_mycenter)
    public CircleImageView mIvMycenter;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_concern_count)
    public TextView mTvConcernCount;
    @BindView(R.id.tv_follow_count)
    public TextView mTvFollowCount;
    @BindView(R.id.ll_logined)
    public LinearLayout mLlLogined;
    @BindView(R.id.tv_msg_count)
    public TextView mTvMsgCount;


    @BindView(R.id.iv_level)
    public ImageView mLevel;

    @BindView(R.id.eye_check)
    public CheckBox eyeCheck;

    @BindView(R.id.ll_asset)
    public View ll_asset;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.ll_look)
    public View ll_look;


    @BindView(R.id.rv_assets)
    public RecyclerView rv_assets;

    @BindView(R.id.fl_asset)
    public FrameLayout fl_asset;

    /**
     * The first two asset entries, taken out of the list when it has more than one; mAssetsInfo0's
     * value decides whether the gesture-password dialog appears, and logging out nulls both.
     */
    private AssetsInfo mAssetsInfo0, mAssetsInfo1;
    private MyAssetsAdapter mAssetsAdapter;
    private LevelBean levelBean;
    private PointInfo mPointInfo;
    @BindView(R.id.tb_setting)
    public ImageButton tb_setting;
    @BindView(R.id.iv_msg)
    public ImageButton iv_msg;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Only ever set to true, in setUserInfo; setLevel keeps the official badge only while both
     * this flag and the level bean are official.
     */
    public boolean isOffical = false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_center;
    }

    @Override
    public void initSysParams() {
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        nestedScrollView.setOnScrollChangeListener(this);
        // Until setAssetsInfo has created the adapter this is a no-op, which is why setAssetsInfo
        // applies the preference again.
        setTextStar(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
        // The checked state is restored before the listener is attached, so restoring it neither
        // writes the preference nor sends a tracked click.
        eyeCheck.setChecked(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
        eyeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AldatorApplication.setSharedPreferences("my_eyes", isChecked);
                setTextStar(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu clicks do nothing unless isLogin() is true, so a logged-out user never
                // opens an item link.
                if (isLogin()) {
                    ItemBean item = (ItemBean) adapter.getItem(position);
                    String link = item.getLink();
                    LinkRouter.openLink(mContext,link);
                }
            }
        });
        rv_assets.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLogin()) {
                    AssetsInfo item = (AssetsInfo) adapter.getItem(position);
                    String link = item.getLink();
                    // Asset links go through handleLink with the page label as a source tag,
                    // unlike menu links, which use openLink.
                    LinkRouter.handleLink(mContext, link, "我的页");
                }
            }
        });
        // Gives the asset card a white background with 10 dp rounded corners on every side.
        ll_asset.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.ALL, DisplayUtils.dpToPx(mContext, 10), Color.WHITE));
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // greenrobot EventBus finds the onEventMainThread methods by name and runs them on the
        // main thread; onDestroy must unregister or the bus keeps this activity alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean showError) {
        // Four independent requests; each result comes back through its own contract callback, so
        // they may arrive in any order.
        mPresenter.getUserInfo();
        mPresenter.getMineAssetsInfo();
        mPresenter.getOtherLevel(AldatorApplication.getUserId_2());
        mPresenter.getItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The notice button posts this type before opening the notice page, which hides the badge.
     */
    public void onEventMainThread(MessageType type) {
        if (type == MessageType.DISPEAR_REDDOT) {
            mTvMsgCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so data, the login layout, the eye state and the badge
        // are rebuilt each time; loadIntegralData is the one request made here but not in
        // loadDataFromRemote.
        loadDataFromRemote(true);
        mPresenter.loadIntegralData();
        AldatorApplication.getSharedPreferencesBoolean("my_course_show");
        boolean login = AldatorApplication.isLogin();
        if (!login) {
            changeLoginStateView(false);
        } else {
            changeLoginStateView(true);
        }
        setTextStar(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
        eyeCheck.setChecked(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
        // Passing the stored count makes the badge visible only while that count is above zero.
        changMsgCount(AldatorApplication.mMsGCount);

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        changeTitleBar(scrollY);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * Every target except settings is gated on login; ll_look only routes logged-out users to
     * login and does nothing for a logged-in user.
     */
    @OnClick({R.id.tb_setting, R.id.iv_msg, R.id.iv_level, R.id.ll_logging_status, R.id.ll_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_setting:
                ARouter.getInstance().build("/path/settings")
                        .withBoolean("fund_is_opened", false)
                        .navigation();
                break;
            case R.id.iv_msg:
                if (AldatorApplication.isLogin()) {
                    // Posting through the bus reaches this activity's own handler, which hides the
                    // badge before navigation starts.
                    EventBus.getDefault().post(MessageType.DISPEAR_REDDOT);
                    ARouter.getInstance().build("/path/notice").navigation();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.iv_level:
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openUri("https://test.wallet.example/mobile/wallet/level/index.html", this);
                } else {
                    gotoLogin();
                }

                break;
            case R.id.ll_logging_status:
                if (AldatorApplication.isLogin()) {
                    ARouter.getInstance()
                            .build("/path/user")
                            .withLong("id", AldatorApplication.getSharedPreferencesLong("userId"))
                            .withSerializable("level", levelBean)
                            .navigation();
                } else {
                    gotoLogin();
                }

                break;
            case R.id.ll_look:
                if (!AldatorApplication.isLogin()) {
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setAssetsInfo(List<AssetsInfo> items) {
        // Both containers are shown first; the empty branch below hides them again.
        ll_asset.setVisibility(View.VISIBLE);
        rv_assets.setVisibility(View.VISIBLE);
        // The adapter is built on the first call and reused afterwards, so setTextStar only
        // affects anything from this point on.
        if (mAssetsAdapter == null) {
            mAssetsAdapter = new MyAssetsAdapter(items);
            rv_assets.setAdapter(mAssetsAdapter);
        } else {
            mAssetsAdapter.notifyDataSetChanged(items);
        }

        // An empty list collapses the asset area and uses 25 dp bottom padding instead of the 75
        // dp of the non-empty branch.
        if (items.isEmpty()) {
            fl_asset.setPadding(0, DisplayUtils.dpToPx(mContext, 60), 0, DisplayUtils.dpToPx(mContext, 25));
            ll_asset.setVisibility(View.GONE);
            rv_assets.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        } else {
            fl_asset.setPadding(0, DisplayUtils.dpToPx(mContext, 60), 0, DisplayUtils.dpToPx(mContext, 75));
            // The list is changed after it has been handed to the adapter. With 3 items, two are
            // removed, one remains and the line shows. With exactly 2, both are removed, the list
            // is empty and the line hides. With 1, nothing is removed and the two fields keep
            // whatever they held before.
            if (items.size() > 1) {
                mAssetsInfo0 = items.remove(0);
                mAssetsInfo1 = items.remove(0);
            }
            line.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            setTextStar(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
            eyeCheck.setChecked(AldatorApplication.getSharedPreferencesBoolean("my_eyes"));
            // A new listener replaces the one from initParamsAndView on each non-empty result; its
            // behaviour is the same.
            eyeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AldatorApplication.setSharedPreferences("my_eyes", isChecked);
                    setTextStar(isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }
        // Because a one-item list does not reassign mAssetsInfo0, this check can see a value kept
        // from an earlier call.
        if (mAssetsInfo0 != null) {
            showGestureDialog(Double.valueOf(mAssetsInfo0.getValue()));
        }
    }

    @Override
    public void setPointData(PointInfo pointInfo) {
        // The points are only stored; nothing in this activity reads mPointInfo.
        mPointInfo = pointInfo;
    }

    @Override
    public void setItemsData(List<ItemBean> items) {
        // The first list creates the MenuItemAdapter; later lists are pushed into that same
        // adapter instead of replacing it.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new MenuItemAdapter(items));
        } else {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            adapter.notifyDataSetChanged(items);
        }
    }

    @Override
    public void setLevel(LevelBean levelBean) {
        this.levelBean = levelBean;
        // If setUserInfo has not yet marked the user official, the level icon is used here;
        // setUserInfo then overrides it with the official mark when it arrives.
        if (levelBean.isOfficial() && isOffical) {
            mLevel.setImageResource(R.drawable.mark_v_large_new);
        } else {
            // getLevel() must be a valid index into LevelBean.levelInt, or the array access
            // throws.
            mLevel.setImageResource(LevelBean.levelInt[levelBean.getLevel()]);
        }

    }


    @Override
    public void setUserInfo(UserBean userInfo) {
        // Replaces the avatar that changeLoginStateView loaded from preferences with the one in
        // the response.
        ImageLoader2.loadImage(mContext, userInfo.getAvatar(), mIvMycenter);
        String userName = userInfo.getName();
        if (userInfo.isOfficial()) {
            isOffical = true;
            mLevel.setImageResource(R.drawable.mark_v_large_new);
        }
        mTvUserName.setText(userName);
        mTvConcernCount.setText(String.valueOf(userInfo.getFollowingCount()));
        mTvFollowCount.setText(String.valueOf(userInfo.getFollowedCount()));
        ViewUtils.dismissOverlay(this);
    }

    public void onEventMainThread(NoticeTabPage event) {
        // The sum of the event's two fields only decides whether the badge shows; the number
        // displayed comes from AldatorApplication.mMsGCount.
        changMsgCount(event.pageIndex + event.pageSize);
    }

    public void onEventMainThread(IntegralActivity.TopDataEvent event) {
    }

    public void onEventMainThread(FeedbackManager.Stats event) {
    }

    /**
     * Login and register success switch to the logged-in layout and reload. Login failure and
     * logout switch to the logged-out layout without reloading. The profile and post events reload
     * only. Each reload passes false for showError.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success) {
            changeLoginStateView(true);
            loadDataFromRemote(false);
        } else if (eventType == EventType.login_fail) {
            changeLoginStateView(false);
        } else if (eventType == EventType.regist_success) {
            changeLoginStateView(true);
            loadDataFromRemote(false);
        } else if (eventType == EventType.modify_goal_sucess) {
            loadDataFromRemote(false);
        } else if (eventType == EventType.modify_nickname_success) {
            loadDataFromRemote(false);
        } else if (eventType == EventType.modify_user_photo_success) {
            loadDataFromRemote(false);
        } else if (eventType == EventType.modify_user_info_success) {
            loadDataFromRemote(false);
        } else if (eventType == EventType.bindphone_user) {
            loadDataFromRemote(false);
        } else if (eventType == EventType.logout_success) {
            changeLoginStateView(false);
        } else if (eventType == EventType.delete_post_success) {
            loadDataFromRemote(false);
        }
    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The framework title bar is hidden; ll_bar_title in the layout acts as the header and is
        // recoloured by changeTitleBar.
        titleBar.setTitleText("我").setVisibility(View.GONE);
    }


    /**
     * 根据登录状态切换视图
     */
    private void changeLoginStateView(boolean isLogin) {
        // When logged in, the avatar cached under "user_avatar" is shown at once, before
        // setUserInfo delivers fresh data.
        if (isLogin) {
            ll_look.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.GONE);
            eyeCheck.setVisibility(View.VISIBLE);
            mLlLogined.setVisibility(View.VISIBLE);
            String userAvatar = AldatorApplication.getSharedPreferences("user_avatar");
            ImageLoader2.loadImage(mContext, userAvatar, mIvMycenter);
        } else {
            // Clearing the cached assets means a later setAssetsInfo with a single item cannot
            // raise the gesture dialog from a previous account's value.
            mAssetsInfo0 = null;
            mAssetsInfo1 = null;
            changMsgCount(0);
            mTvLogin.setVisibility(View.VISIBLE);
            eyeCheck.setVisibility(View.GONE);
            mLlLogined.setVisibility(View.GONE);
            mIvMycenter.setImageResource(R.drawable.no_login_default);
            ll_asset.setVisibility(View.GONE);
            rv_assets.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ll_look.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变消息上得数字
     */
    private void changMsgCount(int count) {
        // count only decides visibility. The text always shows AldatorApplication.mMsGCount.
        if (count > 0) {
            mTvMsgCount.setVisibility(View.VISIBLE);
            mTvMsgCount.setText(String.valueOf(AldatorApplication.mMsGCount));
        } else {
            mTvMsgCount.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Passes the eye state to the asset adapter; until that adapter exists the state is dropped
     * and must be applied again.
     */
    private void setTextStar(boolean state) {
        if (mAssetsAdapter != null) {
            mAssetsAdapter.setState(state);
        }
    }

    private void changeTitleBar(int scrollY) {
        // The fade distance is 23% of 100 dp in pixels. For example, if dpToPx returns 300, hideH
        // is 69. A scrollY of 30 gives llX 0.43 and alpha 110, and any scrollY of 69 or more takes
        // the opaque white branch.
        float hideH = DisplayUtils.dpToPx(mContext, 100) * 0.23f;
        float llX = scrollY / hideH;
        // At the very top the bar is transparent and uses the white icon variants over the header
        // background.
        if (scrollY == 0) {
            tb_setting.setImageResource(R.drawable.btn_push_setting_white);
            iv_msg.setImageResource(R.drawable.icon_private_letter_white);
            tv_title.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            ll_bar_title.setBackgroundColor(Color.TRANSPARENT);
            StatusBarUtil.setStatusBarColorValue(this, Color.TRANSPARENT);
        } else if (llX < 1) {
            tb_setting.setImageResource(R.drawable.btn_push_setting);
            iv_msg.setImageResource(R.drawable.icon_private_letter);
            tv_title.setTextColor(getResources().getColor(R.color.color_424251));
            // Scales the fade fraction to an alpha from 0 to 255 for a white background shared
            // with the status bar.
            int alpha = (int) Math.min(llX * 255.0f, 255.0f);//这几句代码是设置背景的透明度
            int mColor = Color.argb(alpha, 255, 255, 255);
            ll_bar_title.setBackgroundColor(mColor);
            StatusBarUtil.setStatusBarColorValue(this, mColor);
        } else {
            tb_setting.setImageResource(R.drawable.btn_push_setting);
            iv_msg.setImageResource(R.drawable.icon_private_letter);
            tv_title.setTextColor(getResources().getColor(R.color.color_424251));
            ll_bar_title.setBackgroundColor(Color.WHITE);
            // Switches the status bar to dark icons so they stay visible on the white background.
            StatusBarUtil.applyDarkStatusBarMode(mContext);
            StatusBarUtil.setStatusBarColorValue(this, Color.WHITE);
        }
    }

    private void gotoPage(String link) {
        LinkRouter.handleLink(mContext, link, "我的页");
    }

    /**
     * Every login-gated branch in this activity sends logged-out users through this single entry
     * point.
     */
    private void gotoLogin() {
        RouteNavigator.openLogin();
    }

    /**
     * !!!!!!!!!显示提醒设置手势密码dialog
     */
    private void showGestureDialog(double money) {
        // The dialog is shown at most once, controlled by a stored flag. It also needs a positive
        // first-asset value and a true isShowed().
        boolean state = AldatorApplication.getSharedPreferencesBoolean("dialog_gesture_is_show");
        if (state) return;
        if (money <= 0) return;
        if (!isShowed()) return;
        NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setCanceledOnTouchOutside(false);
        normalDialog.content("为保护个人资产隐私，你可以前往设置手势密码").style(1).isTitleShow(false)
                .btnText("取消", "前往设置")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#64A4E7"))
                .btnTextSize(18, 18).show();
        // The flag is set as soon as the dialog is shown, so cancelling it still stops it from
        // coming back.
        AldatorApplication.setSharedPreferences("dialog_gesture_is_show", true);
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // Only the right button has a handler; it opens the gesture-lock screen with a
                // slide transition.
                ActivityHelper.startActivityWithSlide(mContext, GenstureLockActivity.class);
            }
        });
    }

    private void test() {
        ARouter.getInstance().build("/path/drataren").navigation();
    }
}
