/*
 * Shows a settings list with a logout button and a share-the-app dialog, and reacts to login,
 * logout and phone-binding events. The presenter loads the rows and hands them to setData, which
 * builds or refreshes the adapter and shows logout only when the user is logged in. A row tap
 * either opens a link or runs one of three built-in actions. EventBus registration in initInject
 * is undone in onDestroy. The share dialog's binding is kept in unbinder so it can be released
 * before rebinding and on destroy.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ItemLabelBean;
import com.aldator.talicaiclient.presenter.main.SettingsContract;
import com.aldator.talicaiclient.ui.main.adapter.SettingsAdapter;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.presenter.main.SettingsPresenter;
import app.util.UserSessionUtils;
import app.util2.ClipboardHelper;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;
import app.dialog.DialogClickAdapter;

import java.util.List;
import com.aldator.utils.ShareHelper;

@Route(path = "/path/settings")
public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsContract.V {

    @BindView(R.id.bt_logout)
    public View bt_logout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created by the first setData call, so it is null until the presenter has delivered rows.
     */
    private SettingsAdapter mAdapter;

    private static final int LOGIN = 1;
    private static final int REGIST = 2;
    public static final Integer REGIST_SUCESS = 19;
    /**
     * Replaced with a new dialog on each share tap; the share handlers and the close button
     * dismiss whichever dialog is current.
     */
    private CustomDialog mShareDialog;
    /**
     * Holds the binding of the most recent share dialog's ViewHolder; it is assigned inside the
     * ViewHolder constructor.
     */
    private Unbinder unbinder;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // Pairs with the unregister in onDestroy; without it, onEventMainThread would never
        // receive the login, logout or binding events.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public void initParamsAndView() {
        //注销按钮，未登陆状态下，隐藏
        bt_logout.setVisibility(View.GONE);
        // Dividers use the default height, except at positions that start a new group, which get a
        // taller height; which positions these are depends on login state.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        int dp = getResources().getDimensionPixelSize(R.dimen.item_default_divider_height);
                        // When logged out, only position 3 is tall. When logged in, positions 2,
                        // the API data count plus 2, and the list size minus 4 are tall; with 3
                        // API rows and 12 rows in total, that is positions 2, 5 and 8.
                        if(!AldatorApplication.isLogin()){
                            if(position == 3){
                                dp = getResources().getDimensionPixelSize(R.dimen.item_my_fund_divider_height);
                            }
                        }else{
                            if (position == 2 ||
                                    position == mPresenter.getApiDataSize() + 2 ||
                                    position == mAdapter.getData().size() - 4) {
                                dp = getResources().getDimensionPixelSize(R.dimen.item_my_fund_divider_height);
                            }
                        }
                        return dp;
                    }
                })
                .build());


        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemLabelBean itemLabelBean = (ItemLabelBean) adapter.getData().get(position);
                String link = itemLabelBean.getLink();
                // A row with a null link does nothing. Links not starting with "action" go to the
                // general link router. The rest are matched exactly, so an action string that
                // matches no case is ignored.
                if(link == null){
                    return;
                }
                if (!link.startsWith("action")) {
                    LinkRouter.openLink(mContext, link);
                    return;
                }
                switch (link) {
                    case "action://share_app":
                        shareApp();
                        break;
                    case "action://clean_cache":
                        // Cache cleaning runs in the presenter, which receives the tapped row.
                        mPresenter.cleanCache(itemLabelBean);
                        break;
                    case "action://open_feedback":
                        feedback();
                        break;
                }

            }
        });
    }

    /**
     * Shows a two-button confirmation dialog. Only the right-button callback is overridden; it
     * opens the feedback screen with a preset message.
     */
    public void feedback(){
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.isTitleShow(true)
                .content("确定要注销账户吗？")
                .style(1)
                .btnText("取消","确认")
                .btnTextColor(android.graphics.Color.parseColor("#757584"), android.graphics.Color.parseColor("#757584"))
                .btnTextSize(15f, 15f);
        dialog.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onRightBtnClick() {
                FeedbackManager.openFeedbackWithPreset("我要注销账户",null);
            }
        });
    }


    /**
     * Builds and shows a fresh share dialog and releases the previous dialog's binding, then binds
     * a new ViewHolder that stores its binding in unbinder. Unbinding first matters: a binding can
     * be released only once, and the field would otherwise lose the old one.
     */
    private void shareApp() {
        mShareDialog = new CustomDialog(this, R.layout.dialog_share_app);
        mShareDialog.show();
        if(unbinder!=null){
            unbinder.unbind();
        }
        new ViewHolder(mShareDialog);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The isRefresh flag is ignored; every load asks the presenter for the full list.
        mPresenter.loadData();
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void setData(List<ItemLabelBean> itemLables) {
        // The first delivery creates the adapter; later ones, such as the reload after login,
        // replace its data through the refresh overload.
        if (mAdapter == null) {
            mAdapter = new SettingsAdapter(itemLables);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(itemLables,true);
        }
        boolean isLogin = AldatorApplication.isLogin();
        bt_logout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.bt_logout})
    @Optional
    public void onViewClicked(View view) {
        // Clicks are matched by id, so only the logout button triggers the presenter's logout.
        if(view.getId() == R.id.bt_logout){
                mPresenter.logout();
        }
    }


    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("设置")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void notifyDataChange(ItemLabelBean bindItemBean) {
        // Before setData has run there is no adapter, so an early callback is ignored; the row
        // argument is unused and the whole list is redrawn.
        if(mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the latest share dialog binding, if a share dialog was ever opened.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventType. On a logout action it
     * closes the progress dialog, shows a message, clears the session, posts logout_success and
     * closes the page. On phone binding it updates the first row's second label from stored
     * preferences and clears that row's link, so tapping it does nothing; this branch needs
     * setData to have run. On login or registration it reloads the list.
     */
    public void onEventMainThread(EventType eventType) {
        if(eventType == EventType.logout_action){
            PromptManager.dismissProgressDialog();
            showErrorMsg("你已成功退出登录");
            UserSessionUtils.logout();
            EventBus.getDefault().post(EventType.logout_success);
            finishPage();
        }else if(eventType == EventType.bindphone_success){
            ItemLabelBean itemLabelBean = mAdapter.getData().get(0);
            itemLabelBean.setLabel2(AldatorApplication.getSharedPreferences("bind_phone"));
            itemLabelBean.setLink(null);
            notifyDataChange(itemLabelBean);
        }else if(eventType == EventType.login_success || eventType == EventType.regist_success){
            loadDataFromRemote(true);
        }
    }

    public class ViewHolder{
        public ViewHolder(Dialog view) {
            unbinder = ButterKnife.bind(this,view);
        }

        @OnClick({R.id.tv_share_wechat, R.id.tv_share_friend,
                R.id.tv_share_qq, R.id.tv_share_qzone,
                R.id.tv_share_weibo, R.id.tv_share_copy_link, R.id.iv_close})
        @Optional
        public void onViewClicked(View view) {
            // Each share choice and the copy action dismiss the dialog inside their helper; the
            // close icon dismisses it directly.
            switch (view.getId()) {
                case R.id.tv_share_wechat:         //分享到微信好友
                    shareToWechat("示例应用");
                    break;
                case R.id.tv_share_friend:          //分享到朋友圈
                    shareTowechatMoments("示例应用");
                    break;
                case R.id.tv_share_qq:              //分享到QQ
                    shareToQQ("示例应用");
                    break;
                case R.id.tv_share_qzone:           //分享到Q空间
                    shareToQzone("示例应用");
                    break;
                case R.id.tv_share_weibo:           //分享到微博
                    shareToSinaWeibo("示例应用");
                    break;
                case R.id.tv_share_copy_link:       //复制链接
                    copeLink();
                    break;
                case R.id.iv_close:
                    mShareDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 复制链接
     */
    private void copeLink() {
        ClipboardHelper.copyToClipboard(getApplicationContext(), getResources().getString(R.string.share_app_download_url));
        PromptManager.showAppToast(getApplicationContext(),"已复制链接到剪贴板");
        mShareDialog.dismiss();
    }

    /**
     * 分享到微信好友
     */
    private void shareToWechat(String url) {
        // The first argument is the app name, passed in as url. The download URL comes next, then
        // null, then the description.
        ShareHelper.shareWechat(SettingsActivity.this, url,
                getResources().getString(R.string.share_app_download_url), null,
                getResources().getString(R.string.share_app_description));
        mShareDialog.dismiss();
    }

    /**
     * 分享到朋友圈
     */
    private void shareTowechatMoments(String url) {
        // Here the app name and the description are joined with a dash into one text, and an empty
        // string fills the last slot.
        ShareHelper.shareWechatMoments(SettingsActivity.this, url
                + "—" + getResources().getString(R.string.share_app_description),
                getResources().getString(R.string.share_app_download_url), null, "");
        mShareDialog.dismiss();
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(String url) {
        ShareHelper.shareQQ(SettingsActivity.this, url,
                getResources().getString(R.string.share_app_download_url), null,
                getResources().getString(R.string.share_app_description));
        mShareDialog.dismiss();
    }

    /**
     * 分享到Q空间
     */
    private void shareToQzone(String url) {
        ShareHelper.shareQZone(SettingsActivity.this, url,
                getResources().getString(R.string.share_app_download_url), null,
                getResources().getString(R.string.share_app_description));
        mShareDialog.dismiss();
    }

    /**
     * 分享到新浪微博
     */
    private void shareToSinaWeibo(String url) {
        // As with Moments, the app name and description are merged into one text; this call takes
        // no separate description argument.
        ShareHelper.shareWeibo(SettingsActivity.this, url
                        + "—" + getResources().getString(R.string.share_app_description),
                getResources().getString(R.string.share_app_download_url), null);
        mShareDialog.dismiss();
    }
}
