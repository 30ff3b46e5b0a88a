/*
 * Shows the lender's security-setting to-do list and sends each pending item to the matching
 * action. initParamsAndView sets up the list, its adapter and the clickable agreement text. Each
 * time the screen resumes, onResume hides the summary views and asks the presenter for the list.
 * The presenter answers through the contract callbacks: setData fills the list, setTodoCount fills
 * the pending count and bottom bar, setAgreeCheckBox toggles the agreement row, and the dialog and
 * authorize callbacks handle account opening. The next button sets AUTH_SAVE_SUCCESS as the result
 * and closes the page.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import presenter.trade.InvestSecuritySettingPresenter;
import app.loadmore.ProtocolClickableSpan;
import app.util2.DisplayUtils;
import app.dialog.DialogClickAdapter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;
import com.aldator.talicaiclient.presenter.trade.InvestSecuritySettingContract;
import com.aldator.talicaiclient.ui.trade.adapter.InvestSecurityAdapter;
import com.aldator.talicaiclient.widget.decoration.TodoItemDecoration;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;

@Route(path = "/invest/security")
public class InvestSecuritySettingActivity extends BaseActivity<InvestSecuritySettingPresenter> implements InvestSecuritySettingContract.V {

    /**
     * FAQ page addresses. Of the three, only COUPON_FAQ_12 is used in this class, where it is
     * passed to the authorize route.
     */
    public static final String COUPON_FAQ_52 = "https://www.lender.example/webview/coupon_faq";
    public static final String COUPON_FAQ_12 = "https://www.lender.example/webview/coupon_service_faq";
    public static final String HAOHAOZAN_FAQ  = "https://www.lender.example/webview/haohaozan_faq";

    private InvestSecurityAdapter mAdapter;
    /**
     * Result codes for the calling screen to read. startBorrow sets AUTH_SAVE_SUCCESS; AUTH_SAVE
     * is not set in this class.
     */
    public static final int AUTH_SAVE = 1;
    public static final int AUTH_SAVE_SUCCESS = 2;

    @BindView(R.id.invest_setting_num_txt)
    public TextView investSettingNumTxt;
    @BindView(R.id.business_text)
    public TextView businessTxt;
    @BindView(R.id.business_url_text)
    public TextView businessUrlTxt;
    @BindView(R.id.tv_product_agreement)
    public TextView tvAgreement;
    @BindView(R.id.rl_bottom)
    public View bottonLayout;
    @BindView(R.id.invest_setting_num_des_txt)
    public TextView settingNumDesTxt;
    @BindView(R.id.cb_agreement)
    public CheckBox cb_agreement;
    @BindView(R.id.ll_agree)
    public LinearLayout ll_agree;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invest_security_setting;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Covers the content with a loading overlay that stays until setData dismisses it after a
        // list arrives.
        ViewUtils.showOverlayOnLayout(this,getContentView(),R.drawable.anim_loading,R.string.prompt_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 40dp value is converted to pixels for the current screen density before it is handed
        // to the divider.
        TodoItemDecoration divider = new TodoItemDecoration(1,
                DisplayUtils.dpToPx(this,40.0f));
        recyclerView.addItemDecoration(divider);
        // Starts empty; setData later supplies the presenter's items.
        mAdapter=new InvestSecurityAdapter(new ArrayList<InvestSecuritySettingBean.SettingItem>());
        recyclerView.setAdapter(mAdapter);
        setAgreeMentClick();
        // A tap on an item child is resolved from the item's is_activated and is_completed flags
        // and, for unfinished items, its url.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InvestSecuritySettingBean.SettingItem item = (InvestSecuritySettingBean.SettingItem)adapter.getItem(position);
                if (item == null) return;
                // An item that is neither activated nor completed is locked, so only its own toast
                // text is shown. Completed items match neither branch, and tapping them does
                // nothing.
                if(!item.is_activated && !item.is_completed){

                    PromptManager.showAppToast(InvestSecuritySettingActivity.this,item.toast);

                } else if (!item.is_completed) {

                    // Activated, unfinished items act on their url. A url containing the auth-save
                    // link goes to the presenter for account verification, and because the match
                    // is by substring, extra query text still matches. Only the exact
                    // gf_auth_check link starts the depository account check. Any other url,
                    // including an empty one, is handed to LinkRouter.
                    if(!TextUtils.isEmpty(item.url) && item.url.contains("aldator://auth/save")){
                        mPresenter.verifyAccount(item.url);
                    }else if(TextUtils.equals(item.url,"aldator://gf_auth_check")){
                        // the agreement must be accepted when it is shown
                        if(ll_agree.getVisibility() == View.VISIBLE  && !cb_agreement.isChecked()){
                            PromptManager.showAppToast(InvestSecuritySettingActivity.this,"请同意以下协议");
                            return;
                        }
                        // Reached when setAgreeCheckBox has hidden the agreement row, or when its
                        // box is ticked.
                        mPresenter.checkCGBAccount(null);
                    }else{
                        LinkRouter.openUri(item.url,InvestSecuritySettingActivity.this);
                    }
                }
            }
        });
    }




    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // White title style with a back button; the right button is passed View.GONE.
        titleBar.setTitleText("出借安全设置")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * Both load hooks stay empty because the data comes from mPresenter.getTodoList in onResume.
     */
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean forceUpdate) {

    }

    /**
     * Presenter callback that opens the depository authorize route with the coupon service FAQ
     * address.
     */
    @Override
    public void gotoCGBAuthorize() {
        RouteNavigator.openGcbAuthorize(COUPON_FAQ_12);
    }



    @Override
    public void onResume() {
        super.onResume();
        //刷新数据
        settingNumDesTxt.setVisibility(View.GONE);
        bottonLayout.setVisibility(View.GONE);
        // This runs on every resume, so returning from a verification or authorize page reloads
        // the list. The two views hidden above reappear only when setTodoCount handles the new
        // result.
        mPresenter.getTodoList();
    }


    /**
     * Builds the agreement sentence from a fixed prefix followed by two protocol titles. Each
     * title opens its own page through a ProtocolClickableSpan.
     */
    private void setAgreeMentClick(){
        SpannableString span = new SpannableString("《宜人贷隐私政策》");
        SpannableString span2 = new SpannableString("《宜人贷注册协议》");

        ProtocolClickableSpan clickableSpan = new ProtocolClickableSpan("《宜人贷隐私政策》",this, "http://www.partner.example/h5/yixin/v1/protocol/008.html");
        ProtocolClickableSpan clickableSpan2 = new ProtocolClickableSpan("《宜人贷注册协议》",this , "http://www.partner.example/h5/yixin/v1/protocol/007.html");

        // Each title is nine characters long, so the span range 0 to 9 covers the whole title.
        span.setSpan(clickableSpan,0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(clickableSpan2,0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText("开通存管账户即表示同意");
        tvAgreement.append(span);
        tvAgreement.append(span2);
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable spans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }



    @Override
    public void setData(ArrayList<InvestSecuritySettingBean.SettingItem> list) {
        // Uses the adapter's notifyDataSetChanged(list) overload, which receives the new items.
        // The loading overlay from initParamsAndView is removed afterwards.
        mAdapter.notifyDataSetChanged(list);
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void setAgreeCheckBox(boolean isshow) {
        if(isshow){
            ll_agree.setVisibility(View.VISIBLE);
        }else{
            ll_agree.setVisibility(View.GONE);
        }

    }

    /**
     * The text argument is the pending-item count as a string. The message and link label are
     * shown only when they are non-empty, and this method never hides them again, so a later call
     * with empty values leaves the earlier ones on screen. Tapping the link label opens url;
     * moreUrl is only its display text.
     */
    @Override
    public void setTodoCount(String text,String moreMsg, String moreUrl,String url) {
        investSettingNumTxt.setText(text);
        if(!TextUtils.isEmpty(moreMsg)){
            businessTxt.setText(moreMsg);
            businessTxt.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(moreUrl)){
            businessUrlTxt.setText(moreUrl);
            businessUrlTxt.setVisibility(View.VISIBLE);
            // Each call sets a new listener that replaces the old one. The listener opens url and
            // then reports the click to Sensors analytics.
            businessUrlTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LinkRouter.openUri(url,InvestSecuritySettingActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        settingNumDesTxt.setVisibility(View.VISIBLE);
        // For example, "0" or "-1" shows the bottom bar and "3" hides it. Non-numeric text throws,
        // the exception is swallowed, and the bar keeps the hidden state onResume gave it.
        try{
            if(Integer.parseInt(text) <= 0){
                bottonLayout.setVisibility(View.VISIBLE);

            }else{
                bottonLayout.setVisibility(View.GONE);

            }
        }catch (Exception e){

        }
    }


    /**
     * ButterKnife binds this to tv_go_next. It reports AUTH_SAVE_SUCCESS to the caller and closes
     * the page through finishPage.
     */
    @OnClick(R.id.tv_go_next)
    public void startBorrow(View view){
        setResult(AUTH_SAVE_SUCCESS);
        finishPage();
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(this,false);
    }



    @Override
    public void showOpenCGBAccountDialog() {

        // A cancel/confirm dialog at 75% of the screen width, with grey cancel text and blue
        // confirm text at 15sp.
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_open_account_cgb))
                .style(1)
                .widthScale(0.75f)
                .btnText("取消",
                        "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"),
                        Color.parseColor("#0076FF"))
                .btnTextSize(15f,15f)
                .show();

        // The listener is attached after show(). Only onRightBtnClick is overridden, so only
        // confirm asks the presenter to open the depository account; cancel keeps the
        // DialogClickAdapter default.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.openCGBAccount();
            }
        });
    }
}
